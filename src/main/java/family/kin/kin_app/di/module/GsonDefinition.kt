/*
 * Koin definition that returns a new default-configured Gson on every invoke. The scope and
 * parameters are unused.
 */
package family.kin.kin_app.di.module

import com.google.gson.Gson

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonDefinition : (Scope, DefinitionParameters) -> Gson {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson =
        Gson()
}
