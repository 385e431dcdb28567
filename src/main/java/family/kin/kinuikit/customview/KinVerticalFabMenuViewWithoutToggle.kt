/*
 * A frame layout that inflates a vertical menu of three action buttons and tracks whether that
 * menu is shown. Each button click is passed to the matching callback of the action model that
 * callers attach with setActionModel. If no model is attached, clicks do nothing. The public
 * methods change the private state and the menu's visibility together.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import family.kin.kinuikit.databinding.KinVerticalFabMenuViewWithoutToggleBinding

class KinVerticalFabMenuViewWithoutToggle : FrameLayout {

    enum class State {
        OPEN, CLOSED
    }

    lateinit var binding: KinVerticalFabMenuViewWithoutToggleBinding

    /**
     * Starts CLOSED and is changed only by toggleAndGetUpdatedState and closeIfOpen, each of which
     * also sets the menu's visibility to match.
     */
    private var state: State = State.CLOSED

    private var actionModel: KinVerticalFabMenuViewWithoutToggleActionModel? = null

    class KinVerticalFabMenuViewWithoutToggleActionModel(
        val onAddVideoClick: () -> Unit,
        val onAddFromCameraClick: () -> Unit,
        val onAddImageClick: () -> Unit
    )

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
        // The binding is inflated only when attributes are given. If the view is built with the
        // context-only constructor, binding stays unset and the methods that touch it throw on
        // first use.
        if (attrs == null) return

        binding = KinVerticalFabMenuViewWithoutToggleBinding.inflate(LayoutInflater.from(context))

        binding.apply {
            addFromCameraFab.kinSetOnClickListener(this@KinVerticalFabMenuViewWithoutToggle::onAddFromCameraClick)
            addVideoFab.kinSetOnClickListener(this@KinVerticalFabMenuViewWithoutToggle::onAddVideoClick)
            addImageFab.kinSetOnClickListener(this@KinVerticalFabMenuViewWithoutToggle::onAddImageClick)
        }

        addView(binding.root)
    }

    fun setActionModel(actionModel: KinVerticalFabMenuViewWithoutToggleActionModel) {
        this.actionModel = actionModel
    }

    //****************
    // Public methods
    //****************

    fun toggleAndGetUpdatedState(): State {
        // For example, from CLOSED the menu becomes VISIBLE and OPEN is returned; a second call
        // hides it and returns CLOSED.
        state = when (state) {
            State.OPEN -> {
                binding.menu.visibility = View.GONE
                State.CLOSED
            }

            State.CLOSED -> {
                binding.menu.visibility = View.VISIBLE
                State.OPEN
            }
        }

        return state
    }

    /**
     * Only switches [State.OPEN] > [State.CLOSED] if
     * its currently open
     */
    fun closeIfOpen(): Boolean {
        // Returns true only when it actually hid the menu; from CLOSED it leaves the view alone
        // and returns false.
        if (state == State.OPEN) {
            binding.menu.visibility = View.GONE
            state = State.CLOSED
            return true
        }

        return false
    }

    //***************
    // Click methods
    //***************

    private fun onAddFromCameraClick() {
        // The safe calls skip the callback while no action model has been set.
        actionModel?.onAddFromCameraClick?.invoke()
    }

    private fun onAddVideoClick() {
        actionModel?.onAddVideoClick?.invoke()
    }

    private fun onAddImageClick() {
        actionModel?.onAddImageClick?.invoke()
    }
}
