/*
 * Koin definition that builds a new AndroidVersionCodeProviderImpl on each invoke and returns it
 * typed as the AndroidVersionCodeProvider interface. It takes nothing from the scope and ignores
 * the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.android.AndroidVersionCodeProvider
import family.kin.kin_app.util.android.AndroidVersionCodeProviderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AndroidVersionCodeProviderDefinition : (Scope, DefinitionParameters) -> AndroidVersionCodeProvider {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AndroidVersionCodeProvider =
        AndroidVersionCodeProviderImpl()

}
