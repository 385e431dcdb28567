/*
 * Two singleton cases that select the monthly or the annual product id.
 */
package family.kin.kin_app.domain.inapppurchases

sealed class InAppPurchasesProductIdQuery() {
    object Monthly : InAppPurchasesProductIdQuery()
    object Annual : InAppPurchasesProductIdQuery()
}
