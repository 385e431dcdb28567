package family.kin.kin_app.models

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**A [RequestBody] that upload from a file*/
class UploadRequestBody(
    private val file: File,
    private val contentType: String?,
    private val callback: UploadCallback
): RequestBody() {

    //Interface for upload progress update
    interface UploadCallback {
        /**
         * Called on the main thread with 100 * uploaded / total. For example, 512000 of 1024000
         * bytes gives 50.
         */
        fun onProgressUpdate(percentage: Int)
    }


    override fun contentType(): MediaType? {
        // Returns null when the type is unknown or not a valid media type.
        return contentType?.toMediaTypeOrNull()
    }

    /**
     * Gets the byte length of the uploaded file
     * */
    override fun contentLength(): Long {
        // writeTo reads the length again. The two values agree only while the file is unchanged
        // between calls.
        return file.length()
    }

    /**
     * Uploads the file, update the progress with [callback]
     * */
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        //Gets the content length of the file
        val length = file.length()

        //The maximum bytes to read and upload at a time
        val bufferSize = DEFAULT_BUFFER_SIZE

        //Set the buffer size to the defined bufferSize 256000
        val buffer = ByteArray(bufferSize)

        //Get the inputStream of the file
        val inputStream = FileInputStream(file)

        //Use the inputStream and starts reading and uploading data chunk by chunk
        inputStream.use {fileInputStream ->

            //Handler for posting progress updates to the main thread
            val handler = Handler(Looper.getMainLooper())

            //Store the number of bytes has been read(uploaded)
            var uploaded = 0L

            //Starts reading the data
            while(true) {

                //Read the data sequentially
                val read = fileInputStream.read(buffer)
                // -1 marks the end of the file. For an empty file the loop ends on the first pass,
                // so no update is posted and the percentage never divides by a zero length.
                if (read == -1) break

                //Issue a progress update upon reading
                handler.post(
                    ProgressUpdate(uploaded, length)
                )

                //Increment the uploaded bytes by the amount of bytes read
                uploaded += read

                //Adds to the sink buffer with the current read bite
                sink.write(buffer, 0, read)
            }
        }
    }


    //Inner class for issuing an update to main thread
    inner class ProgressUpdate(
        private val uploaded: Long,
        private val total: Long
    ): Runnable {
        //Issue an update to the main thread
        override fun run() {

            //Calculate percentage and return to the [callback]
            callback.onProgressUpdate((100 * uploaded / total).toInt())
        }
    }

    /**
     * Each read fills at most this many bytes and posts one progress update. A 1000000-byte file
     * takes 4 reads.
     */
    companion object {
        //default buffer size
        private const val DEFAULT_BUFFER_SIZE = 256000
    }
}
