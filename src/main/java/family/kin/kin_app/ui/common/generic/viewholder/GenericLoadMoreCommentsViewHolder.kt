/*
 * Binds the load-more-comments row, whose placeholder view runs the model's
 * onLoadMoreCommentsClicked when tapped.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import family.kin.kin_app.databinding.AdapterItemLoadMoreCommentsBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

class GenericLoadMoreCommentsViewHolder(private val binding: AdapterItemLoadMoreCommentsBinding) : GenericViewHolder<GenericAdapterModel.LoadMoreComments>(binding.root) {

    override fun bind(model: GenericAdapterModel.LoadMoreComments) {
        // The placeholder's click listener is the only thing set here, and it is re-set on each
        // bind so recycled rows call the current model.
        binding.loadPreviousCommentsPlaceholder.setOnClickListenerHandlingMultipleClicks {
            model.onLoadMoreCommentsClicked()
        }
    }
}
