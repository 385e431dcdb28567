/*
 * Holds a new-member notification model and, when invoked with the home activity, passes its
 * account id to onAccountUpdated.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.models.pushnotification.NewFamilyMemberPushNotificationModel

internal class FamilyMemberPushHandler(private val model: NewFamilyMemberPushNotificationModel) : (HomeActivity) -> Unit {
    override fun invoke(homeActivity: HomeActivity) {
        homeActivity.onAccountUpdated(model.accountId)
    }
}
