/*
 * Fills a comment row from a CommentUiModel. It hides the row for unread future posts the user
 * does not own, shows name, text, date and avatar, and switches the text colour, status label and
 * card tint between the editing and normal look. GenericCommentViewHolder only forwards to
 * CommentViewHolderHelper.manage, and the adapters create a new helper for each holder. Every
 * property is set in both branches because rows are recycled and would otherwise keep the previous
 * comment's state.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import family.kin.kin_app.R
import family.kin.kin_app.databinding.CommentRowBinding
import family.kin.kin_app.domain.CommentUiModel
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kinutils.extensions.getColorFromAttr

class GenericCommentViewHolder(private val binding: CommentRowBinding, private val helper: CommentViewHolderHelper) : GenericViewHolder<GenericAdapterModel.Comment>(binding.root) {

    override fun bind(model: GenericAdapterModel.Comment) {
        helper.manage(binding, model.comment)
    }

    class CommentViewHolderHelper {
        fun manage(binding: CommentRowBinding, comment: CommentUiModel) {
            // Hide comments of a future post unless the user owns the post or has already read it
            if (comment.isParentPostAFuturePost && comment.isCurrentUserTheOwnerOfParentPost.not() && comment.isPostAlreadyReadByTheUser.not()) {
                binding.commentMainContainer.visibility = View.GONE
            } else {
                binding.commentMainContainer.visibility = View.VISIBLE
            }

            binding.txtName.text = comment.displayName
            binding.txtComment.text = comment.content
            //Profile Picture
            comment.ownerProfilePicturePath?.also {
                binding.imgMember.loadFromPath(it)
            } ?: run {
                binding.imgMember.setImageResource(R.drawable.ic_profile_default)
            }

            if (comment.isBeingEdited) {
                binding.commentStatusTv.visibility = View.VISIBLE
                binding.txtComment.setTextColorAttr(R.attr.colorPrimary)

                //Card Comment Background Color
                val color = binding.root.context.getColorFromAttr(R.attr.colorPrimary_200)
                // BlendModeColorFilter exists from API 29 (Q); older devices get the equivalent
                // PorterDuff SRC_ATOP filter on the same background drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.cardComment.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    @Suppress("DEPRECATION")
                    binding.cardComment.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            } else {
                // INVISIBLE rather than GONE keeps the status label's space in the layout whether
                // or not the comment is being edited.
                binding.commentStatusTv.visibility = View.INVISIBLE
                binding.txtComment.setTextColorAttr(R.attr.colorNeutral_600)

                //Card Comment Background Color
                val color = binding.root.context.getColorFromAttr(R.attr.colorNeutral_250)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.cardComment.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    @Suppress("DEPRECATION")
                    binding.cardComment.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }
            binding.datetimeTv.text = comment.displayDate
            // The listener is replaced on each bind so it captures this comment's id, not the id
            // of the comment the recycled row showed earlier.
            binding.overflowIv.setOnClickListenerHandlingMultipleClicks {
                comment.onOverflowMenuClicked.invoke(comment.id)
            }
        }
    }
}
