/*
 * Builds a PersistTemporaryFileUsecase for Koin from the Application, a temporary files directory,
 * a file writer and a dispatchers provider, all resolved from the scope.
 */
package family.kin.kin_app.di.module

import android.app.Application

import family.kin.kin_app.usecase.PersistTemporaryFileUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PersistTemporaryFileUsecaseFactory : Function2<Scope, DefinitionParameters, PersistTemporaryFileUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PersistTemporaryFileUsecase =
        PersistTemporaryFileUsecase(
            application = scope.get<Application>(),
            temporaryFilesDirectory = scope.get(named("temporary_file")),
            fileWriter = scope.get(),
            dispatchersProvider = scope.get()
        )

}
