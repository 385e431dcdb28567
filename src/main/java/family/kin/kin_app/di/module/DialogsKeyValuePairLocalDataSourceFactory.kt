/*
 * Koin definition function that builds a key-value local data source backed by the shared
 * preferences and editor registered under the dialogs_sh_pref qualifier, plus the dispatchers
 * provider.
 */
package family.kin.kin_app.di.module

import android.content.SharedPreferences
import family.kin.kin_app.data.source.local.KeyValuePairLocalDataSource
import family.kin.kin_app.data.source.local.KeyValuePairLocalDataSourceImpl
import family.kin.kin_app.util.DispatchersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DialogsKeyValuePairLocalDataSourceFactory :
    (Scope, DefinitionParameters) -> KeyValuePairLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): KeyValuePairLocalDataSource {
        // Both lookups use the same qualifier; changing only one would pair these preferences with
        // an editor registered under another name.
        return KeyValuePairLocalDataSourceImpl(
            scope.get<DispatchersProvider>(),
            scope.get<SharedPreferences>(named("dialogs_sh_pref")),
            scope.get<SharedPreferences.Editor>(named("dialogs_sh_pref"))
        )
    }
}
