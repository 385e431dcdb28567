/*
 * Koin definition that builds a CaptionAnimationManager through its create() factory; it ignores
 * both the scope and the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.chat.managechatmedia.CaptionAnimationManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CaptionAnimationManagerDefinition : Function2<Scope, DefinitionParameters, CaptionAnimationManager> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CaptionAnimationManager {
        return CaptionAnimationManager.create()
    }

}
