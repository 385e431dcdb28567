/*
 * Hosts a floating-button menu made of one toggle button and three action buttons for camera,
 * video and image. The constructors that take attributes inflate the layout, wire each button's
 * click handler and hide the three action buttons. The private state field then tracks whether
 * those buttons are shown. Each toggle click flips that state, rotates the toggle icon, swaps the
 * toggle's card colour with its icon tint, and shows or hides the action buttons in turn. An
 * action button click runs the toggle first, then calls the matching callback from the optional
 * action model.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import family.kin.kinuikit.databinding.KinVerticalFabMenuViewBinding

class KinVerticalFabMenuView: FrameLayout {
    lateinit var binding: KinVerticalFabMenuViewBinding
    private var kinVerticalFabMenuViewActionModel: KinVerticalFabMenuViewActionModel? = null

    /**
     * Starts CLOSED to match init, which hides all three action buttons; each branch that changes
     * their visibility sets this first.
     */
    private var state: State = State.CLOSED
    private enum class State {
        OPEN,
        CLOSED
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Returns before inflating when attrs is null, so the one-argument constructor adds no child
     * views and leaves binding unset.
     */
    private fun init(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        var inflater = LayoutInflater.from(context)
        binding = KinVerticalFabMenuViewBinding.inflate(inflater)
        binding.openCloseToggleFab.kinSetOnClickListener { onOpenCloseToggleClick() }
        binding.addFromCameraFab.kinSetOnClickListener { onAddFromCameraClick() }
        binding.addVideoFab.kinSetOnClickListener { onAddVideoClick() }
        binding.addImageFab.kinSetOnClickListener { onAddImageClick() }
        binding.menu.visibility = View.VISIBLE
        binding.addVideoFab.hide()
        binding.addImageFab.hide()
        binding.addFromCameraFab.hide()
        addView(binding.root)
    }

    fun setKinVerticalFabMenuViewActionModel(actionModel: KinVerticalFabMenuViewActionModel) {
        this.kinVerticalFabMenuViewActionModel = actionModel
    }

    private fun onOpenCloseToggleClick() {
        when (state) {
            State.OPEN -> {
                state = State.CLOSED

                // The card colour is read before it is overwritten so it can become the icon tint;
                // doing the two writes without it would leave both the same colour. Running the
                // swap twice restores the first colours.
                val backgroundColor = binding.openCloseToggleFab.binding.fab.cardBackgroundColor
                val iconIv = binding.openCloseToggleFab.binding.iconIv
                binding.openCloseToggleFab.binding.iconIv.rotation = 0f
                binding.openCloseToggleFab.binding.fab.setCardBackgroundColor(binding.openCloseToggleFab.binding.iconIv.imageTintList)
                binding.openCloseToggleFab.binding.iconIv.imageTintList = backgroundColor

                // Each later hide is started from the block given to the one before, in the order
                // video, camera, image; opening shows them in the reverse order.
                binding.addVideoFab.hide {
                    binding.addFromCameraFab.hide {
                        binding.addImageFab.hide {}
                    }
                }
            }
            State.CLOSED -> {
                state = State.OPEN

                val backgroundColor = binding.openCloseToggleFab.binding.fab.cardBackgroundColor
                val iconIv = binding.openCloseToggleFab.binding.iconIv
                binding.openCloseToggleFab.binding.iconIv.rotation = 45f
                binding.openCloseToggleFab.binding.fab.setCardBackgroundColor(binding.openCloseToggleFab.binding.iconIv.imageTintList)
                binding.openCloseToggleFab.binding.iconIv.imageTintList = backgroundColor

                binding.addImageFab.show {
                    binding.addFromCameraFab.show {
                        binding.addVideoFab.show {}
                    }
                }
            }
        }
    }

    /**
     * Repeats the OPEN branch of onOpenCloseToggleClick; when the menu is already closed nothing
     * changes.
     */
    fun closeIfOpen() {
        if (state == State.OPEN) {
            state = State.CLOSED
            val backgroundColor = binding.openCloseToggleFab.binding.fab.cardBackgroundColor
            val iconIv = binding.openCloseToggleFab.binding.iconIv
            binding.openCloseToggleFab.binding.iconIv.rotation = 0f
            binding.openCloseToggleFab.binding.fab.setCardBackgroundColor(binding.openCloseToggleFab.binding.iconIv.imageTintList)
            binding.openCloseToggleFab.binding.iconIv.imageTintList = backgroundColor

            binding.addVideoFab.hide {
                binding.addFromCameraFab.hide {
                    binding.addImageFab.hide {}
                }
            }
        }
    }

    /**
     * The toggle call closes the menu when it is open, before the callback runs; with no action
     * model set, only the toggle happens.
     */
    private fun onAddFromCameraClick() {
        onOpenCloseToggleClick()
        kinVerticalFabMenuViewActionModel?.onAddFromCameraClick?.invoke()
    }

    private fun onAddVideoClick() {
        onOpenCloseToggleClick()
        kinVerticalFabMenuViewActionModel?.onAddVideoClick?.invoke()
    }

    private fun onAddImageClick() {
        onOpenCloseToggleClick()
        kinVerticalFabMenuViewActionModel?.onAddImageClick?.invoke()
    }

    /**
     * Holds the three click callbacks; the view keeps at most one model, replaced on each setter
     * call.
     */
    class KinVerticalFabMenuViewActionModel(
        val onAddVideoClick: () -> Unit,
        val onAddFromCameraClick: () -> Unit,
        val onAddImageClick: () -> Unit
    )
}
