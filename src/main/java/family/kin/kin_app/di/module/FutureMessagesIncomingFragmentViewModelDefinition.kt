/*
 * Registers FutureMessagesIncomingFragmentViewModel in the scope being declared, backed by
 * FutureMessagesIncomingFragmentViewModelFactory, and flags it as a view model for Koin's view
 * model getters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object FutureMessagesIncomingFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    /**
     * Registers the view model as a factory definition of the scope.
     */
    override fun invoke(scope: ScopeDSL) {
        // As a Factory kind with no qualifier, each lookup by this class creates a fresh view
        // model. The options keep eager creation and override switched off.
        val definition = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = FutureMessagesIncomingFragmentViewModel::class,
            qualifier = null,
            definition = FutureMessagesIncomingFragmentViewModelFactory,
            kind = Kind.Factory,
            secondaryTypes = listOf(),
            options = Options(false, false)
        )
        scope.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
