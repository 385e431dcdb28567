/*
 * Strategy objects that apply one Glide transformation to a drawable request builder and hand the
 * builder back for further chaining.
 */
package family.kin.kin_app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

interface GlideRequestOptions {
  fun applyRequestOptions(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable>

  object CircleCropGlideRequestOptions : GlideRequestOptions {
    override fun applyRequestOptions(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
      // The same builder instance passed in is returned, not the value returned by circleCrop.
      requestBuilder.circleCrop()
      return requestBuilder
    }
  }

  object FitCenterGlideRequestOptions : GlideRequestOptions {
    override fun applyRequestOptions(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
      requestBuilder.fitCenter()
      return requestBuilder
    }
  }
}
