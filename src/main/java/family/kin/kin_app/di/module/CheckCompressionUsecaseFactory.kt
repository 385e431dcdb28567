/*
 * Builds a CheckCompressionUsecase for Koin by constructing its two nested checks by hand from
 * dependencies resolved in the given scope; the definition parameters are ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.compression.CheckCompressionUsecase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckCompressionUsecaseFactory :
    Function2<Scope, DefinitionParameters, CheckCompressionUsecase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckCompressionUsecase =
        CheckCompressionUsecase(
            checkBeforeCompressionUsecase = CheckCompressionUsecase.CheckBeforeCompressionUsecase(
                filterMediaItemsUsecase = scope.get(),
                stringPluralsResourcesProvider = scope.get()
            ),
            checkAfterCompressionUsecase = CheckCompressionUsecase.CheckAfterCompressionUsecase(
                stringPluralsResourcesProvider = scope.get()
            )
        )
}
