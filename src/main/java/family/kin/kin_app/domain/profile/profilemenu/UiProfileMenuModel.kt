/*
 * Holds the values shown in the profile menu: name, image, plan text and plan progress.
 */
package family.kin.kin_app.domain.profile.profilemenu

class UiProfileMenuModel(
    val isUserInServiceLevelDifferentThan0: Boolean,
    val userName: String,
    val profileImageUrl: String,
    val currentPlanText: String,
    val currentPlanProgressText: String,
    val currentPlanProgressBarProgress: Int
) {

}
