/*
 * Builds the price line for the join-or-create screen from a price string.
 */
package family.kin.kin_app.ui.onboardingv3.joinorcreate

interface JoinOrCreateFragmentDisplayPriceTextFormatter{
    fun format(priceToFormat: String, isSwitchMonthly: Boolean) : String
}
