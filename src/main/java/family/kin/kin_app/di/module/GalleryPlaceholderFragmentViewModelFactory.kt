/*
 * Builds GalleryPlaceholderFragmentViewModel for Koin from the analytics and string managers held
 * in the scope.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.analytics.AnalyticsManager
import family.kin.kin_app.ui.galleryplaceholder.GalleryPlaceholderFragmentViewModel
import family.kin.kin_app.util.StringManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GalleryPlaceholderFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    GalleryPlaceholderFragmentViewModel> {
  /**
   * The definition parameters are ignored. Each dependency is looked up by class alone, with no
   * qualifier and no parameters, so both types must already be bound in the scope.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GalleryPlaceholderFragmentViewModel =
      GalleryPlaceholderFragmentViewModel(scope.get<AnalyticsManager>(AnalyticsManager::class, null,
      null), scope.get<StringManager>(StringManager::class, null, null))
}
