package family.kin.kin_app.domain.errormapper

/**
 * Maps a server error code to the title and body shown to the user, or null when the code has
 * none.
 */
interface ErrorMapper {
    fun map(errorCode: String?): ErrorModel?

    class ErrorModel(val title: String, val body: String)
}
