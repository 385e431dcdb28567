/*
 * Builds a FileUploadUsecase for Koin from three scope lookups by type. These are the upload
 * repository, the token use case and the current family UUID use case. Resolution fails with a
 * Koin exception if any of them is unbound.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.FileUploadRepository
import family.kin.kin_app.usecase.FileUploadUsecase
import family.kin.kin_app.usecase.family.GetCurrentFamilyUuidUsecase
import family.kin.kin_app.usecase.token.GetTokenUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileUploadUsecaseDefinition : (Scope, DefinitionParameters) -> FileUploadUsecase {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): FileUploadUsecase = FileUploadUsecase(
        fileUploadRepository = scope.get(FileUploadRepository::class),
        getTokenUsecase = scope.get(GetTokenUsecase::class),
        getCurrentFamilyUuidUsecase = scope.get(GetCurrentFamilyUuidUsecase::class),
    )
}
