/*
 * Creates a FutureMessagesFragmentViewModel for Koin using only definitions from the scope. These
 * are the SavedStateHandle, the Application, a dispatcher provider and an admin check. They also
 * include use cases that load future messages and their messages, delete a message or one of its
 * recipients, and a media image loader.
 */
package family.kin.kin_app.di.module

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragmentViewModel
import family.kin.kin_app.usecase.IsCurrentUserAdminUsecase
import family.kin.kin_app.usecase.future.DeleteFutureMessageUsecase
import family.kin.kin_app.usecase.future.DeleteRecipientFromFutureMessageUsecase
import family.kin.kin_app.usecase.future.GetFutureMessageMessagesUsecase
import family.kin.kin_app.usecase.future.GetFutureMessagesModelUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.media.MediaImageLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FutureMessagesFragmentViewModelFactory :
    Function2<Scope, DefinitionParameters, FutureMessagesFragmentViewModel> {
    /**
     * Nothing is read from the definition parameters, so callers need not pass any. Each call
     * resolves every dependency again and returns a new view model. A dependency with no
     * definition in the scope makes Koin throw.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): FutureMessagesFragmentViewModel {
        return FutureMessagesFragmentViewModel(
            savedStateHandle = scope.get(SavedStateHandle::class),
            app = scope.get(Application::class),
            dispatchersProvider = scope.get(DispatchersProvider::class),
            isCurrentUserAdminUsecase = scope.get(IsCurrentUserAdminUsecase::class),
            getFutureMessagesModelUsecase = scope.get(GetFutureMessagesModelUsecase::class),
            getFutureMessageMessagesUsecase = scope.get(GetFutureMessageMessagesUsecase::class),
            deleteFutureMessageUsecase = scope.get(DeleteFutureMessageUsecase::class),
            deleteRecipientFromFutureMessageUsecase = scope.get(DeleteRecipientFromFutureMessageUsecase::class),
            mediaImageLoader = scope.get(MediaImageLoader::class)
        )
    }
}
