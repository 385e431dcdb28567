/*
 * Copies one file to another by streaming bytes. use closes both streams even if the copy throws,
 * and open or copy errors propagate to the caller.
 */
package family.kin.kin_app.util.file

import java.io.FileInputStream
import java.io.FileOutputStream

class FileToFileWriterImpl : FileToFileWriter {

    override fun copyFile(sourceFilePath: String, destFilePath: String) {
        FileInputStream(sourceFilePath).use { inputStream ->
            FileOutputStream(destFilePath).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }
}
