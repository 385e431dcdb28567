/*
 * Binds the invite prompt: it shows the model's textToDisplay and wires the button to its
 * onButtonClicked.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import family.kin.kin_app.databinding.GetStartedCellBinding
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

class GenericInviteToSpaceViewHolder(private val binding: GetStartedCellBinding) : GenericViewHolder<GenericAdapterModel.InviteToKin>(binding.root) {

    override fun bind(model: GenericAdapterModel.InviteToKin) {
        binding.lblInfo.setText(model.textToDisplay)
        // Reassigned on each bind so the button always triggers the callback of the model
        // currently displayed.
        binding.btn.setOnClickListenerHandlingMultipleClicks {
            model.onButtonClicked()
        }
    }
}
