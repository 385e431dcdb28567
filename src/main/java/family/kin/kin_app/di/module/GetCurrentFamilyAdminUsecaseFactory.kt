/*
 * Supplies Koin with a GetCurrentFamilyAdminUsecase wired to the family use case from the
 * resolving scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.GetCurrentFamilyAdminUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentFamilyAdminUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetCurrentFamilyAdminUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentFamilyAdminUsecase {
        // The definition parameters are ignored, and only the scope lookup feeds the constructor.
        return GetCurrentFamilyAdminUsecase(
            familyUsecase = scope.get(),
        )
    }
}
