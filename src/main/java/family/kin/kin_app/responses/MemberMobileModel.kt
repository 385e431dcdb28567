/*
 * Holds one family member's profile with nullable fields and offers accessors that fall back to
 * caller-supplied defaults or to localized text from a StringManager. The account kind is read by
 * comparing accountType with the companion constants. equals and hashCode are written by hand over
 * the same subset of fields, so equal instances hash alike; vanityName, unknownMember,
 * associatedInvites and chatMap play no part in either.
 */
package family.kin.kin_app.responses

import family.kin.kin_app.R
import family.kin.kin_app.util.AgeCalculator
import family.kin.kin_app.util.StringManager
import family.kin.kin_app.util.Util
import java.io.Serializable
import java.util.Date

class MemberMobileModel(
    var memberId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var vanityName: String? = null,
    var city: String? = null,
    var country: String? = null,
    var image: String? = null,
    var profileImage: MediaMobileModel? = null,
    var accountType: Int? = STANDARD,
    var address1: String? = null,
    var dateOfBirth: Date? = null,
    var metadata: MetadataAltMobileModel? = null,
    var unknownMember: Boolean = false,
    val associatedInvites: List<AssociatedInvitesMobileModel> = emptyList(),
    val chatMap: Map<String, String>?
) : Serializable {
    companion object {
        const val STANDARD = 0
        const val YOUNG_PERSONS = 1
        const val MEMORIAL = 2
        /**
         * Builds a member with every field null or empty and no chat map, with the account
         * explicitly marked STANDARD.
         */
        fun empty() = MemberMobileModel(chatMap = null).apply {
            accountType = STANDARD
        }
    }

    fun getFirstName(defaultFirstName: String): String = firstName ?: defaultFirstName
    fun getFirstNameOrUnknown(stringManager: StringManager): String = firstName ?: stringManager.format(R.string.unknown)
    fun getLastName(defaultLastName: String): String = lastName ?: defaultLastName
    val dateOfBirthString: String?
        @Deprecated("Uses a bad method")
        get() = dateOfBirth?.let { Util.dateToSimpleString(it) }

    fun getAgeOrNull(ageCalculator: AgeCalculator): Int? = dateOfBirth?.let { ageCalculator.calculate(it) }

    /**
     * A missing memberId yields an empty string rather than null.
     */
    val id: String
        get() = memberId ?: ""

    /**
     * Null parts are rendered by the string template as the text "null", so a member with only a
     * last name of Smith gives "null Smith".
     */
    val name: String
        get() = "$firstName $lastName"

    val isYoung: Boolean
        get() = accountType == YOUNG_PERSONS

    val isMemorial: Boolean
        get() = accountType == MEMORIAL

    fun getUsernameOrUnknown(stringManager: StringManager): String {
        val first = firstName
        val last = lastName
        // Both names must be present; if either is null, the generic unknown-user text is used
        // instead of a partial name.
        return if (first == null || last == null) {
            stringManager.format(R.string.unknown_user)
        } else {
            stringManager.format(R.string.username_text, first, last)
        }
    }

    fun hasAssociatedInvites() = associatedInvites.isNotEmpty()

    /**
     * Throws if memberId is null. Otherwise, if the chat map has an entry for the given family ID
     * it returns that value; if not, or if there is no map, it returns this member's own ID.
     */
    fun getChatMappedMemberIdOrCurrentId(currentFamilyId: String) =
        memberId!!.let { currentId ->
            chatMap?.getOrDefault(currentFamilyId, currentId) ?: currentId
        }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is MemberMobileModel)
            return false

        // Dates are compared by their text, and Kotlin turns a null date into "null", so two
        // members without a birth date still match.
        return other.memberId == memberId &&
            other.firstName == firstName &&
            other.lastName == lastName &&
            other.city == city &&
            other.country == country &&
            other.image == image &&
            other.profileImage?.id == profileImage?.id &&
            other.profileImage?.path == profileImage?.path &&
            other.accountType == accountType &&
            other.address1 == address1 &&
            other.dateOfBirth.toString() == dateOfBirth.toString() &&
            other.metadata?.dateOfDeath == metadata?.dateOfDeath &&
            other.metadata?.birthLocation == metadata?.birthLocation
    }

    override fun hashCode(): Int {
        // Starts from 17 × 31 and folds in each field that equals compares, in the same order,
        // using 0 for nulls.
        var hash = 527 + (memberId?.hashCode() ?: 0)
        hash = hash * 31 + (firstName?.hashCode() ?: 0)
        hash = hash * 31 + (lastName?.hashCode() ?: 0)
        hash = hash * 31 + (city?.hashCode() ?: 0)
        hash = hash * 31 + (country?.hashCode() ?: 0)
        hash = hash * 31 + (image?.hashCode() ?: 0)
        hash = hash * 31 + (profileImage?.id?.hashCode() ?: 0)
        hash = hash * 31 + (profileImage?.path?.hashCode() ?: 0)
        hash = hash * 31 + (accountType?.hashCode() ?: 0)
        hash = hash * 31 + (address1?.hashCode() ?: 0)
        hash = hash * 31 + (dateOfBirth?.toString()?.hashCode() ?: 0)
        hash = hash * 31 + (metadata?.dateOfDeath?.hashCode() ?: 0)
        hash = hash * 31 + (metadata?.birthLocation?.hashCode() ?: 0)
        return hash
    }
}
