/*
 * UI model for one family member in a people picker: id, name, image path.
 */
package family.kin.kin_app.ui.common.selectpeople.model

data class SelectFamilyMemberUiModel(
    val id: String,
    val name: String,
    val profileImagePath: String
)
