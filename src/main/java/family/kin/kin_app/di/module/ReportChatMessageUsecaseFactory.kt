/*
 * Builds a ReportChatMessageUsecase for Koin, taking its chat repository from the scope passed in.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.report.ReportChatMessageUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportChatMessageUsecaseFactory : (Scope, DefinitionParameters) -> ReportChatMessageUsecase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportChatMessageUsecase {
        // The definition parameters are ignored, and the repository is matched by the constructor
        // parameter's declared type.
        return ReportChatMessageUsecase(
            chatRepository = scope.get(),
        )
    }
}
