/*
 * Builds a TransferFileUsecase for Koin, whose only input is a destination directory path.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.TransferFileUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferFileUsecaseDefinition : (Scope, DefinitionParameters) -> TransferFileUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): TransferFileUsecase = TransferFileUsecase(
        destinationDirectoryPath = scope.get(String::class, named("persisted_multiple_media_origin_path_key")),
    )
}
