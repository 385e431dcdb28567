/*
 * Gathers the members of every family the user belongs to into one list, from families fetched
 * from the server and persisted.
 */
package family.kin.kin_app.usecase.family.getfamilymembers

import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.family.FamilyUsecase
import family.kin.kin_app.util.reactive.flatMap

class GetAllFamilyMembersInAllFamiliesUsecase(private val familyUsecase: FamilyUsecase) {
    suspend operator fun invoke(): Resource<List<MemberMobileModel>> {
        return familyUsecase.getUserFamiliesFromServerAndPersist()
            .flatMap { familyList ->
                val allMembers = familyList.flatMap { it.members }.distinctBy { it.memberId }
                allMembers.toResourceSuccess()
            }
    }
}
