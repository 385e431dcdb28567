/*
 * Turns a list of GenericAdapterModel items into the rows of a post details screen: a post, its
 * comments, a load-more-comments row and an empty-space placeholder. ListAdapter keeps the current
 * list and diffs each submitted list with basicDiffUtilItemCallback. For every position,
 * getItemViewType reads the model's viewType, onCreateViewHolder maps that number to a holder
 * inflated from its binding, and onBindViewHolder passes the model at that position to the
 * holder's bind.
 */
package family.kin.kin_app.ui.common.generic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.databinding.AdapterItemEmptySpaceBinding
import family.kin.kin_app.databinding.AdapterItemLoadMoreCommentsBinding
import family.kin.kin_app.databinding.CommentRowBinding
import family.kin.kin_app.databinding.PostRowBinding
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.ui.common.generic.viewholder.GenericCommentViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericEmptySpaceViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericLoadMoreCommentsViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericPostViewHolder
import family.kin.kin_app.ui.common.generic.viewholder.GenericViewHolder
import family.kin.kinutils.extensions.basicDiffUtilItemCallback
import family.kin.kinutils.extensions.currentListOrEmpty

class GenericAdapterPostDetails : ListAdapter<GenericAdapterModel, GenericViewHolder<GenericAdapterModel>>(basicDiffUtilItemCallback()) {

    /**
     * Generic base that pairs a view with a bind for one GenericAdapterModel subtype T;
     * onCreateViewHolder builds GenericViewHolder instances, not this type.
     */
    abstract class ViewHolder<T : GenericAdapterModel>(view : View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(model: T)
    }

    /**
     * This is the place where we decide witch ViewHolder will actually return
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<GenericAdapterModel> {
        // Each branch yields a holder typed to one model subtype, so the result is cast to accept
        // any GenericAdapterModel. This works only because getItemViewType takes the type from the
        // model itself, and a mismatch would show up as a ClassCastException inside bind.
        return when (viewType) {
            GenericAdapterModel.VIEW_TYPE_POST -> {
                GenericPostViewHolder(PostRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), GenericPostViewHolder.NewPostViewHolderHelper())
            }
            GenericAdapterModel.VIEW_TYPE_COMMENT -> {
                GenericCommentViewHolder(CommentRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), GenericCommentViewHolder.CommentViewHolderHelper())
            }
            GenericAdapterModel.VIEW_TYPE_LOAD_MORE_COMMENTS -> {
                GenericLoadMoreCommentsViewHolder(AdapterItemLoadMoreCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GenericAdapterModel.VIEW_TYPE_EMPTY_SPACE_PLACEHOLDER -> {
                GenericEmptySpaceViewHolder(AdapterItemEmptySpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // Any viewType outside these four, such as a member row, crashes the list instead
                // of showing a blank row.
                throw IllegalStateException("GenericAdapterPostDetails // type not supported: $viewType")
            }
        } as GenericViewHolder<GenericAdapterModel>
    }

    /**
     * This is the place where we decide who will bind
     */
    override fun onBindViewHolder(holder: GenericViewHolder<GenericAdapterModel>, position: Int) {
        val model = getItem(position)
        holder.bind(model)
    }

    /**
     * This is the place where we decide witch ViewHolder we are getting here
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Kotlin's lastIndex gives -1 for an empty list and 4 for a list of five items.
     */
    fun getLastIndex() = currentListOrEmpty.lastIndex
}
