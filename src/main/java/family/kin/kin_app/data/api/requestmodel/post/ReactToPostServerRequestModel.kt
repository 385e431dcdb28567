/*
 * Carries a single reaction string, which the type allows to be null.
 */
package family.kin.kin_app.data.api.requestmodel.post

import java.io.Serializable

data class ReactToPostServerRequestModel(
    val reaction: String?
): Serializable
