/*
 * Builds a menu row from XML attributes: a title and an optional icon, which can also be tinted.
 * All attributes are read and the typed array recycled before the binding is inflated and filled.
 * The binding root is then added as a child. The click hook attaches to the binding's main
 * container, so it needs init to have run with attributes.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinFamilyMenuItemViewBinding
import family.kin.kinutils.extensions.getIconRes
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getStringOrEmpty
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTint

class KinFamilyMenuItemView : FrameLayout {

    lateinit var binding: KinFamilyMenuItemViewBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {

        // Without attributes nothing is inflated and binding stays unassigned.
        if (attrs == null)
            return

        val contentText: String
        val iconRes: Int
        val iconTintResId: Int

        context.obtainStyledAttributes(attrs, R.styleable.KinFamilyMenuItemView).apply {
            contentText = getStringOrEmpty(R.styleable.KinFamilyMenuItemView_kfmiv_text)
            iconRes = getIconRes(R.styleable.KinFamilyMenuItemView_kfmiv_icon)
            iconTintResId = getResourceIdOrElse(R.styleable.KinFamilyMenuItemView_kfmiv_iconTint)
            recycle()
        }

        binding = KinFamilyMenuItemViewBinding.inflate(LayoutInflater.from(context))

        binding.titleTv.text = contentText

        // A value of -1 skips the call, leaving whatever image or tint the layout gives
        // rightArrowIv; the same holds for the tint below.
        if (iconRes != -1)
            binding.rightArrowIv.setImageResource(iconRes)

        if (iconTintResId != -1)
            binding.rightArrowIv.setTint(context, iconTintResId)

        addView(binding.root)
    }

    /**
     * The listener goes on mainContainer rather than this frame, and repeated taps are handled by
     * the extension.
     */
    fun setOnItemClickedListener(action: () -> Unit) {
        binding.mainContainer.setOnClickListenerHandlingMultipleClicks {
            action()
        }
    }
}
