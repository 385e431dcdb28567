/*
 * Receives purchase updates from the billing client and hands them on to whichever Listener is
 * currently set. A null purchase list is turned into an empty one, so receivers never see null.
 * Updates that arrive while no listener is set are dropped.
 */
package family.kin.kin_app.domain.inapppurchases.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class KinPurchasesUpdatedListener : PurchasesUpdatedListener {
    companion object {
        @Volatile
        var isInstantiated = false
    }

    /**
     * A second construction throws while the shared companion flag is still set.
     */
    init {
        if (isInstantiated) throw IllegalStateException("Do not create more than one KinPurchasesUpdatedListener")
        isInstantiated = true
    }

    var listener: Listener? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        listener?.onNewInAppPurchasesUpdated(
            billingResult,
            purchases ?: emptyList()
        )
    }

    interface Listener {
        fun onNewInAppPurchasesUpdated(billingResult: BillingResult, listOrPurchases: List<Purchase>)
    }
}
