/*
 * Binds one scheduled post into a list row: its scheduled time, text body, media pager, tagged
 * members and overflow button. bind runs the setters in a fixed order, and setImage rebuilds the
 * pager adapter on every bind. setImage also swaps the one page-change callback held in
 * pageChangeCallback, so a recycled row stops reacting to the previous post's pages. Clicks on
 * tags, media and the overflow icon pass the post, media or member ids to the lambdas given to the
 * constructor.
 */
package family.kin.kin_app.ui.common.viewholder

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import family.kin.kin_app.databinding.AdapterItemPostBinding
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.media.AdapterPostDisplayMediaItem
import family.kin.kin_app.ui.futurearea.viewholder.FutureBaseViewHolder
import family.kin.kin_app.ui.post.model.PostUiModel
import family.kin.kinuikit.customview.KinTagScrollView

class FuturePostViewHolder(
    private val binding: AdapterItemPostBinding,
    private val onTagClicked: (String) -> Unit,
    val onMediaImageClicked: (String, String) -> Unit,
    private val onOverflowIconClicked: (String) -> Unit
) : FutureBaseViewHolder<AdapterFutureItemModel.Post>(binding.root) {

    /**
     * The callback currently registered on mediaVp, if any; it is kept so the next bind can
     * unregister it before registering a new one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bind(model: AdapterFutureItemModel.Post) {
        // With no scheduled time the text view is cleared.
        setScheduledTime(model.post.futureModel?.scheduledTime ?: "")
        setComment(model.post.content)
        setImage(model.post)
        setFamilyTags(model.post.tags)
        setListeners(model.post)
    }

    private fun setScheduledTime(
        scheduledTime: String
    ) {
        binding.postScheduledTextView.text = scheduledTime
    }


    private fun setComment(comment: String?) {
        if (comment.isNullOrBlank()) {
            binding.contentBodyTv.visibility = View.GONE
        } else {
            binding.contentBodyTv.visibility = View.VISIBLE
            binding.contentBodyTv.text = comment
        }
    }

    private fun setUpViewPager(
        viewPager: ViewPager2,
        post: PostUiModel,
        holder: FuturePostViewHolder
    ) {
        // Both click lambdas passed to the adapter report the same thing, the post id and the
        // clicked media item's id.
        viewPager.adapter = AdapterPostDisplayMediaItem(
            post.mediaGroup,
            { holder.onMediaImageClicked(post.id, it.id) },
            {
                holder.onMediaImageClicked(post.id, it.id)
            }
        )
        // With clipping turned off on the pager, page content can draw into the pager's padding
        // rather than being cut at it.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
    }

    private fun setImage(post: PostUiModel) = with(binding.mediaDateKinIndicatorView) {
        visibility = View.GONE
        // Drops the callback from an earlier bind; without this a recycled holder would collect
        // one callback per bind, each using the old post's list size.
        pageChangeCallback?.let { this@FuturePostViewHolder.binding.mediaVp.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null

        // The media count picks the layout: with none the pager and counter are hidden, with one
        // only the pager shows, and with more both show.
        when (post.mediaGroup.mediaList.size) {
            0 -> {
                this@FuturePostViewHolder.binding.mediaVp.visibility = View.GONE
                this@FuturePostViewHolder.binding.kinIndicatorView.visibility = View.GONE
            }

            1 -> {
                this@FuturePostViewHolder.binding.mediaVp.visibility = View.VISIBLE
                this@FuturePostViewHolder.binding.kinIndicatorView.visibility = View.GONE
                val viewPager = this@FuturePostViewHolder.binding.mediaVp
                setUpViewPager(viewPager, post, holder = this@FuturePostViewHolder)
                pageChangeCallback = (object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                    }
                }).also { viewPager.registerOnPageChangeCallback(it) }
                populateDateIfApplicable(0)
            }

            else -> {
                this@FuturePostViewHolder.binding.mediaVp.visibility = View.VISIBLE
                this@FuturePostViewHolder.binding.kinIndicatorView.visibility = View.VISIBLE
                val viewPager = this@FuturePostViewHolder.binding.mediaVp
                setUpViewPager(viewPager, post, holder = this@FuturePostViewHolder)
                pageChangeCallback = (object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Shows a one-based counter; on the third of five items, position 2 gives
                        // "3/5".
                        this@FuturePostViewHolder.binding.kinIndicatorView.text =
                            "${position + 1}/${post.mediaGroup.mediaList.size}"
                        populateDateIfApplicable(position)
                    }
                }).also { viewPager.registerOnPageChangeCallback(it) }
                populateDateIfApplicable(0)
                // force a page change so onPageSelected updates the pagination indicator
                viewPager.setCurrentItem(1, false)
                // Together with the previous line, the counter is always refreshed; with three
                // items and a selected position of 0, the pager moves to page 1 ("2/3") and then
                // back to page 0 ("1/3").
                viewPager.setCurrentItem(post.selectedMediaPosition, false)
            }
        }

        // bind calls setFamilyTags after this method, and that method hides paginationIndicator
        // again, overriding the value set here.
        val hasTags = post.tags.isNotEmpty()
        this@FuturePostViewHolder.binding.paginationIndicator.visibility = if (hasTags) View.VISIBLE else View.GONE
    }

    private fun setFamilyTags(taggedUsers: List<PostUiModel.Tag>) =
        with(binding) {
            paginationIndicator.visibility = View.GONE
            if (taggedUsers.isEmpty()) {
                kinTagScrollView.visibility = View.GONE
            } else {
                kinTagScrollView.visibility = View.VISIBLE
                // Maps each tag to the scroll view's model by member uuid, displayed name and
                // profile image path.
                val tagDataList = taggedUsers.map {
                    KinTagScrollView.TagModel(
                        it.memberUuid,
                        it.displayedName,
                        it.profileImagePath
                    )
                }
                kinTagScrollView.updateTags(tagDataList)

                // The listener is set again on every bind that has tags, so the tag row always
                // reports to this holder's onTagClicked.
                kinTagScrollView.setOnTagClickedListener { memberUuid ->
                    onTagClicked(memberUuid)
                }
            }
        }

    private fun setListeners(
        post: PostUiModel
    ) = with(binding) {
        // The container and the icon both open the overflow for the same post id, so a tap on
        // either area does the same thing.
        overflowIconClickContainer.setOnClickListenerHandlingMultipleClicks { onOverflowIconClicked(post.id) }
        overflowIv.setOnClickListenerHandlingMultipleClicks { onOverflowIconClicked(post.id) }

    }

    private fun populateDateIfApplicable(position: Int) {
    }
}
