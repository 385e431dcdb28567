/*
 * Reads device contacts from the contacts provider on the IO dispatcher and turns each contact
 * into one mobile model per email and per phone number. Each model gets a freshly generated id
 * plus the contact's display name and photo.
 */
package family.kin.kin_app.usecase.contacts

import family.kin.kin_app.domain.contact.ContactAndroidModel
import family.kin.kin_app.domain.contact.ContactMobileModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.UuidGenerator
import family.kin.kin_app.util.android.contacts.ContactsProvider
import family.kin.kin_app.util.reactive.flatMap
import kotlinx.coroutines.withContext

class GetContactsUsecase(
    private val dispatchersProvider: DispatchersProvider,
    private val contactsProvider: ContactsProvider,
    private val uuidGenerator: UuidGenerator
) {
    suspend operator fun invoke(): Resource<List<ContactMobileModel>> = withContext(dispatchersProvider.io) {
        contactsProvider.provide().flatMap { contacts ->
            toContacts(contacts).toResourceSuccess()
        }
    }

    /**
     * A contact with two emails and one phone number yields three models, with the emails first; a
     * contact with neither yields none. The photo uses photoUri and falls back to the thumbnail
     * only when photoUri is null.
     */
    private fun toContacts(contacts: List<ContactAndroidModel>) = contacts.map { contact ->
            contact.emails.map { contactEmailOrPhone ->
                ContactMobileModel(
                    uuidGenerator.generateUuid(),
                    contact.displayName,
                    contact.photoUri ?: contact.thumbnail,
                    contactEmailOrPhone
                )
            } + contact.phoneNumbers.map { contactEmailOrPhone ->
                ContactMobileModel(
                    uuidGenerator.generateUuid(),
                    contact.displayName,
                    contact.photoUri ?: contact.thumbnail,
                    contactEmailOrPhone
                )
            }
        }.flatten()
}
