package family.kin.kin_app.responses

import java.io.Serializable

/**
 * Storage in bytes; all three at -1 means the usage is not known.
 */
data class UserStorageUseMobileModel(
    val total: Long,
    val used: Long,
    val remaining: Long
) : Serializable
