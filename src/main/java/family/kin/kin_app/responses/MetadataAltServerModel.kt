/*
 * Serializable server form of the death date and birth location, both nullable.
 */
package family.kin.kin_app.responses

import java.io.Serializable

class MetadataAltServerModel(
    var dateOfDeath: String? = null,
    var birthLocation: String? = null
) : Serializable
