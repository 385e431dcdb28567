/*
 * Delegates the copy to the copyInputStreamToFile extension and returns the same File it was
 * given, so the call can be chained.
 */
package family.kin.kin_app.util.file

import family.kin.kin_app.extensions.copyInputStreamToFile
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class FileWriterImpl : FileWriter {
    @Throws(FileNotFoundException::class)
    override fun writeToFile(outputFile: File, inputStream: InputStream): File {
        outputFile.copyInputStreamToFile(inputStream)
        return outputFile
    }
}
