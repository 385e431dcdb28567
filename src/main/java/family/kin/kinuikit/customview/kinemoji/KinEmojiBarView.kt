/*
 * Shows a bar of six emoji views, kev0 to kev5, keeps at most one of them marked as selected, and
 * animates the bar in and out. When attributes are given, init inflates the layout and starts the
 * bar GONE with every emoji hidden. show applies the selection, fades the bar in, then reveals the
 * emojis one after another; hide fades the bar out, hides all six and leaves it INVISIBLE. Both
 * share isAnimating, so a show or hide requested while either one is running is dropped. Clicks
 * pass through updateState before the caller's Listener hears of them.
 */
package family.kin.kinuikit.customview.kinemoji

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kinuikit.databinding.KinEmojiBarViewBinding
import family.kin.kinutils.extensions.hideCrossFadeAnimation
import family.kin.kinutils.extensions.showCrossFadeAnimation

class KinEmojiBarView : FrameLayout {

    /**
     * Assigned only in init when attrs is non-null; every method below reads it, so they all need
     * the bar to have been built with attributes.
     */
    lateinit var binding: KinEmojiBarViewBinding
    /**
     * Holds the selection last applied to the six views. It starts at NONE, so a first
     * setState(null) hits the equality check in setKinEmojiBarSelectedState and changes no view.
     */
    private var kinEmojiBarSelectedState: KinEmojiBarSelectedState = KinEmojiBarSelectedState.NONE
    /**
     * Set at the start of show or hide and cleared in their final callbacks; while it is true,
     * both return without doing anything.
     */
    var isAnimating: Boolean = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * The constants follow the order kev0 to kev5 used in setKinEmojiBarSelectedState, and type
     * holds that index, with -1 for no selection.
     */
    enum class KinEmojiBarSelectedState(val type: Int) {
        NONE(-1),
        SLIGHTLY_SMILING_FACE(0),
        SMILING_FACE_WITH_HEARTS(1),
        PARTYING_FACE(2),
        FACE_WITH_TEARS_OF_JOY(3),
        ANGRY_FACE(4),
        CRYING_FACE(5),
        ;

        companion object {
            /**
             * The when has no else branch, so it must cover every KinEmojiType subtype plus null;
             * adding a subtype means adding a branch here.
             */
            fun fromKinEmojiType(type: KinEmojiType?): KinEmojiBarSelectedState {
                return when (type) {
                    is KinEmojiType.SlightlySmilingFace -> SLIGHTLY_SMILING_FACE
                    is KinEmojiType.SmilingFaceWithHearts -> SMILING_FACE_WITH_HEARTS
                    is KinEmojiType.PartyingFace -> PARTYING_FACE
                    is KinEmojiType.FaceWithTearsOfJoy -> FACE_WITH_TEARS_OF_JOY
                    is KinEmojiType.AngryFace -> ANGRY_FACE
                    is KinEmojiType.CryingFace -> CRYING_FACE
                    null -> NONE
                }
            }
        }
    }

    private fun setKinEmojiBarSelectedState(type: KinEmojiBarSelectedState) {
        // Reapplying the current state, for example setState with the type already shown, returns
        // here without touching the views.
        if (kinEmojiBarSelectedState == type) return
        kinEmojiBarSelectedState = type
        // Each branch selects one view and unselects the other five; NONE unselects all six. So at
        // most one emoji ever shows as selected.
        when (type) {
            KinEmojiBarSelectedState.SLIGHTLY_SMILING_FACE -> {
                binding.apply {
                    kev0.setSelected()
                    kev1.setUnSelected()
                    kev2.setUnSelected()
                    kev3.setUnSelected()
                    kev4.setUnSelected()
                    kev5.setUnSelected()
                }
            }

            KinEmojiBarSelectedState.SMILING_FACE_WITH_HEARTS -> {
                binding.apply {
                    kev0.setUnSelected()
                    kev1.setSelected()
                    kev2.setUnSelected()
                    kev3.setUnSelected()
                    kev4.setUnSelected()
                    kev5.setUnSelected()
                }
            }

            KinEmojiBarSelectedState.PARTYING_FACE -> {
                binding.apply {
                    kev0.setUnSelected()
                    kev1.setUnSelected()
                    kev2.setSelected()
                    kev3.setUnSelected()
                    kev4.setUnSelected()
                    kev5.setUnSelected()
                }
            }

            KinEmojiBarSelectedState.FACE_WITH_TEARS_OF_JOY -> {
                binding.apply {
                    kev0.setUnSelected()
                    kev1.setUnSelected()
                    kev2.setUnSelected()
                    kev3.setSelected()
                    kev4.setUnSelected()
                    kev5.setUnSelected()
                }
            }

            KinEmojiBarSelectedState.ANGRY_FACE -> {
                binding.apply {
                    kev0.setUnSelected()
                    kev1.setUnSelected()
                    kev2.setUnSelected()
                    kev3.setUnSelected()
                    kev4.setSelected()
                    kev5.setUnSelected()
                }
            }

            KinEmojiBarSelectedState.CRYING_FACE -> {
                binding.apply {
                    kev0.setUnSelected()
                    kev1.setUnSelected()
                    kev2.setUnSelected()
                    kev3.setUnSelected()
                    kev4.setUnSelected()
                    kev5.setSelected()
                }
            }

            KinEmojiBarSelectedState.NONE -> {
                binding.apply {
                    kev0.setUnSelected()
                    kev1.setUnSelected()
                    kev2.setUnSelected()
                    kev3.setUnSelected()
                    kev4.setUnSelected()
                    kev5.setUnSelected()
                }
            }
        }
    }

