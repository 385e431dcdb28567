/*
 * Immutable storage figures from the server, with the same three fields as UserStorageUseDbModel.
 */
package family.kin.kin_app.responses

data class UserStorageUseServerModel(
    val total: Long,
    val used: Long,
    val remaining: Long
)
