/*
 * Extends the round icon with a text label and an enabled state. Init reads background, icon,
 * tint, text colour and label text from the typed array, recycles it, inflates and styles the
 * layout, then sets isViewEnabled to true and attaches the root. Only the isViewEnabled setter
 * switches between the stored colours and grey and toggles mainContainer clickability. That setter
 * needs binding, iconTint and textColor, so it works only after init has run with attributes;
 * before that it throws.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinRoundIconWithTextViewBinding
import family.kin.kinutils.extensions.getColorOrElse
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.getStringOrEmpty
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTint

import kotlin.properties.Delegates

class KinRoundIconWithTextView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinRoundIconWithTextViewBinding

    private var iconTint by Delegates.notNull<Int>()

    /**
     * A resolved colour value, unlike iconTint, which holds a resource id; the setter hands each
     * to the API expecting that form.
     */
    private var textColor by Delegates.notNull<Int>()

    /**
     * Defaults to false, but init sets it to true. On an instance built without attributes,
     * assigning it throws because binding and the colours are unset.
     */
    var isViewEnabled: Boolean = false
        set(isEnabled) {
            field = isEnabled
            if (isEnabled) {
                binding.labelTv.setTextColor(textColor)
                binding.iconIv.setTint(context, iconTint)
                binding.mainContainer.isClickable = true
            } else {
                // The grey is resolved here for the text, while the icon receives R.color.grey as
                // a resource id, matching how iconTint is passed.
                binding.labelTv.setTextColor(resources.getColor(R.color.grey, null))
                binding.iconIv.setTint(context, R.color.grey)
                binding.mainContainer.isClickable = false
            }
        }

    private fun init(attrs: AttributeSet?) {
        // With no attributes the view stays empty and binding unassigned.
        if (attrs == null) return

        context.obtainStyledAttributes(attrs, R.styleable.KinRoundIconWithTextView).apply {
            val iconBackgroundColor =
                getColorOrElse(context, R.styleable.KinRoundIconWithTextView_kriwtv_iconBackgroundColor, R.attr.colorPrimary_300)
            val iconSrc = getResourceIdOrElse(R.styleable.KinRoundIconWithTextView_kriwtv_iconSrc)
            iconTint = getResourceIdOrElse(R.styleable.KinRoundIconWithTextView_kriwtv_iconTint)
            textColor = getColorOrElse(context, R.styleable.KinRoundIconWithTextView_kriwtv_textColor, R.attr.colorPrimary_300)
            val textRes = getStringOrEmpty(R.styleable.KinRoundIconWithTextView_kriwtv_textRes)

            recycle()

            binding = KinRoundIconWithTextViewBinding.inflate(LayoutInflater.from(context))

            if (iconSrc != -1) binding.iconIv.setImageResource(iconSrc)
            binding.iconContainer.setCardBackgroundColor(iconBackgroundColor)
            binding.iconIv.setTint(context, iconTint)
            // A null label hides the text with INVISIBLE, which keeps its space in the layout.
            if (textRes != null) {
                binding.labelTv.text = textRes
                binding.labelTv.setTextColor(textColor)
                binding.labelTv.visibility = View.VISIBLE
            } else {
                binding.labelTv.visibility = View.INVISIBLE
            }

            // Placed after inflation so the setter can reach the views; it reapplies textColor and
            // the tint and makes mainContainer clickable.
            isViewEnabled = true

            addView(binding.root)
        }

    }

    /**
     * Attaches to mainContainer, the view whose clickability isViewEnabled toggles, unlike the
     * round icon's card container.
     */
    fun setOnViewClickListenerHandlingMultipleClicks(action: () -> Unit) {
        binding.mainContainer.setOnClickListenerHandlingMultipleClicks(action)
    }


}
