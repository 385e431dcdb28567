/*
 * Loads images into a nullable ImageView with Glide, returns early when the view is null, and ties
 * each request to the view's context. Every load uses DiskCacheStrategy.AUTOMATIC. The variants
 * differ in their source (path string, drawable resource or Uri) and in the transformations they
 * apply, such as center crop, circle crop, a fixed size or a low-resolution thumbnail.
 */
package family.kin.kin_app.extensions

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target

import family.kin.kin_app.util.GlideRequestOptions

fun ImageView?.loadFromPathCenterCrop(path: String) {
    this ?: return

    Glide.with(context)
        .load(path)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

fun ImageView?.loadFromPath(path: String, requestOptions: GlideRequestOptions) {
    this ?: return

    // The caller's GlideRequestOptions receives the request builder and can change it before the
    // cache strategy is set.
    val request = Glide.with(context).load(path).apply {
        requestOptions.applyRequestOptions(this)
    }

    request
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

fun ImageView?.loadFromPath(path: String, isRound: Boolean = false) {
    this ?: return

    val request = Glide.with(context).load(path).apply {
        if (isRound) circleCrop()
    }

    request
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

fun ImageView?.loadFromPathCustomSize(path: String, width: Int, height: Int) {
    this ?: return

    Glide.with(context)
        .load(path)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

fun ImageView?.loadDrawable(drawableResourceId: Int, isRound: Boolean = false, originalSize: Boolean = false) {
    this ?: return

    val request = Glide.with(context).load(drawableResourceId).apply {
        if (isRound) circleCrop()
        // Target.SIZE_ORIGINAL loads the drawable at its own dimensions instead of sizing it to
        // the view.
        if (originalSize) override(Target.SIZE_ORIGINAL)
    }

    request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

fun ImageView?.loadUri(uri: Uri?, isRound: Boolean = false) {
    this ?: return
    uri ?: return

    val request = Glide.with(context).load(uri).apply {
        if (isRound) circleCrop()
    }

    request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(this)
}

fun ImageView?.loadThumbnailFromVideo(path: String) {
    this ?: return

    Glide.with(context)
        .load(path)
        .thumbnail(0.1f)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

fun ImageView?.clear() {
    this ?: return
    // Cancels any pending load for this view and releases the resource Glide holds for it.
    Glide.with(context).clear(this)
}
