/*
 * Holds a device contact's id, name, photo URIs and reassignable email and phone lists.
 */
package family.kin.kin_app.domain.contact

import android.net.Uri

data class ContactAndroidModel(
    val id: Long,
    val displayName: String?,
    val photoUri: Uri?,
    val thumbnail: Uri?,
    var emails: List<String>,
    var phoneNumbers: List<String>,
)
