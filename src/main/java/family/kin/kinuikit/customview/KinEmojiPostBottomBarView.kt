package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import family.kin.kin_app.kindomain.model.KinEmojiType
import family.kin.kinuikit.customview.kinemoji.KinEmojiView
import family.kin.kinuikit.databinding.KinEmojiPostBottomBarViewBinding
import family.kin.kinutils.extensions.getLocationOnScreen as getLocationOnScreenPair
import family.kin.kinutils.extensions.setOnClickListenerHandlingMultipleClicks

/**
 * Kin app's custom view that holds logic of view which is used on post item at the bottom.
 */
class KinEmojiPostBottomBarView : FrameLayout {

    //region Val & Var
    lateinit var binding: KinEmojiPostBottomBarViewBinding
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

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }
    //endregion

    //region Setups
    /**
     * Init of view. Inflates the layout, disables emoji clicks and adds the layout to this view.
     */
    private fun init(attrs: AttributeSet?) {
        // Only inflated when attributes are present, so an instance built in code without
        // attributes leaves binding uninitialized and every method below that reads it throws.
        if (attrs == null) return

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and added below, so the root gets this FrameLayout's default
        // layout params rather than any declared on the root in XML.
        binding = KinEmojiPostBottomBarViewBinding.inflate(inflater)

        binding.kinEmoji0.isClickable(false)
        binding.kinEmoji1.isClickable(false)
        binding.kinEmoji2.isClickable(false)

        // Setting a listener makes the container clickable, so taps on empty areas of the bar are
        // consumed here instead of reaching the view behind it.
        binding.parentContainer.setOnClickListener { }

        addView(binding.root)
    }
    //endregion

    //region Public
    /**
     * Method responsible for obtaining the position of a KinEmoji icon on the screen.
     *
     * @return A Pair containing the X and Y coordinates of view on the screen.
     */
    fun getKinEmojiLocation(): Pair<Int, Int> {
        return binding.kinEmojiIcon.getLocationOnScreenPair()
    }

    /**
     * Method responsible for setting up action that will happened when user click on comment view.
     *
     * @param action Clickable action.
     */
    fun setOnCommentIconClickListener(action: () -> Unit) {
        // Icon and counter share one action, so either of them opens comments.
        binding.commentIcon.setOnClickListenerHandlingMultipleClicks(action)
        binding.commentCounterTv.setOnClickListenerHandlingMultipleClicks(action)
    }

    /**
     * Method responsible for setting up action that will happened when user click on emoji view.
     *
     * @param action Clickable action.
     */
    fun setOnEmojiIconClickListener(action: () -> Unit) {
        binding.kinEmojiIcon.setOnClickListenerHandlingMultipleClicks(action)
    }

    /**
     * Method responsible for setting up action that will happened when user click on emoji next icon view.
     *
     * @param action Clickable action.
     */
    fun setOnEmojiNextIconClickListener(action: () -> Unit) {
        binding.nextIconIv.setOnClickListenerHandlingMultipleClicks(action)
        binding.emojiCounterTv.setOnClickListenerHandlingMultipleClicks(action)
    }

    /**
     * Method responsible for set view as empty or filled image based on given [model].
     */
    fun setEmojis(model: DisplayModel.Emojis) {
        // Empty is a singleton object, so equality works; only Filled is handled otherwise, and
        // kinEmojiIcon is left as it was in both branches.
        if (model == DisplayModel.Emojis.Empty) {
            with(binding) {
                emojiCounterTv.visibility = GONE
                kinEmoji0.visibility = GONE
                kinEmoji1.visibility = GONE
                kinEmoji2.visibility = GONE
                nextIconIv.visibility = GONE
            }
        } else if (model is DisplayModel.Emojis.Filled) {
            with(binding) {
                emojiCounterTv.visibility = VISIBLE
                // All three are shown first; getResourceAndSet below hides the second and third
                // again when their type is null, while the first type is never null.
                kinEmoji0.visibility = VISIBLE
                kinEmoji1.visibility = VISIBLE
                kinEmoji2.visibility = VISIBLE
                nextIconIv.visibility = VISIBLE

                emojiCounterTv.text = model.countToDisplay

                // Selection is set on every call, so a true from an earlier model never carries
                // over; only the first emoji carries a selection state.
                if (model.isFirstSelected) {
                    kinEmoji0.setIsSelected(true)
                } else {
                    kinEmoji0.setIsSelected(false)
                }
                getResourceAndSet(kinEmoji0, model.firstEmojiTypeAsInt)
                getResourceAndSet(kinEmoji1, model.secondEmojiTypeAsInt)
                getResourceAndSet(kinEmoji2, model.thirdEmojiTypeAsInt)
            }
        }
    }

    /**
     * Null means "no emoji in this slot": the view is removed from layout instead of showing a
     * stale type.
     */
    private fun getResourceAndSet(kinEmojiView: KinEmojiView, typeAsInt: Int?) {
        if (typeAsInt == null) {
            kinEmojiView.visibility = GONE;
            return
        }

        kinEmojiView.visibility = VISIBLE;

        val type = KinEmojiType.from(typeAsInt)
        kinEmojiView.updateEmoji(type)
    }

    /**
     * Method responsible for set comment counter text with given string [count].
     */
    fun setCommentCount(count: String) {
        binding.commentCounterTv.text = count
    }

    /**
     * Method responsible for change visibility of comment count counter view according to given [isVisible].
     * If given param marked as visible then set it as [View.VISIBLE], otherwise as [View.GONE]
     */
    fun setCommentCountVisibility(isVisible: Boolean) {
        // GONE frees the space, unlike the INVISIBLE used by setCommentViewsIsInvisible, which
        // also shows the counter again and overrides this call when run after it.
        binding.commentCounterTv.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Method responsible for change visibility of comment views according to given [isInvisible].
     * If given param marked as visible then set it as [View.VISIBLE], otherwise as [View.INVISIBLE]
     */
    fun setCommentViewsIsInvisible(isInvisible: Boolean) {
        binding.commentIcon.visibility = if (isInvisible) INVISIBLE else VISIBLE
        binding.commentCounterTv.visibility = if (isInvisible) INVISIBLE else VISIBLE
    }

    /**
     * Method responsible for change visibility of emoji views according to given [isInvisible].
     * If given param marked as visible then set it as [View.VISIBLE], otherwise as [View.INVISIBLE]
     */
    fun setEmojiViewsIsInvisible(isInvisible: Boolean) {
        // The three preview emojis are not included and keep their current visibility.
        binding.kinEmojiIcon.visibility = if (isInvisible) INVISIBLE else VISIBLE
        binding.emojiCounterTv.visibility = if (isInvisible) INVISIBLE else VISIBLE
        binding.nextIconIv.visibility = if (isInvisible) INVISIBLE else VISIBLE
    }
    //endregion

    data class DisplayModel(
        private val commentCount: Int,
        val commentCountToDisplay: String,
        val emojis: Emojis,
    ) {
        sealed class Emojis {
            object Empty : Emojis()

            data class Filled(
                val countToDisplay: String,
                val isFirstSelected: Boolean,
                val firstEmojiTypeAsInt: Int,
                val secondEmojiTypeAsInt: Int?,
                val thirdEmojiTypeAsInt: Int?,
            ) : Emojis()
        }

        /**
         * Any non-zero count, negatives included, is displayed: 0 gives false, 3 gives true.
         */
        fun isDisplayCommentCount() = commentCount != 0
    }
}
