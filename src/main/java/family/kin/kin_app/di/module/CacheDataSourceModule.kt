/*
 * Binds one shared instance of UtilityCacheDataSourceImpl as UtilityCacheDataSource in Koin.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.cache.UtilityCacheDataSource
import family.kin.kin_app.data.source.cache.UtilityCacheDataSourceImpl

import org.koin.dsl.module

val cacheDataSourceModule = module {
    single<UtilityCacheDataSource> { UtilityCacheDataSourceImpl() }
}
