/*
 * Copies the contents of one file path to another file path.
 */
package family.kin.kin_app.util.file

interface FileToFileWriter {
    fun copyFile(sourceFilePath: String, destFilePath: String)
}
