/*
 * Builds an onboarding toolbar from XML attributes: init reads an optional title string resource
 * and a back-button flag, inflates the binding, applies both and adds the inflated root to this
 * layout. Clicks on the back button reach callers through setOnBackButtonClickListener, which
 * relies on binding having been assigned in init.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinOnboardingToolbarViewBinding
import family.kin.kinutils.extensions.getBooleanOrElse
import family.kin.kinutils.extensions.getResourceIdOrElse

class KinOnboardingToolbarView : FrameLayout {

    constructor(context: Context) : super(context) {
        this.init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        this.init(attrs)
    }

    /**
     * Assigned only in init, and only when an attribute set was supplied.
     */
    lateinit var binding: KinOnboardingToolbarViewBinding

    private fun init(attrs: AttributeSet?) {
        // Without attributes nothing is inflated, so binding stays unassigned.
        attrs ?: return
        val toolbarTitleTextId: Int
        val showBackButton: Boolean
        context.obtainStyledAttributes(
            attrs,
            R.styleable.KinOnboardingToolbarView,
        ).run {
            toolbarTitleTextId = getResourceIdOrElse(R.styleable.KinOnboardingToolbarView_kotv_title_text, null)
            // Defaults to true, so the back button shows unless the attribute sets it false.
            showBackButton = getBooleanOrElse(R.styleable.KinOnboardingToolbarView_kotv_back_button_visibility, true)
            recycle()
        }

        binding = KinOnboardingToolbarViewBinding.inflate(LayoutInflater.from(context))
        // When the id equals NO_ID the title view keeps whatever text the layout gives it.
        if (toolbarTitleTextId != View.NO_ID) {
            binding.toolbarTitleTv.text = context.getString(toolbarTitleTextId)
        }

        if (showBackButton) {
            binding.kinBackButtonView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.kinBackButtonView.visibility = View.INVISIBLE
        }

        addView(binding.root)
    }

    fun setOnBackButtonClickListener(action: () -> Unit) {
        // Only forwards the callback to the back button view's own listener setter.
        binding.kinBackButtonView.setOnBackButtonClickedListener(action)
    }
}
