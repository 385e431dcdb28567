/*
 * Koin definition function that assembles the media buckets local data source from the
 * RealmDatabase and three query mappers, all resolved from the calling scope when the definition
 * runs.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.database.realm.RealmDatabase
import family.kin.kin_app.data.source.local.MediaBucketsLocalDataSource
import family.kin.kin_app.data.source.local.MediaBucketsLocalDataSourceImpl
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsQueryMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketIdsTransactionQueryMapper
import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketsIdsSingleQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaBucketsLocalDataSourceFactory : (Scope, DefinitionParameters) -> MediaBucketsLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MediaBucketsLocalDataSource {
        // Arguments are positional, with the single-query mapper ahead of the ids query and
        // transaction mappers to match the constructor; each type must be registered in the scope.
        return MediaBucketsLocalDataSourceImpl(
            scope.get<RealmDatabase>(),
            scope.get<MediaBucketsIdsSingleQueryMapper>(),
            scope.get<MediaBucketIdsQueryMapper>(),
            scope.get<MediaBucketIdsTransactionQueryMapper>()
        )
    }
}
