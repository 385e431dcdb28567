/*
 * Turns a media Uri into a file path. It first queries the content resolver for the MediaStore
 * DATA column. If that throws for any reason, it copies the Uri's content into a new file in the
 * app's data directory and returns that file's path. The query cursor is closed in finally on both
 * paths.
 */
package family.kin.kin_app.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream

class AndroidMediaPathProviderImpl(
    private val context: Context,
    private val contentResolver: ContentResolver?,
    private val projection: Array<String>,
) : AndroidMediaPathProvider {

    override fun getPath(uri: Uri): String {
        // A resolver that was null at construction makes every call throw here, before any query
        // runs.
        val contentResolver = contentResolver ?: throw IllegalStateException("Content resolver is null")
        deleteDataInTemporaryDirectory()
        var cursor: Cursor? = null
        // Any exception from the query or the column lookup sends control to the copy fallback.
        // This includes a null cursor or a cursor without the DATA column.
        return try {
            cursor = contentResolver.query(uri, projection, null, null, null)
            fetchFilePathWithCursor(cursor)
        } catch (ex: Exception) {
            ex.printStackTrace()
            copyContentsToLocalFileAndReturnFilePath(uri)
        } finally {
            // Runs after either branch, so the cursor is closed whether the path came from it or
            // from the copy.
            cursor?.close()
        }
    }

    private fun fetchFilePathWithCursor(cursor: Cursor?): String {
        val nonNullCursor = cursor ?: throw IllegalStateException("Cursor cannot be null")
        val columnIndex = nonNullCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // The result of moveToFirst isn't checked. On an empty cursor getString throws, and
        // getPath then falls back to copying.
        nonNullCursor.moveToFirst()
        return nonNullCursor.getString(columnIndex)
    }

    private fun copyContentsToLocalFileAndReturnFilePath(uri: Uri): String {
        val contentResolver = contentResolver ?: throw IllegalStateException("Content resolver is null")
        // The file name is the current time in milliseconds, placed directly in the app's data
        // directory.
        val filePath = "${context.applicationInfo.dataDir}${File.separator}${System.currentTimeMillis()}"
        val file = File(filePath)
        // When openInputStream returns null nothing is written, but the path is still returned.
        // Both streams are closed by use, even if copyTo fails.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return file.absolutePath
    }

    private fun deleteDataInTemporaryDirectory() {
        /**
         * TODO: delete past temporary files saved through this class
         */
    }
}
