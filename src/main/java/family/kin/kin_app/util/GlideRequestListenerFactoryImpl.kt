/*
 * Singleton factory that wraps two callbacks in a Glide RequestListener for drawables, running one
 * on success and the other, if given, on failure.
 */
package family.kin.kin_app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object GlideRequestListenerFactoryImpl : GlideRequestListenerFactory {

  override fun create(
      onResourceReadyBlock: () -> Unit,
      onLoadFailedBlock: (() -> Unit)?
  ): RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
      override fun onResourceReady(
          resource: Drawable?,
          model: Any?,
          target: Target<Drawable>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
      ): Boolean {
        onResourceReadyBlock.invoke()
        // Returning false lets Glide carry on and set the resource on the target itself.
        return false
      }

      override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>?,
          isFirstResource: Boolean
      ): Boolean {
        onLoadFailedBlock?.invoke()
        // A null failure block is skipped; returning false keeps Glide's normal error handling,
        // such as showing an error placeholder.
        return false
      }
    }
  }
}
