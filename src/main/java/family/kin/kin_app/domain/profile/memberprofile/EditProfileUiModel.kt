/*
 * Pairs a user's profile data with the edit-screen cell models, keyed by string.
 */
package family.kin.kin_app.domain.profile.memberprofile

import family.kin.kin_app.domain.profile.UserProfileDataModel
import family.kin.kin_app.ui.profile.editprofile.EditProfileDetailsFragmentViewModel

data class EditProfileUiModel(
    val user: UserProfileDataModel,
    val data: Map<String, EditProfileDetailsFragmentViewModel.ProfileCellModel>
) {

}
