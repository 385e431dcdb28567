/*
 * Builds a round icon from XML attributes: a card background colour, an optional image resource
 * and a tint, read in that order from one typed array. Once the array is recycled, the layout is
 * inflated and styled, then added as the single child of this frame. Content exists only when
 * attributes are supplied; otherwise binding stays unassigned and must not be touched.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinRoundIconViewBinding
import family.kin.kinutils.extensions.getColorOrElse
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.setTint

import kotlin.properties.Delegates

class KinRoundIconView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinRoundIconViewBinding

    private var iconTint by Delegates.notNull<Int>()

    private fun init(attrs: AttributeSet?) {
        // Without attributes nothing is inflated, so binding is never set and any later access to
        // it throws.
        if (attrs == null) return

        context.obtainStyledAttributes(attrs, R.styleable.KinRoundIconView).apply {
            val iconBackgroundColor =
                getColorOrElse(context, R.styleable.KinRoundIconView_kriv_iconBackgroundColor, R.attr.colorPrimary_300)
            val iconSrc = getResourceIdOrElse(R.styleable.KinRoundIconView_kriv_iconSrc)
            // Holds a resource id rather than a resolved colour; setTint receives it together with
            // the context.
            iconTint = getResourceIdOrElse(R.styleable.KinRoundIconView_kriv_iconTint)

            // Released before inflation because every needed value already sits in locals or
            // iconTint.
            recycle()

            // Inflated without a parent; addView below attaches it to this frame.
            binding = KinRoundIconViewBinding.inflate(LayoutInflater.from(context))

            // When the attribute yields -1, the layout's own image stays in place.
            if (iconSrc != -1) binding.iconIv.setImageResource(iconSrc)
            binding.iconContainer.setCardBackgroundColor(iconBackgroundColor)
            binding.iconIv.setTint(context, iconTint)

            addView(binding.root)
        }
    }

    /**
     * The listener goes on the card container, not on this frame.
     */
    fun setOnViewClickListenerHandlingMultipleClicks(action: () -> Unit) {
        binding.iconContainer.setOnClickListenerHandlingMultipleClicks(action)
    }
}
