/*
 * Applied to the home activity, this handler forwards the generic new-member notification's
 * account id to the activity's onAccountUpdated.
 */
package family.kin.kin_app.ui.home

import family.kin.kin_app.models.pushnotification.NewFamilyMemberGenericPushNotificationModel

internal class FamilyMemberGenericPushHandler(private val model: NewFamilyMemberGenericPushNotificationModel) : (HomeActivity) -> Unit {
    override fun invoke(homeActivity: HomeActivity) {
        homeActivity.onAccountUpdated(model.accountId)
    }
}
