/*
 * Reads the device contacts through a content resolver and builds one ContactAndroidModel per
 * contacts row, ordered by contact id. For each row it runs two further queries keyed by the
 * contact id, one for email addresses and one for phone numbers. The phone query is skipped when
 * the row reports no phone number. Each query fetches a resolver from ContentResolverProvider
 * afresh, and a sub-query whose resolver or cursor is null contributes an empty list. Any
 * exception while building the list, including from the sub-queries, turns the whole result into a
 * DEFAULT_ERROR resource rather than a partial list.
 */
package family.kin.kin_app.util.android.contacts

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import family.kin.kin_app.domain.contact.ContactAndroidModel
import family.kin.kin_app.error.ErrorModelFactory
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.android.ContentResolverProvider

class ContactsProviderImpl(
    private val contentResolverProvider: ContentResolverProvider,
    private val errorModelFactory: ErrorModelFactory
) : ContactsProvider {

    private val PHONE_CONTENT_URI: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
    private val EMAIL_CONTENT_URI: Uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI

    private val EMAIL_PROJECTION = arrayOf(
        ContactsContract.CommonDataKinds.Email.CONTACT_ID,
        ContactsContract.CommonDataKinds.Email.DATA
    )

    private val NUMBER_PROJECTION = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE,
        ContactsContract.CommonDataKinds.Phone.LABEL
    )

    /**
     * Columns requested from the contacts table; the index lookups in getContacts resolve against
     * these names.
     */
    private val PROJECTION =
        arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.IN_VISIBLE_GROUP,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.STARRED,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )

    override fun provide(): Resource<List<ContactAndroidModel>> {
        return getContacts()
    }

    /**
     * A null selection returns every contact, sorted by _ID. A null resolver makes the safe call
     * yield a null cursor.
     */
    private fun createCursor() = contentResolverProvider.provide()?.query(
        ContactsContract.Contacts.CONTENT_URI,
        PROJECTION,
        null,
        null,
        ContactsContract.Contacts._ID
    )

    private fun getContacts(): Resource<List<ContactAndroidModel>> {
        // A null resolver or cursor yields DEFAULT_ERROR. An exception during reading is printed
        // and also yields DEFAULT_ERROR.
        val cursor = createCursor() ?: return errorModelFactory.createError(ErrorModelFactory.ErrorCode.DEFAULT_ERROR)

        val list: MutableList<ContactAndroidModel> = mutableListOf()
        try {
            // getColumnIndex returns -1 for a column not in the cursor.
            val ID = cursor.getColumnIndex(ContactsContract.Contacts._ID)

            val IN_VISIBLE_GROUP = cursor.getColumnIndex(ContactsContract.Contacts.IN_VISIBLE_GROUP)

            val DISPLAY_NAME = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

            val STARRED = cursor.getColumnIndex(ContactsContract.Contacts.STARRED)

            val PHOTO_URI = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)

            val PHOTO_THUMBNAIL_URI = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)

            val HAS_PHONE_NUMBER = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)


            // On an empty cursor, isAfterLast is already true, so the loop is skipped and an empty
            // success list is returned.
            cursor.moveToFirst()
            if (!cursor.isAfterLast) {
                do {

                    val userId: Long = cursor.getLong(ID)

                    val displayName: String? = getDisplayName(cursor, DISPLAY_NAME)

                    val photoUri: Uri? = getUri(cursor, PHOTO_URI)

                    val photoThumbnailUri: Uri? = getUri(cursor, PHOTO_THUMBNAIL_URI)

                    // Each contact costs one email query and up to one phone query, so 100
                    // contacts can mean up to 201 queries in total.
                    val emails: List<String> = getEmails(userId)

                    val phoneNumbers: List<String> = getPhoneNumbers(userId, cursor, HAS_PHONE_NUMBER)


                    list.add(
                        ContactAndroidModel(
                            userId,

                            displayName,

                            photoUri,
                            photoThumbnailUri,

                            emails,

                            phoneNumbers,
                        )
                    )

                } while (cursor.moveToNext())
            }
            // The catch block closes the cursor on the failure path, so it is closed on both
            // outcomes.
            cursor.close()

        } catch (e: Exception) {
            e.printStackTrace()
            cursor.close()
            return errorModelFactory.createError(ErrorModelFactory.ErrorCode.DEFAULT_ERROR)
        }

        return list.toResourceSuccess()
    }

    /**
     * Null or blank text gives null; anything else is passed to Uri.parse unchecked.
     */
    private fun getUri(
        cursor: Cursor,
        columnIndex: Int
    ): Uri? {
        val colString: String? = cursor.getString(columnIndex)
        return if (colString.isNullOrBlank()) {
            null
        } else {
            Uri.parse(colString)
        }
    }

    /**
     * A blank name such as "  " becomes null rather than an empty string.
     */
    private fun getDisplayName(
        cursor: Cursor,
        columnIndex: Int
    ): String? {
        val colString: String? = cursor.getString(columnIndex)
        return if (colString.isNullOrBlank()) {
            null
        } else {
            colString
        }
    }

    /**
     * The contact id is bound as a selection argument, so only that contact's email rows are
     * returned.
     */
    private fun getEmails(id: Long): List<String> {
        val c: Cursor? = contentResolverProvider.provide()?.query(
            EMAIL_CONTENT_URI,
            EMAIL_PROJECTION,
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
            arrayOf(id.toString()),
            null
        )
        val list: MutableList<String> = mutableListOf()
        c?.let { cursor ->
            val dataIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast.not()) {
                    val email: String? = cursor.getString(dataIndex)
                    // Rows with a null address are skipped instead of adding null.
                    email?.let { list.add(it) }
                    cursor.moveToNext()
                }
            }
            cursor.close()
        }
        return list
    }

    /**
     * HAS_PHONE_NUMBER is read from the main contacts cursor as text and parsed. "0" returns at
     * once without a query. Text that does not parse throws, which getContacts turns into
     * DEFAULT_ERROR.
     */
    private fun getPhoneNumbers(id: Long, cursor: Cursor, hasPhoneNumberColumnIndex: Int): List<String> {
        val hasPhoneNumInt: Int = cursor.getString(hasPhoneNumberColumnIndex).toInt()
        val list: MutableList<String> = mutableListOf()
        if (hasPhoneNumInt == 0) return emptyList()
        val c: Cursor? = contentResolverProvider.provide()?.query(
            PHONE_CONTENT_URI,
            NUMBER_PROJECTION,
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
            arrayOf(id.toString()),
            null
        )
        c?.let { cursor ->
            cursor.moveToFirst()
            val numberIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            while (!cursor.isAfterLast) {
                val number: String? = cursor.getString(numberIndex)
                number?.let {
                    // All whitespace is removed, so "+1 555 0100" is stored as "+15550100".
                    list.add(it.replace(Regex("\\s+"), "").trim())
                }
                cursor.moveToNext()
            }
            cursor.close()
        }
        return list
    }
}
