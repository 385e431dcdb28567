/*
 * Factory contract that builds Glide drawable listeners from a success callback and an optional
 * failure callback.
 */
package family.kin.kin_app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener

interface GlideRequestListenerFactory {
  fun create(
      onResourceReadyBlock: () -> Unit,
      onLoadFailedBlock: (() -> Unit)?
  ): RequestListener<Drawable>
}
