/*
 * A factory for a factory: gives Koin a way to build SelectFamilyMembersFilterModelFactory from
 * the current-user use case, the family use case and the error-model factory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.family.getfamilymembers.SelectFamilyMembersFilterModelFactory

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectFamilyMembersFilterModelFactoryFactory :
    Function2<Scope, DefinitionParameters, SelectFamilyMembersFilterModelFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectFamilyMembersFilterModelFactory {
        // Every dependency comes from the scope passed in, and the parameters argument is ignored.
        return SelectFamilyMembersFilterModelFactory(
            getCurrentUserUsecase = scope.get(),
            familyUsecase = scope.get(),
            errorModelFactory = scope.get(),
        )
    }
}
