/*
 * Koin definition function producing a new MediaBucketsIdsSingleQueryMapper per call; it needs
 * nothing from the scope and ignores the definition parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.querymapper.buckets.MediaBucketsIdsSingleQueryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MediaBucketsIdsSingleQueryMapperFactory :
    (Scope, DefinitionParameters) -> MediaBucketsIdsSingleQueryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MediaBucketsIdsSingleQueryMapper {
        return MediaBucketsIdsSingleQueryMapper()
    }
}
