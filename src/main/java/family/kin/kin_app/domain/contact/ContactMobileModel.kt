/*
 * Holds a contact's id, name, image and info string, and derives display initials from the name,
 * falling back to a localized placeholder from StringManager.
 */
package family.kin.kin_app.domain.contact

import android.net.Uri
import family.kin.kin_app.R
import family.kin.kin_app.util.StringManager
import kotlin.text.Regex

data class ContactMobileModel(
    val id: String,
    val displayName: String?,
    val imageUri: Uri?,
    val contactInfo: String,
) {

    private companion object {
        /**
         * Matches runs of any whitespace so they collapse to single spaces before splitting, which
         * keeps empty words out.
         */
        private val findDuplicateWhiteSpacesPattern: Regex = Regex("\\s+")
    }

    /**
     * @return format "JV" or "J" or [R.string.na_text] by [ContactMobileModel.displayName] value
     */
    fun getInitials(stringManager: StringManager): String {
        val nameString = displayName
        return when {
            // Null, empty or whitespace-only names give the placeholder.
            nameString.isNullOrBlank() -> stringManager.format(R.string.na_text)
            else -> nameString
                .trim()
                .replace(findDuplicateWhiteSpacesPattern, " ")
                .split(" ")
                .takeIf { it.isNotEmpty() }
                ?.map { it.first() }
                ?.let { initialList ->
                    val count = initialList.count()
                    when {
                        count == 1 -> "${initialList[0]}"
                        // Reached with two or more words; for example "John Van Dyke" gives "JV".
                        count.dec() > 0 -> "${initialList[0]}${initialList[1]}"
                        else -> stringManager.format(R.string.na_text)
                    }
                }
                ?: stringManager.format(R.string.na_text)
        }
    }

}
