/*
 * Request body whose four fields, including a MetadataAlt payload, are all optional and null by
 * default.
 */
package family.kin.kin_app.models

import family.kin.kin_app.responses.MetadataAlt

data class AltUserRequest(
    var dateOfBirth: String? = null,
    var address1: String? = null,
    var profileImageId: String? = null,
    var metadata: MetadataAlt? = null
)
