/*
 * Turns the raw member list into domain models under one of four filtering rules, each a subclass
 * of a sealed base that holds the list. Each subclass's type ties it to an Int code in the
 * companion, and requireType checks those codes. Calling filter drops excluded members first and
 * maps only the kept ones to domain models, in input order.
 */
package family.kin.kin_app.usecase.family.getfamilymembers

import androidx.annotation.IntDef
import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.domain.familymember.toFamilyMemberDomainModel
import family.kin.kin_app.responses.MemberMobileModel

sealed class SelectFamilyMembersFilterModel(
    protected val familyMembers: List<MemberMobileModel>
) {

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_EXCLUDE_MEMORIAL = 1
        const val TYPE_EXCLUDE_CURRENT_USER = 2
        const val TYPE_EXCLUDE_CURRENT_USER_AND_MEMORIAL = 3

        /**
         * Throws IllegalArgumentException through requireNotNull when the code is not one of the
         * four; for example 4 fails, while 0 passes because find returns the matching value 0, not
         * null.
         */
        fun requireType(type: Int) {
            requireNotNull(
                listOf(
                    TYPE_ALL,
                    TYPE_EXCLUDE_MEMORIAL,
                    TYPE_EXCLUDE_CURRENT_USER,
                    TYPE_EXCLUDE_CURRENT_USER_AND_MEMORIAL
                ).find {
                    it == type
                }
            )
        }
    }

    /**
     * Marks an Int that holds one of the TYPE_ codes.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_ALL, TYPE_EXCLUDE_MEMORIAL, TYPE_EXCLUDE_CURRENT_USER, TYPE_EXCLUDE_CURRENT_USER_AND_MEMORIAL)
    annotation class Type

    /**
     * Each subclass returns its matching constant, so an instance maps back to its code.
     */
    protected abstract val type: Int

    abstract fun filter(): List<FamilyMemberDomainModel>

    class All(familyMembers: List<MemberMobileModel>) : SelectFamilyMembersFilterModel(
        familyMembers
    ) {

        override val type: Int get()  = TYPE_ALL

        override fun filter(): List<FamilyMemberDomainModel> {
            return familyMembers.map(toFamilyMemberDomainModel())
        }
    }

    class ExcludeMemorial(familyMembers: List<MemberMobileModel>) : SelectFamilyMembersFilterModel(
        familyMembers
    ) {

        override val type: Int get() = TYPE_EXCLUDE_MEMORIAL

        override fun filter(): List<FamilyMemberDomainModel> {
            return familyMembers.filter {
                !it.isMemorial
            }.map(toFamilyMemberDomainModel())
        }
    }

    class ExcludeCurrentUser(
        private val currentUserId: String,
        familyMembers: List<MemberMobileModel>
    ) : SelectFamilyMembersFilterModel(familyMembers) {

        override val type: Int get() = TYPE_EXCLUDE_CURRENT_USER

        override fun filter(): List<FamilyMemberDomainModel> {
            return familyMembers.filter {
                it.id != currentUserId
            }.map(toFamilyMemberDomainModel())
        }
    }

    class ExcludeCurrentUserAndMemorial(
        private val currentUserId: String,
        familyMembers: List<MemberMobileModel>
    ) : SelectFamilyMembersFilterModel(familyMembers) {

        override val type: Int get() = TYPE_EXCLUDE_CURRENT_USER_AND_MEMORIAL

        override fun filter(): List<FamilyMemberDomainModel> {
            // Two passes, one per rule, and their order does not change the outcome. Given A
            // (current user), B (memorial) and C, only C is kept here, whereas ExcludeMemorial
            // keeps A and C, and ExcludeCurrentUser keeps B and C.
            return familyMembers.filter {
                it.id != currentUserId
            }.filter {
                !it.isMemorial
            }.map(toFamilyMemberDomainModel())
        }
    }
}
