/*
 * Keeps the contacts whose display name contains the query, ignoring case, and returns the input
 * unchanged when the list or the query is empty.
 */
package family.kin.kin_app.ui.common.contacts

import family.kin.kin_app.domain.contact.ContactMobileModel

class ContactsListFilter(
    private val query: String,
    private val originalList: List<ContactMobileModel>
) {
    fun filter(): List<ContactMobileModel> {
        if (originalList.isEmpty()) return originalList
        if (query.isEmpty()) return originalList
        // Null and blank names never match a non-empty query.
        return originalList.filter { it.displayName != null }.filter { mobileModel ->
            mobileModel.displayName?.let { displayName ->
                return@let displayName.isNotBlank() && displayName.contains(query, true)
            } ?: return@filter false
        }
    }
}
