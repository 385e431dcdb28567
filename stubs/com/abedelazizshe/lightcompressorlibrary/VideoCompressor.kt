// Stand-in for LightCompressor's VideoCompressor (not served; its transcoding needs the device's media
// codecs). It writes the source video to the destination file unchanged on a background thread, reporting
// start, progress by bytes written, and success; a missing or unreadable source fails, and cancel() stops
// the copy, deletes the partial file and reports cancelled.
package com.abedelazizshe.lightcompressorlibrary

import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

object VideoCompressor {
    @Volatile
    private var cancelled = false

    fun start(
        srcPath: String?,
        destPath: String,
        listener: CompressionListener,
        quality: VideoQuality,
        isMinBitRateEnabled: Boolean,
        keepOriginalResolution: Boolean,
    ) {
        cancelled = false
        thread(name = "VideoCompressor") {
            listener.onStart()
            val source = srcPath?.let(::File)
            if (source == null || !source.isFile) {
                listener.onFailure("The source file cannot be found: $srcPath")
                return@thread
            }
            val destination = File(destPath)
            try {
                val total = source.length().coerceAtLeast(1L)
                var written = 0L
                source.inputStream().use { input ->
                    destination.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            if (cancelled) break
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            listener.onProgress(written * 100f / total)
                        }
                    }
                }
            } catch (e: IOException) {
                destination.delete()
                listener.onFailure(e.message ?: e.toString())
                return@thread
            }
            if (cancelled) {
                destination.delete()
                listener.onCancelled()
            } else {
                listener.onSuccess()
            }
        }
    }

    fun cancel() {
        cancelled = true
    }
}
