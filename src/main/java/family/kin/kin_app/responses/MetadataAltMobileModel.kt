/*
 * Serializable mobile copy of the death date and birth location; both are optional.
 */
package family.kin.kin_app.responses

import java.io.Serializable

data class MetadataAltMobileModel(
    var dateOfDeath: String? = null,
    var birthLocation: String? = null
) : Serializable
