/*
 * Creates a CreateFamilyWithNameUsecase for Koin from four scope lookups: the token, current-user
 * and family use cases, plus a family name validator.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.CreateFamilyWithNameUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateFamilyWithNameUsecaseDefinition : Function2<Scope, DefinitionParameters, CreateFamilyWithNameUsecase> {
    /**
     * Only GetTokenUsecase is named explicitly. The other three types are inferred from the
     * constructor's parameter types, so changing a parameter type changes which binding is
     * fetched.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CreateFamilyWithNameUsecase = CreateFamilyWithNameUsecase(
        getTokenUsecase = scope.get<GetTokenUsecase>(),
        getCurrentUserUsecase = scope.get(),
        familyUsecase = scope.get(),
        familyNameValidator = scope.get()
    )
}
