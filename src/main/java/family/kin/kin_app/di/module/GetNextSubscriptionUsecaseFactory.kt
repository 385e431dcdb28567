/*
 * Lets Koin create a GetNextSubscriptionUsecase, which takes no constructor arguments.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.GetNextSubscriptionUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetNextSubscriptionUsecaseFactory :
    Function2<Scope, DefinitionParameters, GetNextSubscriptionUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNextSubscriptionUsecase {
        // Neither scope nor parameters are read, so each call simply constructs a new instance.
        return GetNextSubscriptionUsecase()
    }
}
