/*
 * A toolbar icon that reads its image from the ktiv_iconSrc XML attribute and inflates its own
 * layout. Taps on its container run the callback held by an action model, which must be set
 * through setKinToolbarIconViewActionModel before the first tap. showDot and hideDot fade a dot
 * overlay in and out.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinToolbarIconViewBinding
import family.kin.kinutils.extensions.MultipleClicksHandler
import family.kin.kinutils.extensions.getResourceIdOrElse
import family.kin.kinutils.extensions.hideCrossFadeShortAnimation
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kinutils.extensions.showCrossFadeShortAnimation

class KinToolbarIconView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinToolbarIconViewBinding

    /**
     * Without an AttributeSet nothing is inflated or added, so binding stays uninitialized and any
     * later access to it, such as showDot, throws.
     */
    private fun init(set: AttributeSet?) {
        if (set == null)
            return

        val attributes = context.obtainStyledAttributes(
            set,
            R.styleable.KinToolbarIconView
        )
        val iconSrcResId =
            attributes.getResourceIdOrElse(R.styleable.KinToolbarIconView_ktiv_iconSrc)
        // The resource id is copied into a local first, so the typed array can be recycled before
        // the view is set up.
        attributes.recycle()

        // Inflate Kin Toolbar Icon View Binding
        val inflater = LayoutInflater.from(context)
        binding = KinToolbarIconViewBinding.inflate(inflater)


        // Setup View
        check(iconSrcResId != -1)
        binding.iconIv.setImageResource(iconSrcResId)

        binding.iconContainer.setOnClickListenerHandlingMultipleClicks(MultipleClicksHandler()) {
            onItemClicked()
        }

        // The binding was inflated without a parent, so its root joins this layout only here.
        addView(binding.root)
    }

    class KinToolbarIconViewActionModel private constructor(
        val actionOnBecomeSelected: (() -> Unit)?
    ) {
        companion object {
            fun create(actionOnClick: () -> Unit) = KinToolbarIconViewActionModel(actionOnClick)
        }
    }

    private var kinToolbarIconViewActionModel: KinToolbarIconViewActionModel? = null

    fun setKinToolbarIconViewActionModel(kinToolbarIconViewActionModel: KinToolbarIconViewActionModel) {
        this.kinToolbarIconViewActionModel = kinToolbarIconViewActionModel
    }

    fun onItemClicked() {
        // A tap that arrives before an action model is set throws IllegalArgumentException instead
        // of being ignored.
        requireNotNull(kinToolbarIconViewActionModel)
        kinToolbarIconViewActionModel?.actionOnBecomeSelected?.invoke()
    }

    fun showDot() {
        binding.dotIv.showCrossFadeShortAnimation()
    }

    fun hideDot() {
        binding.dotIv.hideCrossFadeShortAnimation()
    }
}
