/*
 * Defines a Realm-stored member record with nullable profile fields, a linked profile `Media` and
 * a list of chat mappings. Three companion constants give the numeric `accountType` codes, and the
 * predicate methods compare against them.
 */
package family.kin.kin_app.responses

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

open class Member(
    @PrimaryKey
    var memberId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var vanityName: String? = null,
    var city: String? = null,
    var country: String? = null,
    var image: String? = null,
    var profileImage: Media? = null,
    var accountType: Int? = 0,
    var address1: String? = null,
    var dateOfBirth: Date? = null,
    var metadata: MetadataAlt? = null,
    var unknownMember: Boolean = false,
    var chatMapDbModelList: RealmList<ChatMapDbModel>? = null
) : RealmObject(), Serializable {
    companion object {
        const val STANDARD = 0
        const val YOUNG_PERSONS = 1
        const val MEMORIAL = 2
    }

    /**
     * Gives callers a non-null key: it is the empty string when `memberId` is null.
     */
    val id: String
        get() {
            return this.memberId ?: ""
        }

    val name: String
        get() {
            // Nulls are interpolated literally, so firstName "Ann" with lastName null yields "Ann
            // null".
            return "$firstName $lastName"
        }

    /**
     * A new member has `accountType` 0 and counts as standard; a null `accountType` makes all
     * three checks false.
     */
    fun isStandard(): Boolean {
        return (this.accountType == STANDARD)
    }

    fun isYoung(): Boolean {
        return (this.accountType == YOUNG_PERSONS)
    }

    fun isMemorial(): Boolean {
        return (this.accountType == MEMORIAL)
    }
}
