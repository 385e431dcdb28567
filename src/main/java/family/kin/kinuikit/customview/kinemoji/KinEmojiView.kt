/*
 * Shows one emoji inside a card that flips between selected and unselected on each tap, with its
 * emoji type and size read from XML attributes. init inflates the layout, makes the card square,
 * loads the drawable and attaches the tap handler. The public methods then change the image,
 * selection, clickability or visibility of that same card. Selection lives in isSelectedState, is
 * mirrored onto the card, and each tap reports the new state to the single registered Listener.
 */
package family.kin.kinuikit.customview.kinemoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinEmojiViewBinding
import family.kin.kinutils.android.SystemDimenResourceProviderImpl
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

class KinEmojiView: FrameLayout {
    constructor (context: Context): super(context) { init(null) }
    constructor (context: Context, attrs: AttributeSet?): super(context, attrs) { init(attrs) }
    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) { init(attrs) }

    private lateinit var kinEmojiSize: KinEmojiSize
    private lateinit var kinEmojiType: KinEmojiType
    private var isSelectedState = false

    lateinit var binding: KinEmojiViewBinding
    private var listener: Listener? = null

    interface Listener {
        fun onEmojiClicked(kinEmojiType: KinEmojiType, isSelectedAfterClick: Boolean)
    }

    private fun init(attrs: AttributeSet?) {
        // Without attributes nothing is inflated or added, so binding and the emoji fields stay
        // uninitialized; only the XML constructors reach the setup below.
        if (attrs == null) return

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.KinEmojiView)
        // -1 is returned when an attribute is absent; both values are read before recycle, after
        // which the TypedArray must not be used.
        val typeFromAttributes = attributes.getInt(R.styleable.KinEmojiView_kev_type, -1)
        val sizeFromAttributes = attributes.getInt(R.styleable.KinEmojiView_kev_size, -1)
        attributes.recycle()

        // Inflated without a parent; the root is added as this view's child at the end of init.
        binding = KinEmojiViewBinding.inflate(LayoutInflater.from(context))
        kinEmojiSize = KinEmojiSize.from(sizeFromAttributes)
        kinEmojiType = KinEmojiType.from(typeFromAttributes)
        val drawable = KinEmojiResourceProvider.from(typeFromAttributes).getEmojiResource(kinEmojiSize)
        // The same dimension goes to both height and width, so the card is always square.
        val viewSize = when(kinEmojiSize) {
            KinEmojiSize.SMALL -> SystemDimenResourceProviderImpl(context).
                provideDimenValue(R.dimen.kin_emoji_small_size)
            KinEmojiSize.REGULAR -> SystemDimenResourceProviderImpl(context).
                provideDimenValue(R.dimen.kin_emoji_regular_size)
        }

        binding.cardView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = viewSize
            width = viewSize
        }
        binding.imageView.setImageResource(drawable)
        // Toggle first, then notify, so the listener gets the state after the tap: tapping an
        // unselected emoji reports true.
        binding.cardView.setOnClickListenerHandlingMultipleClicks {
            setSelectedState(!isSelectedState)
            listener?.onEmojiClicked(kinEmojiType, isSelectedState)
        }
        this.addView(binding.root)
    }

    private fun setSelectedState(bool: Boolean) {
        this.isSelectedState = bool
        updateView()
    }

    private fun updateView() {
        // Setting the card's selected flag lets state-based backgrounds show the selection.
        binding.cardView.isSelected = isSelectedState
    }

    fun show(onEndBlock: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.scale_up)
        animation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) { onEndBlock.invoke() }
            override fun onAnimationRepeat(p0: Animation?) { }
            // The card becomes visible only when the scale-up starts, and onEndBlock runs once it
            // ends.
            override fun onAnimationStart(p0: Animation?) { binding.cardView.visibility = VISIBLE }
        })
        binding.cardView.startAnimation(animation)
    }

    fun updateEmoji(kinEmojiType: KinEmojiType) {
        this.kinEmojiType = kinEmojiType
        // Reuses the size chosen at construction and swaps only the image; the selection state is
        // left as it was.
        val drawable = KinEmojiResourceProvider.from(kinEmojiType.typeAsInt).getEmojiResource(kinEmojiSize)
        binding.imageView.setImageResource(drawable)
    }

    fun setIsSelected(isSelected: Boolean) { setSelectedState(isSelected) }
    fun setSelected() { setSelectedState(true) }
    fun setUnSelected() { setSelectedState(false) }

    fun setListener(listener: Listener) { this.listener = listener }

    fun isClickable(isClickable: Boolean) {
        when(isClickable) {
            true -> {
                binding.cardView.isEnabled = true
                binding.cardView.setOnClickListenerHandlingMultipleClicks {
                    setSelectedState(!isSelectedState)
                    listener?.onEmojiClicked(kinEmojiType, isSelectedState) }
            }
            // A disabled card does not fire clicks, so the handler set earlier stays attached but
            // does nothing until the card is enabled again.
            false -> binding.cardView.isEnabled = false
        }
    }

    /**
     * INVISIBLE keeps the card's layout space; show makes it visible again.
     */
    fun hide() { binding.cardView.visibility = INVISIBLE }

}
