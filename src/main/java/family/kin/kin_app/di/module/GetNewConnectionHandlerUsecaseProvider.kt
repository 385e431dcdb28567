/*
 * Creates a GetNewConnectionHandlerUsecase, resolving its chat repository and non-fatal logger
 * from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.GetNewConnectionHandlerUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetNewConnectionHandlerUsecaseProvider : Function2<Scope, DefinitionParameters, GetNewConnectionHandlerUsecase> {
    /**
     * No definition parameters are consumed, so callers cannot override either dependency here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNewConnectionHandlerUsecase = GetNewConnectionHandlerUsecase(
        chatRepository = scope.get(),
       nonFatalLogger = scope.get(),
    )
}
