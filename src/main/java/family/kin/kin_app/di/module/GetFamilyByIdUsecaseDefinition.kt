/*
 * Supplies Koin with a GetFamilyByIdUsecase built around the family repository found in the
 * requesting scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.GetFamilyByIdUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFamilyByIdUsecaseDefinition : Function2<Scope, DefinitionParameters, GetFamilyByIdUsecase> {
        override fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
        ): GetFamilyByIdUsecase {
            // The repository type is inferred from the constructor parameter, and a missing
            // binding makes this lookup throw.
            return GetFamilyByIdUsecase(
                familyRepository = scope.get()
            )
        }
    }
