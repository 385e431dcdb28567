/*
 * Writes a stream to a file, and deletes the direct entries of a directory. When the directory is
 * null, is not a directory or cannot be listed, it logs a warning instead of failing.
 */
package family.kin.kin_app.extensions

import family.kin.kin_app.util.logWarn

import java.io.File
import java.io.InputStream

fun File.copyInputStreamToFile(inputStream: InputStream) {
    outputStream().use { fileOut ->
        inputStream.copyTo(fileOut)
    }
}

fun File?.removeFilesFromDirectory() {
    this ?: logWarn("Unable to remove files from directory: file is null")
    this?.let {
        if (!isDirectory) {
            logWarn("Unable to remove files from directory: file is not directory")
        } else {
            listFiles() ?: logWarn("Unable to remove files from directory: file.listFiles() is null")
            // Only direct children are deleted; File.delete on a subdirectory that is not empty
            // returns false, and that result is ignored.
            listFiles()?.forEach { it?.delete() }
        }
    }
}
