package family.kin.kin_app.domain.family

/**
 * Request model for updating a family.
 */
data class UpdateFamilyServerRequestModel(
    val bearerToken: String,
    val familyId: String,
    val body: Body,
) {
    /**
     * Not a data class, so the outer model's equality compares Body by reference.
     */
    class Body(
        val name: String,
    )
}
