/*
 * Koin definition that builds a new GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase on each
 * invoke, feeding it two dependencies from the scope and ignoring the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.landing.GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecaseDefinition :
    (Scope, DefinitionParameters) -> GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase {

    /**
     * Both scope.get() calls infer their target type from the usecase constructor's parameters,
     * and either call throws if the scope lacks a matching definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase =
        GetSignUpTermsOfServiceAndPrivacyPolicyTextUsecase(
            scope.get(),
            scope.get()
        )
}
