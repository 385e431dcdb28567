/*
 * Builds a DeleteTemporaryMediaUsecase for Koin from two scope lookups. One is the file deletion
 * use case and the other is the local data source for temporary media, both resolved by type.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.MediaTemporaryLocalDataSource
import family.kin.kin_app.usecase.DeleteTemporaryMediaUsecase
import family.kin.kin_app.usecase.file.DeleteFileUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteTemporaryMediaUsecaseDefinition : (Scope, DefinitionParameters) -> DeleteTemporaryMediaUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): DeleteTemporaryMediaUsecase = DeleteTemporaryMediaUsecase(
        deleteFileUsecase = scope.get(DeleteFileUsecase::class),
        mediaTemporaryLocalDataSource = scope.get(MediaTemporaryLocalDataSource::class),
    )
}
