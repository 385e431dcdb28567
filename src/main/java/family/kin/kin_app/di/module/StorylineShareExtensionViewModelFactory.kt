/*
 * Produces ShareExtensionIntentReceiverActivityViewModel with the same dependencies and parameter
 * handling as ShareExtensionViewModelFactory. It reads a Uri and a Uri list from the definition
 * parameters and resolves the remaining five constructor arguments from the requesting scope.
 */
package family.kin.kin_app.di.module

import android.app.Application
import android.net.Uri

import family.kin.kin_app.ui.shareextension.ShareExtensionIntentReceiverActivityViewModel
import family.kin.kin_app.usecase.compression.CheckCompressionUsecase
import family.kin.kin_app.usecase.compression.CompressionUsecase
import family.kin.kin_app.usecase.login.CheckUserStateForOnboardingUsecase
import family.kin.kin_app.util.DispatchersProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StorylineShareExtensionViewModelFactory : Function2<Scope, DefinitionParameters, ShareExtensionIntentReceiverActivityViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShareExtensionIntentReceiverActivityViewModel {
        // Index 0 has to be supplied, but null is a valid value and reaches the constructor
        // unchanged.
        val uri: Uri? = parameters.elementAt(0, Uri::class)
        // Index 1 has to be supplied as well, so callers with no list still pass a null at that
        // position.
        val list: List<Uri>? = parameters.elementAt(1, List::class)
        // A null list becomes an empty list, so the view model always receives a non-null uris
        // value. For example, parameters (uri, null) give uris equal to an empty list.
        return ShareExtensionIntentReceiverActivityViewModel(
            app = scope.get(Application::class, null, null),
            dispatchersProvider= scope.get(DispatchersProvider::class, null, null),
            checkCompressionUsecase = scope.get(CheckCompressionUsecase::class, null, null),
            compressionUsecase = scope.get(CompressionUsecase::class, null, null),
            checkUserStateForOnboardingUsecase = scope.get(CheckUserStateForOnboardingUsecase::class, null, null),
            uri = uri,
            uris = list ?: emptyList()
        )
    }
}
