/*
 * Shows a media caption that switches between one truncated line and its full wrapped height.
 * setCaptionText renders the text with no line limit, records how many lines it needs, then starts
 * it collapsed. expand and collapse switch between that stored count and a single ellipsized line.
 * stateIsOpen, shared by both, lets the toggle and forceCollapse know which one to call. The view
 * stays invisible until a caption has been set.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import family.kin.kinuikit.databinding.KinDisplayFullMediaCaptionViewBinding
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinDisplayFullMediaCaptionView : FrameLayout {

    lateinit var binding: KinDisplayFullMediaCaptionViewBinding

    /**
     * Set to true by expand and to false by collapse; the toggle click reads it to choose the
     * opposite action.
     */
    private var stateIsOpen = false

    // The expanded height will take exactly the space to render all the text.
    private var initialRequiredLinesToRenderCaptionText = 0

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if(attrs == null) return

        binding = KinDisplayFullMediaCaptionViewBinding.inflate(LayoutInflater.from(context))
        // Stays invisible until setCaptionText has measured and styled a caption, so an empty or
        // unstyled caption never shows.
        binding.root.visibility = View.INVISIBLE
        addView(binding.root)
        binding.captionToggleView.kinSetOnClickListener {
            if(stateIsOpen) collapse() else expand()
        }
    }

    fun setCaptionText(caption: String) {
        // Deferred to the view's message queue, so the whole measure and style sequence runs later
        // as one step rather than inside the caller.
        post {
            // Limits are removed first so lineCount reports the full wrapped length: a caption
            // that wraps to 4 lines gives 4 even if the view was collapsed before.
            binding.captionTv.maxLines = Int.MAX_VALUE
            binding.captionTv.ellipsize = null
            binding.captionTv.text = caption
            initialRequiredLinesToRenderCaptionText = binding.captionTv.lineCount

            // Only a one-line result hides the toggle; any other count shows it, lets taps on the
            // background trigger it, and resets the caption to collapsed.
            if(initialRequiredLinesToRenderCaptionText == 1) {
                binding.captionToggleView.visibility = View.GONE
            } else {
                binding.captionToggleView.visibility = View.VISIBLE
                binding.background.setOnClickListenerHandlingMultipleClicks {
                    binding.captionToggleView.binding.fab.performClick()
                }
                collapse()
            }

            binding.background.visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when the caption is already collapsed.
     */
    fun forceCollapse() {
        if(stateIsOpen) {
            collapse()
        }
    }

    private fun expand() {
        // Fixes the height to the measured count, so a caption measured at 4 lines gets exactly 4
        // lines.
        binding.captionTv.setLines(initialRequiredLinesToRenderCaptionText)
        binding.captionTv.ellipsize = null
        stateIsOpen = true
    }

    private fun collapse() {
        binding.captionTv.setLines(1)
        binding.captionTv.ellipsize = TextUtils.TruncateAt.END
        stateIsOpen = false
    }

}
