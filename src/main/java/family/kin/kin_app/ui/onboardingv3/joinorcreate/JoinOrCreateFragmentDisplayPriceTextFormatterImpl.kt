/*
 * Fills one of two free-first-month string templates with the given price, using StringManager.
 */
package family.kin.kin_app.ui.onboardingv3.joinorcreate

import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager

class JoinOrCreateFragmentDisplayPriceTextFormatterImpl(private val stringManager: StringManager) : JoinOrCreateFragmentDisplayPriceTextFormatter{
    override fun format(priceToFormat: String, isSwitchMonthly: Boolean) : String {
        // For example, isSwitchMonthly true inserts the price into the monthly template, and false
        // inserts it into the annual one.
        if (isSwitchMonthly) {
            return stringManager.format(R.string.first_month_free_monthly_text, priceToFormat)
        }else{
            return stringManager.format(R.string.first_month_free_annual_text, priceToFormat)
        }
    }
}
