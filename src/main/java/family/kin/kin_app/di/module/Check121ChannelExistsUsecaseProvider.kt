/*
 * Creates a Check121ChannelExistsUsecase from the requesting Koin scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.chat.Check121ChannelExistsUsecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object Check121ChannelExistsUsecaseProvider : Function2<Scope, DefinitionParameters, Check121ChannelExistsUsecase> {
    /**
     * scope.get() takes its type from the constructor parameter it fills, and Koin throws if that
     * type has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Check121ChannelExistsUsecase = Check121ChannelExistsUsecase(
        getAllChannelsThatBelongToCurrentContextUsecase = scope.get(),
    )
}
