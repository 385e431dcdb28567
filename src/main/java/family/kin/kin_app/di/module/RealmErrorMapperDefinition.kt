/*
 * Koin definition that creates the Realm error mapper with the Android context from Koin;
 * androidContext() throws if the Koin application was started without an Android context.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.database.realm.RealmErrorMapper
import family.kin.kin_app.data.database.realm.RealmErrorMapperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RealmErrorMapperDefinition : (Scope, DefinitionParameters) -> RealmErrorMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RealmErrorMapper {
        return RealmErrorMapperImpl(
            context = scope.androidContext()
        )
    }
}
