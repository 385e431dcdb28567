/*
 * Writes an input stream's contents into a given file and returns that file.
 */
package family.kin.kin_app.util.file

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

interface FileWriter {
    @Throws(FileNotFoundException::class)
    fun writeToFile(outputFile: File, inputStream: InputStream): File
}
