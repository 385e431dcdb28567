package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import family.kin.kinuikit.databinding.KinFabPlayViewBinding
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

/**
 * Kin app's custom FAB view with play icon.
 */
class KinFabPlayView : FrameLayout {

    //region Val & Var
    lateinit var binding: KinFabPlayViewBinding
    //endregion

    //region Constructors
    /**
     * You cannot just create this view in the code. Just use xml layout version to inflate.
     */
    @SuppressWarnings("unused")
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }
    //endregion

    //region Setups
    private fun init(attrs: AttributeSet?) {
        // Without attributes nothing is inflated, and binding stays uninitialized, so
        // kinSetOnClickListener would throw.
        if (attrs == null) return

        val inflater = LayoutInflater.from(context)
        binding = KinFabPlayViewBinding.inflate(inflater)

        addView(binding.root)
    }
    //endregion

    //region Public
    /**
     * Set a callback to be invoked when this card container is clicked. If this view is not clickable, it becomes
     * clickable.
     *
     * We've added some additional logic for handling click events in a user-friendly manner.
     */
    fun kinSetOnClickListener(
        block: () -> Unit
    ) {
        // The listener goes on cardContainer, not on this view, so a plain setOnClickListener on
        // this view would not receive taps handled by the card.
        binding.cardContainer.setOnClickListenerHandlingMultipleClicks(block)
    }
    //endregion
}
