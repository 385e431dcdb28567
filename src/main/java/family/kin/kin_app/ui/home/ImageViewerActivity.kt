/*
 * Shows one image full screen, loaded with Glide from one of three launch forms: a path with an
 * optional pixel size, a Uri, or a parcelable InitDTO holding a URL, an optional caption and a
 * size. The companion start methods put these into intent extras under the keys "path", "width",
 * "height", "uri" and "initDTO". In onCreate, after the binding is inflated and set as content,
 * configureUI reads the extras back. An InitDTO replaces the path and size extras, and a Uri, when
 * present, is loaded instead of either, with no size override.
 */
package family.kin.kin_app.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import family.kin.kin_app.R
import family.kin.kin_app.databinding.ImageViewerBinding
import family.kin.kin_app.extensions.onLogoutDueToNotVerifiedEmail
import family.kin.kin_app.extensions.setStatusBarBackgroundColorAttr
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment

class ImageViewerActivity : AppCompatActivity(), LoggedOutEmailVerificationDialogFragment.Listener {

    lateinit var binding: ImageViewerBinding

    companion object {
        /**
         * Width and height are stored only when given, so configureUI falls back to its defaults
         * for missing ones.
         */
        fun start(activity: FragmentActivity?, path: String, width: Int?, height: Int?) {
            // A null activity starts nothing.
            if (activity == null) return
            val intent = Intent(activity, ImageViewerActivity::class.java)
            intent.putExtra("path", path)

            if (width != null) intent.putExtra("width", width)
            if (height != null) intent.putExtra("height", height)

            activity.startActivity(intent)
        }

        fun start(activity: FragmentActivity?, uri: Uri) {
            if (activity == null) return
            val intent = Intent(activity, ImageViewerActivity::class.java)
            intent.putExtra("uri", uri)
            activity.startActivity(intent)
        }

        fun start(activity: FragmentActivity?, initDTO: InitDTO) {
            if (activity == null) return
            val intent = Intent(activity, ImageViewerActivity::class.java)
            intent.putExtra("initDTO", initDTO)
            activity.startActivity(intent)
        }
    }

    /**
     * Called by the logged-out email verification dialog, and hands the logout to the shared
     * extension.
     */
    override fun loggedOutEmailVerificationDialogFragmentOnLogout() {
        onLogoutDueToNotVerifiedEmail()
    }

    /**
     * configureUI must run after setContentView, because it reaches views through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureUI()
        configureStatusBar()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun configureUI() {

        binding.btnClose.setOnClickListener { finish() }

        val caption = intent.extras?.getString("path")
        // getInt returns its default when the key is missing, so start(activity, path, null, null)
        // decodes at 1200 by 800.
        val paramWidth = intent.extras?.getInt("width", 1200)
        val paramHeight = intent.extras?.getInt("height", 800)
        var path = caption
        var width = paramWidth
        var height = paramHeight
        val initDTO  = intent.extras?.getParcelable<InitDTO>("initDTO")
        // Without an InitDTO the caption container keeps its layout visibility, and setupCaption
        // is never called.
        if (initDTO != null) {
            path = initDTO.imageUrl
            width = initDTO.width
            height = initDTO.height
            if (initDTO.caption != null) {
                setupCaption(initDTO.caption)
                binding.captionContainer.visibility = View.VISIBLE
            } else {
                binding.captionContainer.visibility = View.GONE
            }
        }

        // The safe cast yields null when the extra is missing or is not a Uri, which selects the
        // path branch.
        val uri: Uri? = intent.extras?.get("uri") as? Uri

        if (uri != null) {

            Glide
                .with(this)
                .load(uri)
                .into(binding.imageViewer)

        } else {

            // The override makes Glide decode at the resolved size rather than the view's size.
            Glide
                .with(this)
                .load(path)
                .apply(
                    RequestOptions().override(width!!, height!!)
                )
                .into(binding.imageViewer)

        }

    }

    private fun setupCaption(caption: String) {
        binding.captionTv.text = caption
        // post defers the check until after layout, because lineCount is 0 before the TextView is
        // measured.
        binding.captionTv.post {
            // The full line count is captured once and reused to restore the expanded height.
            val maxLines = binding.captionTv.lineCount
            if (maxLines > 1) {
                collapseCaption()
                binding.captionToggle.kinSetOnClickListener {
                    // One visible line means collapsed, so a click expands to the captured count
                    // and turns the icon 180 degrees; otherwise it collapses and turns the icon
                    // back to 0.
                    if (binding.captionTv.lineCount == 1) {
                        binding.captionTv.setLines(maxLines)
                        binding.captionToggle.binding.iconIv.animate().rotation(180f)
                    } else {
                        collapseCaption()
                        binding.captionToggle.binding.iconIv.animate().rotation(0f)
                    }
                }
            } else {
                // A caption that fits on one line needs no toggle.
                binding.captionToggle.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the view at one line and ends overflowing text with an ellipsis.
     */
    private fun collapseCaption() {
        binding.captionTv.setLines(1)
        binding.captionTv.ellipsize = TextUtils.TruncateAt.END
    }

    private fun configureStatusBar() {
        setStatusBarBackgroundColorAttr(R.attr.colorNeutral_700)
        val window: Window = this.window
        // The translucent flag is cleared and the system-bar flag added so that the transparent
        // statusBarColor takes effect while the layout extends behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * writeToParcel and createFromParcel must keep the same field order: URL, caption, width,
     * height.
     */
    class InitDTO(
        val imageUrl: String,
        val caption: String?,
        val width: Int,
        val height: Int
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(imageUrl)
                writeString(caption)
                writeInt(width)
                writeInt(height)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitDTO> {
                // Only imageUrl is asserted non-null; a null caption survives the round trip.
                override fun createFromParcel(parcel: Parcel) = InitDTO(
                    imageUrl = parcel.readString()!!,
                    caption = parcel.readString(),
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<InitDTO?> = arrayOfNulls(size)
            }
        }
    }

}
