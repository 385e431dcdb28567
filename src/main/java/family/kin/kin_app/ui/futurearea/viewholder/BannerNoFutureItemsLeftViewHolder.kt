/*
 * Binds the banner shown when no future items are left, connecting its upgrade button to the
 * callback given at construction. Nothing from the model is read.
 */
package family.kin.kin_app.ui.futurearea.viewholder

import family.kin.kin_app.databinding.AdapterItemNoFutureItemLeftBannerBinding
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class BannerNoFutureItemsLeftViewHolder(
    private val binding: AdapterItemNoFutureItemLeftBannerBinding,
    private val onUpgradeNowClicked: () -> Unit
): FutureBaseViewHolder<AdapterFutureItemModel.NoFutureItemsLeftBanner>(binding.root) {
    override fun bind(model: AdapterFutureItemModel.NoFutureItemsLeftBanner) {
        binding.upgradeNowButton.setOnClickListenerHandlingMultipleClicks {
            onUpgradeNowClicked.invoke()
        }
    }
}
