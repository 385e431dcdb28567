/*
 * Holds only the userId string, as the body of a request to block that user.
 */
package family.kin.kin_app.data.api.requestmodel

class BlockAUserServerRequestModel(
    val userId: String,
)
