/*
 * Binds one post row: the view holder passes its binding and model to a helper, which fills in the
 * owner, date, text, avatar, media pager, tags, future-post banner, upload overlay and bottom bar,
 * and sends each click back to callbacks on the model with the post id. Each view is set on both
 * sides of its condition, so a reused row keeps nothing from the post it showed before. The
 * helper's only state is the page-change callback on the media pager. It is removed at the start
 * of every bind before a new one may be registered, so page events never reach an earlier post's
 * callbacks.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import family.kin.kin_app.R
import family.kin.kin_app.databinding.PostRowBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.toDD_MMMM_YYYYFormat
import family.kin.kin_app.extensions.view.hideCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeMediumAnimation
import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.common.media.AdapterPostDisplayMediaItem
import family.kin.kin_app.ui.post.model.PostUiModel
import family.kin.kin_app.util.Common
import family.kin.kinuikit.customview.KinTagScrollView
import family.kin.kinutils.extensions.getLocationOnScreen as getLocationOnScreenPair

class GenericPostViewHolder(
    private val binding: PostRowBinding,
    private val postViewHolderHelper: NewPostViewHolderHelper
) : GenericViewHolder<GenericAdapterModel.Post>(binding.root) {
    override fun bind(model: GenericAdapterModel.Post) {
        postViewHolderHelper.manage(binding, model)
    }

    /**
     * The helper holds one callback field, so it can track the listener of only one pager at a
     * time.
     */
    class NewPostViewHolderHelper {
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        fun manage(binding: PostRowBinding, adapterGenericModelPost: GenericAdapterModel.Post) {
            val post = adapterGenericModelPost.postUiModel

            fun populateDateIfApplicable(position: Int) {

            }

            // Consumes clicks so they don't reach the row's click listener
            binding.tagsCommentsReactionsContainer.setOnClickListener {

            }

            // A tap anywhere on the row reports the post id; the tags, comments and reactions
            // container above swallows its own taps so they don't reach this listener.
            binding.root.setOnClickListenerHandlingMultipleClicks {
                adapterGenericModelPost.onPostClicked(post.id)
            }

            binding.usernameTv.text = post.ownerName
            binding.postDateTv.text = Common.getLastUpdatedText(binding.root.context, post.createdAt)

            val content = post.content

            // isBlank rather than isEmpty, so whitespace-only content hides the body instead of
            // leaving an empty gap.
            if (content.isBlank()) {
                binding.contentBodyTv.visibility = View.GONE
            } else {
                binding.contentBodyTv.visibility = View.VISIBLE
                binding.contentBodyTv.text = content
            }

            // Curated posts hide the avatar, but the image below is still loaded into the hidden
            // view.
            updateVisibilityOnCurated(binding, post)

            // The container and the icon report the same overflow click, so a tap just beside the
            // icon still counts.
            binding.overflowIconClickContainer.setOnClickListenerHandlingMultipleClicks {
                adapterGenericModelPost.onOverflowButtonClicked(post.id)
            }

            binding.overflowIv.setOnClickListenerHandlingMultipleClicks {
                adapterGenericModelPost.onOverflowButtonClicked(post.id)
            }

            // A null path sets the default drawable, which replaces any avatar a reused row still
            // shows.
            post.profileImagePath?.let {
                Glide
                    .with(binding.root.context)
                    .load(it)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.profileImageIv)
            } ?: kotlin.run {
                binding.profileImageIv.setImageResource(R.drawable.ic_profile_default)
            }

            binding.mediaDateKinIndicatorView.visibility = View.GONE

            val mediaList = post.mediaGroup.mediaList
            // Unregistering before anything else keeps the previous bind's callback from reporting
            // page changes under this post's id.
            pageChangeCallback?.let { binding.mediaVp.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = null
            // Worked cases: 0 items hide the pager and the counter; 1 item shows the pager without
            // a counter; 3 items show both, and the counter reads "1/3" through "3/3".
            when (mediaList.size) {
                0 -> {
                    binding.mediaVp.visibility = View.GONE
                    binding.kinIndicatorView.visibility = View.GONE
                }

                1 -> {
                    binding.mediaVp.visibility = View.VISIBLE
                    binding.kinIndicatorView.visibility = View.GONE
                    binding.mediaVp.setUpViewPager(post, adapterGenericModelPost)
                    // A single item still gets a callback, so its selection is reported when the
                    // pager dispatches page 0.
                    pageChangeCallback = (object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            adapterGenericModelPost.onNewMediaItemSelected(post.id, position)
                        }
                    }).also { binding.mediaVp.registerOnPageChangeCallback(it) }
                    populateDateIfApplicable(0)
                }

                else -> {
                    binding.mediaVp.visibility = View.VISIBLE
                    binding.kinIndicatorView.visibility = View.VISIBLE
                    binding.mediaVp.apply {
                        setUpViewPager(post, adapterGenericModelPost)
                        pageChangeCallback = (object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                adapterGenericModelPost.onNewMediaItemSelected(post.id, position)
                                // The position is zero-based, so page 2 of 3 items shows "3/3".
                                binding.kinIndicatorView.text =
                                    "${position + 1}/${mediaList.size}"

                                populateDateIfApplicable(position)
                            }
                        }).also { registerOnPageChangeCallback(it) }
                        populateDateIfApplicable(0)
                        // A freshly bound pager sits on page 0, and ViewPager2 sends no
                        // onPageSelected for a jump to the page it already shows. Stepping to page
                        // 1 first guarantees a callback, which sets the counter text. With a saved
                        // position of 0 the calls go 0→1→0 and fire twice; with a saved position
                        // of 1 the second call does nothing. Page 1 always exists here because
                        // this branch needs at least 2 items.
                        setCurrentItem(1, false)
                        setCurrentItem(post.selectedMediaPosition, false)
                    }
                }
            }

            // The pagination indicator follows the tags, not the media count.
            val postHasTags = post.tags.isNotEmpty()
            binding.paginationIndicator.visibility = if (postHasTags) View.VISIBLE else View.GONE

            val kinTagScrollView = binding.kinTagScrollView
            // Empty tags also clear the list and install a no-op listener, so a reused row neither
            // shows old tags nor forwards clicks to the previous post's model.
            if (post.tags.isEmpty()) {
                kinTagScrollView.visibility = View.GONE
                kinTagScrollView.updateTags(listOf())
                kinTagScrollView.setOnTagClickedListener { }
            } else {
                kinTagScrollView.updateTags(post.tags.map { KinTagScrollView.TagModel(it.memberUuid, it.displayedName, it.profileImagePath) })
                kinTagScrollView.setOnTagClickedListener { memberUuid ->
                    adapterGenericModelPost.onTagClicked(memberUuid)
                }
                kinTagScrollView.visibility = View.VISIBLE
            }

            // The banner text embeds the original creation date in day, full month and year
            // format.
            if (post.isFuturePost) {
                binding.futureMessageCreatedText.text = binding.root.context.getString(
                    R.string.future_messages_this_future_post_created_on_text,
                    post.originCreatedAtAsDate?.toDD_MMMM_YYYYFormat().toString()
                )
                binding.futureMessageDateCardView.visibility = View.VISIBLE
            } else {
                binding.futureMessageDateCardView.visibility = View.GONE
            }

            // The reveal button appears only for a future post that someone else wrote and that is
            // not yet read. Your own future posts, and ones already read, go straight to the
            // "already read" card.
            if (post.isFuturePost && !adapterGenericModelPost.postUiModel.isFromUser && !adapterGenericModelPost.isFuturePostRead()) {
                binding.unreadRevealButtonCardView.visibility = View.VISIBLE
                binding.unreadRevealButtonCardView.alpha = 1f
                binding.alreadyReadCardView.visibility = View.INVISIBLE
                // Returning true consumes touches that land on the container itself, so they don't
                // fall through to the row's click listener.
                binding.unreadRevealButtonContainer.setOnTouchListener { _, _ ->
                    //Disable touch
                    return@setOnTouchListener true
                }
                binding.unreadFmRevealMessageButton.text =
                    binding.root.context.getString(R.string.future_posts_reveal_post_text)
                // The cross-fade runs before the callback; if futurePostReadModel is null, only
                // the animation happens.
                binding.unreadFmRevealMessageButton.setOnClickListenerHandlingMultipleClicks {
                    binding.unreadRevealButtonCardView.hideCrossFadeShortAnimation()
                    binding.alreadyReadCardView.showCrossFadeMediumAnimation()

                    adapterGenericModelPost.futurePostReadModel?.onRevealFPButtonClicked?.invoke(
                        post.id
                    )
                }
            } else {
                // INVISIBLE rather than GONE keeps the card's space, so the row height doesn't
                // depend on read state.
                binding.unreadRevealButtonCardView.visibility = View.INVISIBLE
                binding.alreadyReadCardView.visibility = View.VISIBLE
            }

            // Only UPLOADING and READY are handled; any other state throws, so a new State value
            // fails binding until it gets a branch here.
            when (post.postState) {
                PostMobileModel.State.UPLOADING -> {
                    binding.postingLottie.playAnimation()
                    binding.overlayPushingItems.visibility = View.VISIBLE
                }

                PostMobileModel.State.READY -> {
                    binding.postingLottie.pauseAnimation()
                    binding.overlayPushingItems.visibility = View.GONE
                }

                else -> {
                    throw IllegalStateException("state not supported: ${post.postState}")
                }
            }

            binding.kinEmojiPostBottomBarView.setOnCommentIconClickListener {
                adapterGenericModelPost.onCommentsClicked(post.id)
            }

            // If the count is hidden, the old count text is left untouched, because only the
            // visibility changes.
            if (post.bottomBarDisplayModel.isDisplayCommentCount()) {
                binding.kinEmojiPostBottomBarView.apply {
                    setCommentCount(post.bottomBarDisplayModel.commentCountToDisplay)
                    setCommentCountVisibility(true)
                }
            } else {
                binding.kinEmojiPostBottomBarView.setCommentCountVisibility(false)
            }

            binding.kinEmojiPostBottomBarView.setOnEmojiNextIconClickListener {
                adapterGenericModelPost.onNextEmojiButtonClicked(post.id)
            }

            binding.kinEmojiPostBottomBarView.setEmojis(post.bottomBarDisplayModel.emojis)
            // Along with the post id, the handler receives the emoji icon's screen position as a
            // pair, taken at tap time rather than at bind time.
            binding.kinEmojiPostBottomBarView.setOnEmojiIconClickListener {
                adapterGenericModelPost.onEmojiButtonClicked.invoke(
                    post.id,
                    binding.kinEmojiPostBottomBarView.binding.kinEmojiIcon.getLocationOnScreenPair()
                )
            }
        }

        /**
         * Each bind installs a new adapter built from the post's media group; image and video taps
         * are handled the same way, each reporting the post id and the tapped item's id. With
         * clipping off, pages can draw into the pager's padding and outside its bounds.
         */
        private fun ViewPager2.setUpViewPager(post: PostUiModel, adapterGenericModelPost: GenericAdapterModel.Post) {
            adapter = AdapterPostDisplayMediaItem(
                mediaGroup = post.mediaGroup,
                onImageItemClicked = { mediaItemMobileModel ->
                    adapterGenericModelPost.onMediaItemClicked(
                        post.id,
                        mediaItemMobileModel.id
                    )
                },
                onVideoItemClicked = { mediaItemMobileModel ->
                    adapterGenericModelPost.onMediaItemClicked(
                        post.id,
                        mediaItemMobileModel.id
                    )
                }
            )
            clipToPadding = false
            clipChildren = false
        }

        /**
         * Both branches set all four views explicitly, so a reused row switching between curated
         * and normal posts is fully reset.
         */
        private fun updateVisibilityOnCurated(
            binding: PostRowBinding,
            post: PostUiModel
        ) {
            if (post.curated) {
                binding.overflowIv.visibility = View.GONE
                binding.profileImageIv.visibility = View.GONE
                binding.kinEmojiPostBottomBarView.setCommentViewsIsInvisible(true)
                binding.kinEmojiPostBottomBarView.setEmojiViewsIsInvisible(true)
            } else {
                binding.overflowIv.visibility = View.VISIBLE
                binding.profileImageIv.visibility = View.VISIBLE
                binding.kinEmojiPostBottomBarView.setCommentViewsIsInvisible(false)
                binding.kinEmojiPostBottomBarView.setEmojiViewsIsInvisible(false)
            }
        }
    }
}
