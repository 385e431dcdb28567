/*
 * Builds a post indicator from XML attributes: init reads an optional alpha, inflates the binding,
 * applies the alpha to the indicator container and adds the inflated root to this layout.
 * Assigning text writes the same string into both indicator text views.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinPostIndicatorViewBinding
import family.kin.kinutils.extensions.getFloatOrElse

class KinPostIndicatorView : FrameLayout {

    constructor(context: Context) : super(context) {
        this.init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        this.init(attrs)
    }

    lateinit var binding: KinPostIndicatorViewBinding

    private fun init(attrs: AttributeSet?) {
        attrs ?: return
        val alpha: Float
        context.obtainStyledAttributes(
            attrs,
            R.styleable.KinPostIndicatorView,
        ).run {
            // Defaults to 1f when the attribute is missing.
            alpha = getFloatOrElse(R.styleable.KinPostIndicatorView_kpiv_alpha, 1f)
            recycle()
        }

        binding = KinPostIndicatorViewBinding.inflate(LayoutInflater.from(context))
        // An alpha of exactly 0 is skipped, so 0.5 is applied but 0 leaves the container at its
        // layout alpha.
        if (alpha != 0f) {
            binding.containerIndicator.alpha = alpha
        }

        addView(binding.root)
    }

    /**
     * The empty initial value is set on the backing field without running the setter, so the views
     * change only on later assignments.
     */
    var text: String = ""
        set(text) {
            field = text
            binding.indicatorTv.text = text
            binding.renderIndicatorTv.text = text
        }
}
