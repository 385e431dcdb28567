package family.kin.kin_app.ui.home

import family.kin.kin_app.models.pushnotification.NewJuniorAccountPushNotificationModel

/**
 * Holds a new junior-account notification model and, when invoked with the home activity, passes
 * its account id to onAccountUpdated.
 */
internal class JuniorAccountPushHandler(private val model: NewJuniorAccountPushNotificationModel) : (HomeActivity) -> Unit {
    override fun invoke(homeActivity: HomeActivity) {
        homeActivity.onAccountUpdated(model.accountId)
    }
}
