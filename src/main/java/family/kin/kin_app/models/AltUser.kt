/*
 * Person profile record where the id and names default to empty strings and every other field
 * defaults to null.
 */
package family.kin.kin_app.models

import java.util.Date

data class AltUser(
    var userId: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var bornDate: Date? = null,
    var diedDate: Date? = null,
    var bornLocation: String? = null,
    var liveLocation: String? = null,
    var profileImageId: String? = null

)
