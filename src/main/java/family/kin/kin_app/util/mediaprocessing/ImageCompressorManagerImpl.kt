/*
 * Loads an image URI into a Bitmap through Glide and turns Glide's callbacks into a suspending
 * result. Each method suspends the coroutine, starts a Glide request with a CustomTarget, and
 * resumes with a Resource success when the bitmap is ready or a Resource.Failure when loading
 * fails. The second method differs only in asking Glide to override the decoded size. Both share
 * one helper that builds the failure value.
 */
package family.kin.kin_app.util.mediaprocessing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.ErrorBody
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ImageCompressorManagerImpl(private val context: Context) :
    ImageCompressorManager {

    /**
     * Loads without a size override, suspending until Glide reports either a ready bitmap or a
     * failure.
     */
    override suspend fun compressARGB8888(uri: Uri): Resource<Bitmap> {
        return suspendCancellableCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        continuation.resume(resource.toResourceSuccess())
                    }

                    // Clearing does not resume the coroutine, so only the ready or failed
                    // callbacks end the suspension.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        /** left empty on purpose **/
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // The message names the method, so failures from the two loaders can be
                        // told apart.
                        val failure = glideCompressionOnLoadFailedResourceFailure("compressARGB8888 onLoadFailed()")

                        continuation.resume(failure)
                    }
                })
        }
    }

    /**
     * Same flow as compressARGB8888, but override asks Glide for a bitmap of the given width and
     * height.
     */
    override suspend fun compressARGB8888WithOverride(
        uri: Uri,
        width: Int,
        height: Int
    ): Resource<Bitmap> {
        return suspendCancellableCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .override(width, height)
                .load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        continuation.resume(resource.toResourceSuccess())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        /** left empty on purpose **/
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        val failure = glideCompressionOnLoadFailedResourceFailure("compressARGB8888WithOverride onLoadFailed()")

                        continuation.resume(failure)
                    }
                })
        }
    }

    /**
     * Builds the shared load-failure value: code -99 appears in both errorCode and ErrorBody, and
     * the message is repeated as errorMessage and as the Throwable's message.
     */
    private fun glideCompressionOnLoadFailedResourceFailure(errorMessage: String): Resource.Failure =
        Resource.Failure(
            false,
            errorCode = -99,
            errorBody = ErrorBody("-99", errorMessage),
            errorMessage = errorMessage,
            exception = Throwable(errorMessage)
        )
}
