/*
 * Holds a new memorial-account notification model and, when invoked with the home activity, passes
 * its account id to onAccountUpdated.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.models.pushnotification.NewMemorialAccountPushNotificationModel

internal class MemorialAccountPushHandler(private val model: NewMemorialAccountPushNotificationModel) : (HomeActivity) -> Unit {
    override fun invoke(homeActivity: HomeActivity) {
        homeActivity.onAccountUpdated(model.accountId)
    }
}
