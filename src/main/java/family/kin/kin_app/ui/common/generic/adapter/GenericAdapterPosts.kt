/*
 * Feeds a paged list of GenericAdapterModel items into a RecyclerView: posts, a members header,
 * member and young member rows, a no-posts message, and invite and create-post prompts.
 * ListAdapter holds the list and diffs updates with basicDiffUtilItemCallback. getItemViewType
 * reads each model's viewType, and onCreateViewHolder turns it into the matching holder. While
 * binding, onBindViewHolder also calls onTriggeringPositionReached at fixed positions, so the
 * owner can load the next page and submit a longer list.
 */
package family.kin.kin_app.ui.common.generic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import family.kin.kin_app.databinding.AdapterItemYoungPersonProfileBinding
import family.kin.kin_app.databinding.GetStartedCellBinding
import family.kin.kin_app.databinding.HomePostMembersBinding
import family.kin.kin_app.databinding.MemberProfileBinding
import family.kin.kin_app.databinding.NoDataBinding
import family.kin.kin_app.databinding.PostRowBinding
import family.kin.kin_app.databinding.ShareSomethingCellBinding
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.common.generic.viewholder.GenericCreateFirstPostViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericInviteToSpaceViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericMemberViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericMembersHeaderViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericNoDataAvailableViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericPostViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericYoungMemberViewHolder
import family.kin.kinutils.extensions.basicDiffUtilItemCallback
import family.kin.kinutils.extensions.currentListOrEmpty

class GenericAdapterPosts(private val onTriggeringPositionReached: () -> Unit) : ListAdapter<GenericAdapterModel, GenericViewHolder<GenericAdapterModel>>(basicDiffUtilItemCallback()) {

    private companion object {
        /**
         * Distance from the end of the list at which the next page is requested: with 30 items,
         * binding the row at position 15 fires it.
         */
        private const val TARGET_TRIGGER_PAGINATION = 15

        private const val FULL_PAGE_SIZE = 30
    }

    /**
     * This is the place where we decide witch ViewHolder will actually return
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<GenericAdapterModel> {
        // Each branch builds a holder for one model subtype, and the cast lets the adapter pass
        // any GenericAdapterModel to it. getItemViewType taking the type from the model is what
        // keeps holder and model matched.
        return when (viewType) {
            GenericAdapterModel.VIEW_TYPE_POST -> {
                GenericPostViewHolder(PostRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), GenericPostViewHolder.NewPostViewHolderHelper())
            }
            GenericAdapterModel.VIEW_TYPE_MEMBERS_HEADER -> {
                GenericMembersHeaderViewHolder(HomePostMembersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GenericAdapterModel.VIEW_TYPE_MEMBER -> {
                GenericMemberViewHolder(MemberProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GenericAdapterModel.VIEW_TYPE_MEMBER_YOUNG -> {
                GenericYoungMemberViewHolder(AdapterItemYoungPersonProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GenericAdapterModel.VIEW_TYPE_MEMBER_NO_POSTS_TO_DISPLAY -> {
                GenericNoDataAvailableViewHolder(NoDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GenericAdapterModel.VIEW_TYPE_POST_INVITE_TO_KIN -> {
                GenericInviteToSpaceViewHolder(GetStartedCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GenericAdapterModel.VIEW_TYPE_POST_CREATE_POST -> {
                GenericCreateFirstPostViewHolder(ShareSomethingCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // A viewType with no branch here, for example a comment row, throws instead of
                // binding.
                throw IllegalStateException("GenericAdapter // type not supported: $viewType")
            }
        } as GenericViewHolder<GenericAdapterModel>
    }

    /**
     * This is the place where we decide who will bind
     */
    override fun onBindViewHolder(holder: GenericViewHolder<GenericAdapterModel>, position: Int) {
        // Fires when the row TARGET_TRIGGER_PAGINATION from the end is bound. With 30 items that
        // is position 15. With fewer than 15 items the left side is negative, so this never
        // matches.
        if (currentListOrEmpty.size - TARGET_TRIGGER_PAGINATION == position) {
            onTriggeringPositionReached()
        }
        // Also fires on the last row, which covers short lists where the first check cannot match.
        // Since size minus 15 never equals lastIndex, one bind calls the callback at most once,
        // but a rebind of the same row calls it again.
        if (position == currentListOrEmpty.lastIndex) {
            onTriggeringPositionReached()
        }
        val model = getItem(position)
        holder.bind(model)
    }

    /**
     * This is the place where we decide witch ViewHolder we are getting here
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
}
