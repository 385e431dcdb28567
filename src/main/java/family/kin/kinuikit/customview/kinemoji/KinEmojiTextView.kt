/*
 * Shows one emoji with a count inside a selectable card. Its type comes only from the ketv_type
 * XML attribute, which init resolves through KinEmojiResourceProvider to the small drawable.
 * Selection is kept in a private property whose setter pushes the value to the card.
 */
package family.kin.kinuikit.customview.kinemoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import family.kin.kinuikit.R
import family.kin.kinuikit.databinding.KinEmojiTextViewBinding
import kotlin.properties.Delegates

class KinEmojiTextView : FrameLayout {

    lateinit var binding: KinEmojiTextViewBinding
    /**
     * Delegates.notNull makes a read throw until init assigns it, which happens only when
     * attributes are present.
     */
    var typeAsInt by Delegates.notNull<Int>()
        private set

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Without attributes neither binding nor typeAsInt is set, so later calls throw.
        if (attrs == null)
            return

        val typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.KinEmojiTextView)

        // A missing attribute yields -1, which KinEmojiResourceProvider.from rejects by throwing,
        // so every instance must declare a type from 0 to 5.
        val type = typedArray.getInt(
                R.styleable.KinEmojiTextView_ketv_type, -1)

        // Values are copied out before recycle, since the TypedArray cannot be read afterwards.
        typedArray.recycle()

        binding = KinEmojiTextViewBinding.inflate(LayoutInflater.from(context))
        val emojiSmall = KinEmojiResourceProvider.from(type).getEmojiResource(KinEmojiSize.SMALL)
        binding.emojiIv.setImageResource(emojiSmall)
        this.typeAsInt = type
        addView(binding.root)
    }

    private var isSelectedState: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    fun setIsSelected(isSelected: Boolean) {
        isSelectedState = isSelected
    }

    /**
     * The text is shown as given; any formatting of the number is the caller's job.
     */
    fun setCount(countInDisplayFormat: String) {
        binding.countTv.text = countInDisplayFormat
    }

    private fun updateView() {
        binding.cardView.isSelected = isSelectedState
    }
}
