/*
 * Builds a landing-screen button whose label and look come from an integer style attribute: one
 * value gives a gradient button with rounded corners, the other an outlined button. init reads the
 * attribute, styles the inflated layout and only then adds it as a child. kinSetOnClickListener
 * passes clicks to the inner container.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinOnboardingLandingButtonViewBinding
import family.kin.kinutils.android.SystemDimenResourceProviderImpl
import family.kin.kinutils.extensions.getColorFromAttr
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinOnboardingLandingButtonView: FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinOnboardingLandingButtonViewBinding

    private fun init(attributeSet: AttributeSet?) {
        // Without attributes nothing is inflated, so binding stays unset and kinSetOnClickListener
        // needs an attribute-based constructor.
        if (attributeSet == null) return

        binding = KinOnboardingLandingButtonViewBinding.inflate(LayoutInflater.from(context))

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KinOnboardingLandingButtonView)
        // -1 is the fallback when the attribute is absent. It matches neither constant, so the
        // else branch throws.
        val type = typedArray.getInt(R.styleable.KinOnboardingLandingButtonView_kolbv_type, -1)
        // Recycled as soon as the one value is read.
        typedArray.recycle()

        val systemDimenResourceProvider = SystemDimenResourceProviderImpl(context)
        when {
            type == SIGN_UP -> {
                val text = context.getString(R.string.get_started_text)
                binding.buttonTextTv.text = text
                // The five gradient colours run from bottom-left to top-right.
                val drawable = GradientDrawable(GradientDrawable.Orientation.BL_TR, getArrayOfColorsForGradient())
                binding.buttonContainer.background = drawable
                // mutate gives this button its own drawable state before the radii change. The
                // array holds eight values, an x and a y radius for each of the four corners, all
                // set to this one dimension.
                val radius = systemDimenResourceProvider.provideDimenValue(R.dimen.kin_button_cornerRadius).toFloat()
                (binding.buttonContainer.background.mutate() as GradientDrawable)
                    .setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
            }
            type == SIGN_IN -> {
                val text = context.getString(R.string.i_have_a_kin_account_text)
                binding.buttonTextTv.text = text
                // The outline colour is resolved from the current theme.
                @ColorInt val color = context.getColorFromAttr(R.attr.colorOverPrimary)
                binding.buttonContainer.setStrokeColor(color)
                val strokeWidth = systemDimenResourceProvider.provideDimenValue(R.dimen.kin_button_stroke_width)
                binding.buttonContainer.setStrokeWidth(strokeWidth)
            }
            else -> {
                // Throws IllegalStateException, so inflating a layout that omits kolbv_type or
                // uses another value fails.
                error("type not supported: $type")
            }
        }

        // Added last, after the text and background are already set.
        addView(binding.root)
    }

    fun kinSetOnClickListener(action: () -> Unit) {
        binding.buttonContainer.setOnClickListenerHandlingMultipleClicks(action)
    }

    private fun getArrayOfColorsForGradient(): IntArray {
        return intArrayOf(
            Color.parseColor("#7604A9"),
            Color.parseColor("#6903B0"),
            Color.parseColor("#5801B9"),
            Color.parseColor("#5D10C7"),
            Color.parseColor("#6B25D6")
        )
    }

    companion object {
        /**
         * Values of the kolbv_type attribute that init compares against.
         */
        private const val SIGN_UP = 0
        private const val SIGN_IN = 1
    }
}
