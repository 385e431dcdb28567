/*
 * Displays one member tag as a card with a first name and a circular profile image, plus a click
 * hook on the card. It is built only when created with an AttributeSet, so programmatic creation
 * without attributes leaves binding uninitialized. KinTagScrollView calls setText, setProfileImage
 * and kinSetOnClickListener each time it binds a row.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinTagViewBinding
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinTagView : FrameLayout {
    lateinit var binding: KinTagViewBinding

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        init(attrs)
    }
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs ?: return
        binding =  KinTagViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }


    fun setText(userFirstName: String) {
        binding
            .usernameTv
            .setText(userFirstName)
    }

    /**
     * Case-sensitive: null, "", "  " and "default" return true, while "Default" returns false.
     */
    private fun String?.isNullOrBlankOrDefault(): Boolean {
        return isNullOrBlank() || this == "default"
    }

    /**
     * Blank or "default" paths show the bundled placeholder; any other value is loaded by Glide,
     * cropped to a circle and cached on disk by its automatic strategy.
     */
    fun setProfileImage(filePath: String?) {
        if (filePath.isNullOrBlankOrDefault()) {
            binding.userProfileIv.setImageResource(R.drawable.ic_profile_default)
        } else {
            Glide.with(context)
                .load(filePath)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.userProfileIv)
        }
    }

    fun kinSetOnClickListener(action: () -> Unit) {
        // The listener goes on the inner card container, not on this FrameLayout.
        binding.cardContainer.setOnClickListenerHandlingMultipleClicks(action)
    }
}
