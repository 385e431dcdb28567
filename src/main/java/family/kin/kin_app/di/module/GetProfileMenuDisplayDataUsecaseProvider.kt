/*
 * Creates a GetProfileMenuDisplayDataUsecase from four collaborators resolved in the requesting
 * Koin scope: the current-user and server-tiers usecases, byteToHumanReadableMapper and a string
 * manager.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.profilemenu.GetProfileMenuDisplayDataUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetProfileMenuDisplayDataUsecaseProvider : Function2<Scope, DefinitionParameters, GetProfileMenuDisplayDataUsecase> {
    /**
     * The parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetProfileMenuDisplayDataUsecase = GetProfileMenuDisplayDataUsecase(
        getCurrentUserUsecase = scope.get(),
        getServerTiersUsecase = scope.get(),
        byteToHumanReadableMapper = scope.get(),
        stringManager = scope.get()
    )
}
