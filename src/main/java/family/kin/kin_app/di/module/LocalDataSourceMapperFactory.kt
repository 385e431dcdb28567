/*
 * Koin definition function that creates a mapper from Post to PostMobileModel by passing a
 * scope-bound converter to LocalDataSourceMapper.create.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.responses.Post
import family.kin.kin_app.responses.PostMobileModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocalDataSourceMapperFactory : (Scope, DefinitionParameters) -> LocalDataSourceMapper<Post, PostMobileModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocalDataSourceMapper<Post, PostMobileModel> {
        // The converter keeps the scope and resolves Gson on each conversion, not here.
        return LocalDataSourceMapper.create(PostToMobileModelConverter(scope))
    }
}
