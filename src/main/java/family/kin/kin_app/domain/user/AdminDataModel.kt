package family.kin.kin_app.domain.user

data class AdminDataModel(
    val isCurrentUserAdmin : Boolean,
    val firstName : String,
    val lastName : String,
){
    /**
     * Joins with a single space, so an empty last name leaves a trailing space.
     */
    fun getFullName() = "$firstName $lastName"
}
