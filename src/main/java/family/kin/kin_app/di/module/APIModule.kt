/*
 * Binds three API clients, all typed API and told apart only by qualifier, so each lookup must
 * name one.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.api.API
import family.kin.kin_app.data.api.FileService
import family.kin.kin_app.data.api.NullableService
import family.kin.kin_app.data.api.Service
import org.koin.core.qualifier.named
import org.koin.dsl.module

val apiModule = module {
    // The qualifier is written fully qualified because the constant API would clash with the
    // imported API type.
    single<API>(named(family.kin.kin_app.di.API)) { Service.api }
    single<API>(named(family.kin.kin_app.di.NULLABLE_API)) { NullableService.api }
    single<API>(named(family.kin.kin_app.di.FILE_SERVICE_API)) { FileService.api }
}
