/*
 * Registers the chat media screen's dependencies into a Koin scope. CaptionAnimationManager is a
 * factory, built again on every request, and ManageChatMediaFragmentViewModel is registered as a
 * view model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.chat.managechatmedia.CaptionAnimationManager
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

internal object ManageChatMediaModule : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL): Unit = with(scope) {
        factory<CaptionAnimationManager>(definition = CaptionAnimationManagerDefinition)
        viewModel<ManageChatMediaFragmentViewModel>(definition = ManageChatMediaViewModelDefinition)
    }
}
