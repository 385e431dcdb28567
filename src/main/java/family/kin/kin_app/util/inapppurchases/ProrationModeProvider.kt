/*
 * Contract for choosing the proration mode used when switching from the old subscription SKU to
 * the new one, wrapped in a Resource.
 */
package family.kin.kin_app.util.inapppurchases

import com.android.billingclient.api.SkuDetails
import family.kin.kin_app.domain.tier.NewTierMobileModel
import family.kin.kin_app.states.Resource

interface ProrationModeProvider {
    fun provide(
            tiers: List<NewTierMobileModel>,
            new: SkuDetails,
            old: SkuDetails): Resource<Int>
}
