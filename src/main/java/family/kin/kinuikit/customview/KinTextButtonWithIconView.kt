/*
 * Builds a text button with one icon placed either before or after the label, configured entirely
 * from XML attributes. init reads the icon resource, icon position, text and enabled flag from a
 * styled attribute set and applies them to the bound views. It rejects any position other than 0
 * or 1, so the XML must declare the position. Afterwards setIcon writes to whichever side was
 * chosen, and setIsEnabled and setOnClickListener act on the bound views.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinTextButtonWithIconViewBinding
import family.kin.kinutils.extensions.getBooleanOrElse
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getStringOrEmpty
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinTextButtonWithIconView: FrameLayout {
    lateinit var binding: KinTextButtonWithIconViewBinding
    /**
     * Holds -1 until init reads the attribute; after a successful init it is always
     * ICON_POSITION_START or ICON_POSITION_END.
     */
    private var iconPosition: Int = -1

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
        binding =  KinTextButtonWithIconViewBinding.inflate(LayoutInflater.from(context))
        with(context.obtainStyledAttributes(
            attrs,
            R.styleable.KinTextButtonWithIconView
        )) {
            val iconRes = getResourceIdOrElse(
                R.styleable.KinTextButtonWithIconView_ktbwiv_iconSrc
            )
            // -1 is the fallback when the attribute is missing, which fails the check below.
            iconPosition = getInt(
                R.styleable.KinTextButtonWithIconView_ktbwiv_iconPosition,
                -1
            )
            // A value of 2, or a missing attribute, throws here while the layout is being
            // inflated.
            if (iconPosition != ICON_POSITION_START && iconPosition != ICON_POSITION_END) {
                throw IllegalArgumentException("iconPosition cannot be different than ICON_POSITION_START or ICON_POSITION_END (0 or 1)")
            }
            // Only the chosen side's ImageView is visible and receives the icon; the other is
            // hidden.
            if (iconPosition == ICON_POSITION_START) {
                binding.startIconIv
                    .apply {
                        isVisible = true
                    }
                binding.endIconIv
                    .apply {
                        isVisible = false
                    }
                binding.startIconIv
                    .setImageResource(iconRes)
            } else {
                binding.startIconIv
                    .apply {
                        isVisible = false
                    }
                binding.endIconIv
                    .apply {
                        isVisible = true
                    }
                binding.endIconIv
                    .setImageResource(iconRes)
            }
            // The value is read as a string through getStringOrEmpty and passed straight to the
            // label.
            val textRes = getStringOrEmpty(R.styleable.KinTextButtonWithIconView_ktbwiv_textRes)
            binding.textTv.setText(textRes)

            val isEnabled = getBooleanOrElse(R.styleable.KinTextButtonWithIconView_ktbwiv_enabled)
            setIsEnabled(isEnabled)
            // The typed array is released only after every attribute has been read.
            recycle()
        }
        addView(binding.root)
    }

    /**
     * This overload takes a Kotlin lambda and is separate from View.setOnClickListener; it
     * attaches to the inflated root child, not to this view.
     */
    fun setOnClickListener(action: () -> Unit) {
        binding.root.setOnClickListenerHandlingMultipleClicks {
            action.invoke()
        }
    }

    fun setText(newText: String) {
        binding.textTv.setText(newText)
    }

    fun setIcon(iconRes: Int) {
        // Any position other than START, including the -1 left when init returns early, falls
        // through to the end icon.
        if (iconPosition == ICON_POSITION_START) {
            binding.startIconIv.setImageResource(iconRes)
        } else {
            binding.endIconIv.setImageResource(iconRes)
        }
    }

    /**
     * The enabled state is set on the root and on each child so their own state-dependent styling
     * can follow; this FrameLayout's own isEnabled is left unchanged.
     */
    fun setIsEnabled(isEnabled: Boolean) {
        binding.root.isEnabled = isEnabled
        binding.startIconIv.isEnabled = isEnabled
        binding.endIconIv.isEnabled = isEnabled
        binding.textTv.isEnabled = isEnabled
    }

    /**
     * These values must match the integers the XML supplies for ktbwiv_iconPosition.
     */
    companion object {
        const val ICON_POSITION_START = 0
        const val ICON_POSITION_END = 1
    }
}
