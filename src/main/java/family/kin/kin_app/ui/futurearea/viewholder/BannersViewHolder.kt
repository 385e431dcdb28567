/*
 * Binds a row that holds a horizontal list of banners. Each bind builds a banners adapter around
 * the compose-now callback, fills it with the model's banners and attaches it to the nested list.
 */
package family.kin.kin_app.ui.futurearea.viewholder

import family.kin.kin_app.databinding.AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding
import family.kin.kin_app.domain.future.AdapterFutureItemModel
import family.kin.kin_app.domain.future.FutureMessagesBannerModel
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesBannersAdapter

class BannersViewHolder(
    private val binding: AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding,
    private val onComposeNowClicked: (FutureMessagesBannerModel) -> Unit
) : FutureBaseViewHolder<AdapterFutureItemModel.Banners>(binding.root) {
    override fun bind(model: AdapterFutureItemModel.Banners) {
        // A new adapter on every bind means a recycled holder never keeps the previous model's
        // banners.
        val bannersAdapter = FutureMessagesBannersAdapter(onComposeNowClicked)
        bannersAdapter.bannersList = model.banners
        binding.recyclerView.adapter = bannersAdapter
    }
}
