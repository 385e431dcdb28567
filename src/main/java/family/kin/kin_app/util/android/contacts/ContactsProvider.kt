/*
 * Loads device contacts, returned inside a Resource.
 */
package family.kin.kin_app.util.android.contacts

import family.kin.kin_app.domain.contact.ContactAndroidModel
import family.kin.kin_app.states.Resource

interface ContactsProvider {
    fun provide(): Resource<List<ContactAndroidModel>>
}
