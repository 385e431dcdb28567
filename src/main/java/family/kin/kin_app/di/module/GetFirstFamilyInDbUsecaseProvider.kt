/*
 * Creates a GetFirstFamilyInDbUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.GetFirstFamilyInDbUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFirstFamilyInDbUsecaseProvider : Function2<Scope, DefinitionParameters, GetFirstFamilyInDbUsecase> {
    /**
     * Only the family repository is resolved, and any definition parameters the caller passes are
     * not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFirstFamilyInDbUsecase = GetFirstFamilyInDbUsecase(
        familyRepository = scope.get(),
    )
}
