/*
 * Lets Koin create VerifyUserCanPurchaseSubscriptionUsecase, which needs no injected dependencies.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.inapppurchases.VerifyUserCanPurchaseSubscriptionUsecase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifyUserCanPurchaseSubscriptionUsecaseFactory :
    Function2<Scope, DefinitionParameters, VerifyUserCanPurchaseSubscriptionUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyUserCanPurchaseSubscriptionUsecase {
        // Scope and parameters go unused, and each invocation returns a fresh instance built with
        // the no-argument constructor.
        return VerifyUserCanPurchaseSubscriptionUsecase()
    }
}
