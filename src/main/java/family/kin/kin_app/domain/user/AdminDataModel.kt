/*
 * Carries a user's name and an admin flag, and the flag is readable only through
 * isCurrentUserAdmin.
 */
package family.kin.kin_app.domain.user

data class AdminDataModel(
    private val isAdmin : Boolean,
    val firstName : String,
    val lastName : String,
){
    fun isCurrentUserAdmin() = isAdmin

    fun getFullName() = "$firstName $lastName"
}
