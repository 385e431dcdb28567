/*
 * Part of the backend stand-in (see BackendServer): the record of purchases that the Play Billing
 * stand-in issued, standing in for Google's receipt check. Only the billing stand-in writes it, and
 * only when a test sets a purchase there; POST /iap/v2/validate accepts nothing else.
 * The record is kept in the JVM's system properties, which every Robolectric sandbox (each with a
 * class loader of its own) shares: the billing stand-in of any sandbox reaches the backend that runs.
 */
package backend

object IssuedReceipts {

    private const val PREFIX = "backend.issuedReceipt."

    @JvmStatic
    fun record(purchaseToken: String, productId: String, signature: String) {
        System.setProperty(PREFIX + purchaseToken, "$productId $signature")
    }

    @JvmStatic
    fun isIssued(purchaseToken: String, productId: String, signature: String): Boolean =
        System.getProperty(PREFIX + purchaseToken) == "$productId $signature"
}
