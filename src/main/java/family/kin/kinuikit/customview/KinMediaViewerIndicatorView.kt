/*
 * Shows a single indicator string in a layout inflated from a binding. setText writes that string
 * into both of its text views, indicatorTv and renderIndicatorTv.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.databinding.KinMediaViewerIndicatorViewBinding

class KinMediaViewerIndicatorView : FrameLayout {
    lateinit var binding: KinMediaViewerIndicatorViewBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(set: AttributeSet?) {
        // When built from code without attributes, no layout is inflated and binding stays unset.
        if (set == null) return

        // #1 inflate layout
        binding = KinMediaViewerIndicatorViewBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    /**
     * Writes the same string to both text views so that they stay in step.
     */
    fun setText(text: String) {
        binding.indicatorTv.setText(text)
        binding.renderIndicatorTv.setText(text)
    }
}
