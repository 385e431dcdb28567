/*
 * Part of the backend stand-in (see BackendServer): the record of purchases that the Play Billing
 * stand-in issued, standing in for Google's receipt check. Only the billing stand-in writes it, and
 * only when a test sets a purchase there; POST /iap/v2/validate accepts nothing else.
 */
package backend

object IssuedReceipts {

    private class Receipt(val productId: String, val signature: String)

    private val issued = HashMap<String, Receipt>()

    @JvmStatic
    @Synchronized
    fun record(purchaseToken: String, productId: String, signature: String) {
        issued[purchaseToken] = Receipt(productId, signature)
    }

    @JvmStatic
    @Synchronized
    fun isIssued(purchaseToken: String, productId: String, signature: String): Boolean =
        issued[purchaseToken]?.let { it.productId == productId && it.signature == signature } == true
}