    fun interface Listener {
        fun onEmojiUpdated(type: KinEmojiType, isSelectedAfterClick: Boolean)
    }

    /**
     * When isSelectedAfterClick is false, the whole bar goes to NONE, whichever type was clicked.
     */
    private fun updateState(type: KinEmojiType, isSelectedAfterClick: Boolean) {
        if (isSelectedAfterClick) {
            setKinEmojiBarSelectedState(KinEmojiBarSelectedState.fromKinEmojiType(type))
        } else {
            setKinEmojiBarSelectedState(KinEmojiBarSelectedState.NONE)
        }
    }

    /**
     * With null attrs this returns before inflating, so binding stays unset and visibility is not
     * changed.
     */
    private fun init(attrs: AttributeSet?) {
        if (attrs == null) return
        // Inflated with no parent; the root is attached by addView at the end of init.
        binding = KinEmojiBarViewBinding.inflate(LayoutInflater.from(context))
        visibility = GONE
        binding.apply {
            kev0.hide()
            kev1.hide()
            kev2.hide()
            kev3.hide()
            kev4.hide()
            kev5.hide()
        }
        addView(binding.root)
    }

    /**
     * One listener object is shared by all six views. The bar updates its own selection before
     * forwarding, so the marks have already changed when onEmojiUpdated runs.
     */
    fun setListener(listener: Listener) {
        val kevListener = object : KinEmojiView.Listener {
            override fun onEmojiClicked(type: KinEmojiType, isSelectedAfterClick: Boolean) {
                updateState(type, isSelectedAfterClick)
                listener.onEmojiUpdated(type, isSelectedAfterClick)
            }
        }
        binding.apply {
            kev0.setListener(kevListener)
            kev1.setListener(kevListener)
            kev2.setListener(kevListener)
            kev3.setListener(kevListener)
            kev4.setListener(kevListener)
            kev5.setListener(kevListener)
        }
    }

    /**
     * The selection is applied before the fade, so the right emoji is already marked as each view
     * appears. onShowEndBlock runs only after kev5 has finished showing.
     */
    fun show(kinEmojiType: KinEmojiType?, onShowEndBlock: () -> Unit) {
        if (isAnimating) return
        isAnimating = true
        setState(kinEmojiType)
        showCrossFadeAnimation(duration = 100, finalAlpha = 1F, listener = object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Emojis appear one after another, each starting when the previous one finished
                binding.kev0.show(onEndBlock = {
                    binding.kev1.show(onEndBlock = {
                        binding.kev2.show(onEndBlock = {
                            binding.kev3.show(onEndBlock = {
                                binding.kev4.show(onEndBlock = {
                                    binding.kev5.show(onEndBlock = {
                                        isAnimating = false
                                        onShowEndBlock()
                                    })
                                })
                            })
                        })
                    })
                })
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * After the fade ends, the emojis are hidden so the next show can reveal them one by one
     * again. onHideEndBlock runs before visibility becomes INVISIBLE, which, unlike GONE, keeps
     * the bar's layout space.
     */
    fun hide(onHideEndBlock: () -> Unit) {
        if (isAnimating) return
        isAnimating = true
        hideCrossFadeAnimation(100, 1F, listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.kev0.hide()
                binding.kev1.hide()
                binding.kev2.hide()
                binding.kev3.hide()
                binding.kev4.hide()
                binding.kev5.hide()
                isAnimating = false
                onHideEndBlock()
                visibility = INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Sets the selection directly, without notifying the Listener; null clears the selection.
     */
    fun setState(selectedType: KinEmojiType?) {
        setKinEmojiBarSelectedState(KinEmojiBarSelectedState.fromKinEmojiType(selectedType))
    }
}
