/*
 * Builds a RemoveTemporaryFilesUsecase for Koin from a temporary files directory and a dispatchers
 * provider resolved in the scope; the parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.RemoveTemporaryFilesUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RemoveTemporaryFilesUsecaseFactory :
    Function2<Scope, DefinitionParameters, RemoveTemporaryFilesUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveTemporaryFilesUsecase =
        RemoveTemporaryFilesUsecase(
            temporaryFilesDirectory = scope.get(named("temporary_file")),
            dispatchersProvider = scope.get()
        )
}
