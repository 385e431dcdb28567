/*
 * Combines the image and video compression use cases, both resolved from the Koin scope, into one
 * CompressV2Usecase, so building it also resolves everything those two need.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.compression.CompressImageV2Usecase
import family.kin.kin_app.usecase.compression.CompressV2Usecase
import family.kin.kin_app.usecase.compression.CompressVideoV2Usecase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CompressV2UsecaseFactory : Function2<Scope, DefinitionParameters, CompressV2Usecase> {
  /**
   * The image use case is resolved before the video one, following argument order. If the first
   * lookup throws, the second is never attempted.
   */
  override fun invoke(
    scope: Scope,
    parameters: DefinitionParameters
  ): CompressV2Usecase = CompressV2Usecase(
    compressImageV2Usecase = scope.get<CompressImageV2Usecase>(),
    compressVideoV2Usecase = scope.get<CompressVideoV2Usecase>(),
  )
}
