/*
 * Builds an EditProfileDetailsFragmentViewModel for Koin by resolving all seven of its constructor
 * dependencies from the given scope. The definition parameters are accepted only to fit the
 * Function2 shape that the scope blocks call, and they are never read. Anything a caller passes at
 * request time therefore has no effect on the result.
 */
package family.kin.kin_app.di.module

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.error.ErrorMapper
import family.kin.kin_app.ui.profile.editprofile.EditProfileDetailsFragmentViewModel
import family.kin.kin_app.usecase.compression.CompressImageUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.android.StringPluralsResourcesProvider
import family.kin.kin_app.util.android.StringResourcesProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditProfileDetailsFragmentViewModelFactory : Function2<Scope, DefinitionParameters,
    EditProfileDetailsFragmentViewModel> {
  /**
   * Each dependency is looked up by type alone. If any type has no definition reachable from this
   * scope, Koin throws and no view model is built.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): EditProfileDetailsFragmentViewModel =
      EditProfileDetailsFragmentViewModel(savedStateHandle = scope.get<SavedStateHandle>(),
          app = scope.get<Application>(),
          dispatchersProvider = scope.get<DispatchersProvider>(),
          compressImageUsecase = scope.get<CompressImageUsecase>(),
          stringPluralsResourcesProvider = scope.get<StringPluralsResourcesProvider>(),
          stringResourcesProvider = scope.get<StringResourcesProvider>(), errorMapper = scope.get<ErrorMapper>())
}
