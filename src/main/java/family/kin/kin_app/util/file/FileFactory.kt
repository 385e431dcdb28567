/*
 * Creates a File from a TemporaryFilePathDataProvider, or null when creation fails.
 */
package family.kin.kin_app.util.file

import java.io.File

interface FileFactory {
    fun createOrNull(temporaryFilePathDataProvider: TemporaryFilePathDataProvider): File?
}
