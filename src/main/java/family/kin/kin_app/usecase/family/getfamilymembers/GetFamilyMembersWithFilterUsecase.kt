/*
 * Asks the factory for the filter model matching a type code, then chains onto that result with
 * flatMap, which runs the model's filter, sorts the kept members by name and wraps the list as a
 * success Resource.
 */
package family.kin.kin_app.usecase.family.getfamilymembers

import family.kin.kin_app.domain.familymember.FamilyMemberDomainModel
import family.kin.kin_app.extensions.toResourceSuccess
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap

class GetFamilyMembersWithFilterUsecase(
    private val selectFamilyMembersFilterModelFactory: SelectFamilyMembersFilterModelFactory
) {

    suspend operator fun invoke(
        filterModelType: Int
    ): Resource<List<FamilyMemberDomainModel>> {
        return selectFamilyMembersFilterModelFactory
            .create(filterModelType)
            .flatMap { selectFamilyMembersFilterModel ->
                selectFamilyMembersFilterModel
                    .filter()
                    .sortedBy {
                        // sortedBy is stable, so members with equal names keep the order the
                        // filter produced.
                        it.name
                    }
                    .toResourceSuccess()
            }
    }
}
