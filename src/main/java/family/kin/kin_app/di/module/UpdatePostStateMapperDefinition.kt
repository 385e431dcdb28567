/*
 * Koin definition that builds UpdatePostStateMapperImpl from the MediaUploadRepository held by the
 * scope and returns it as the UpdatePostStateMapper interface, which the GetPostUsecase and
 * GetPostsHelper definitions request.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.repository.MediaUploadRepository
import family.kin.kin_app.usecase.post.UpdatePostStateMapper
import family.kin.kin_app.usecase.post.UpdatePostStateMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdatePostStateMapperDefinition : Function2<Scope, DefinitionParameters, UpdatePostStateMapper> {
  /**
   * The declared return type is the interface, so callers receive the Impl only as an
   * UpdatePostStateMapper.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdatePostStateMapper =
      UpdatePostStateMapperImpl(scope.get<MediaUploadRepository>())
}
