/*
 * Shows subscription plans as cards in a RecyclerView, with each card's price, product id and
 * "per" text following isSwitchEnabled: annual values when true, monthly when false. Assigning
 * items runs a DiffUtil pass against the previous list and sends the resulting inserts, removals
 * and moves to the adapter, while changing isSwitchEnabled rebinds every row. Each bind highlights
 * the card whose product id for the current period equals userCurrentProductId and fills up to
 * three feature lines.
 */
package family.kin.kin_app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemUpgradeTierBinding
import family.kin.kin_app.domain.inapppurchases.CompletePlanDomainModel
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setStrokeColorAttr
import family.kin.kin_app.extensions.view.hideInvisibleCrossFadeShortAnimation
import family.kin.kin_app.extensions.view.showCrossFadeShortAnimation
import family.kin.kin_app.util.android.StringResourcesProvider
import kotlin.properties.Delegates

class UpgradeAdapter(
    isSwitchEnabled: Boolean,
    private val userCurrentProductId: String?,
    private val stringResourcesProvider: StringResourcesProvider
) : RecyclerView.Adapter<UpgradeAdapter.ViewHolder>() {
    /**
     * Both callbacks compare with equals, so an item whose data changed counts as a different item
     * and DiffUtil reports it as removed and inserted rather than changed. Rows only update when a
     * new list is assigned, because old and new come from the delegate.
     */
    var items: List<CompletePlanDomainModel> by Delegates.observable(listOf()) { _, old, new ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                old[oldItemPosition] == new[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                old[oldItemPosition] == new[newItemPosition]

            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size
        }).dispatchUpdatesTo(this)
    }

    var isSwitchEnabled: Boolean = isSwitchEnabled
        set(value) {
            field = value
            // Rebinds every row so the save badge, timeframe text, price and highlight all switch
            // period together; with an empty list the range is zero and nothing is rebound.
            notifyItemRangeChanged(0, items.size)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = AdapterItemUpgradeTierBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: AdapterItemUpgradeTierBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CompletePlanDomainModel) {
            // highlight the plan the user is currently subscribed to
            if (userCurrentProductId == getCurrentDisplayedPlanId(model)) {
                binding.titleContainer.setBackgroundColorAttr(
                    R.attr.colorPrimary
                )
                binding.mainCardContainer.setStrokeColorAttr(
                    R.attr.colorPrimary
                )
            } else {
                binding.titleContainer.setBackgroundColorAttr(
                    R.attr.colorNeutral_500
                )
                binding.mainCardContainer.setStrokeColorAttr(
                    R.attr.colorNeutral_500
                )
            }

            // switch animation save 40
            if (isSwitchEnabled) {
                binding.save40Container.showCrossFadeShortAnimation(200L)
            } else {
                binding.save40Container.hideInvisibleCrossFadeShortAnimation(200L)
            }

            // set slash month/year
            if (isSwitchEnabled) {
                binding.subscriptionTimeframeTv.text = stringResourcesProvider.provideString(R.string.slash_year_text)
            } else {
                binding.subscriptionTimeframeTv.text = stringResourcesProvider.provideString(R.string.slash_month_text)
            }

            // set main text
            binding.planNameTv.text = model.name
            binding.priceTv.text = getPrice(model)

            // set features
            val featureList = model.features
            // getOrNull leaves a text view empty when a plan has fewer than three features, and
            // any feature after the third is not shown.
            binding.featuresTv1.text = featureList.getOrNull(0)
            binding.featuresTv2.text = featureList.getOrNull(1)
            binding.featuresTv3.text = featureList.getOrNull(2)
        }

        /**
         * Since the compared id depends on the switch, a user whose current id is a plan's monthly
         * id sees that card highlighted only while isSwitchEnabled is false.
         */
        private fun getCurrentDisplayedPlanId(model: CompletePlanDomainModel): String {
            return if (isSwitchEnabled) {
                model.productIdAnnual
            } else {
                model.productIdMonthly
            }
        }

        private fun getPrice(model: CompletePlanDomainModel): String {
            return if (isSwitchEnabled) {
                model.priceAnnual
            } else {
                model.priceMonthly
            }
        }

    }
}
