/*
 * Koin definition that builds a new GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase on each
 * invoke, feeding it two dependencies from the scope and ignoring the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.landing.GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSignInTermsOfServiceAndPrivacyPolicyTextUsecaseDefinition :
    (Scope, DefinitionParameters) -> GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase {

    /**
     * Both scope.get() calls infer their target type from the usecase constructor's parameters, so
     * reordering or retyping those parameters changes what gets resolved here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase =
        GetSignInTermsOfServiceAndPrivacyPolicyTextUsecase(
            scope.get(),
            scope.get()
        )
}
