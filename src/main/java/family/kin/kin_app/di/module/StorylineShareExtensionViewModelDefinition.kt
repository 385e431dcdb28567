/*
 * Registers ShareExtensionIntentReceiverActivityViewModel under the scope qualifier, this time
 * backed by StorylineShareExtensionViewModelFactory. The result is a factory-kind definition
 * marked as a view model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.shareextension.ShareExtensionIntentReceiverActivityViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers the view model as a factory definition in the given scope.
internal object StorylineShareExtensionViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        // With override off, adding a second definition of the same class, null qualifier and
        // scope to the same set is rejected rather than replacing the first one.
        val options = Options(false, false)
        val scopeQualifier: Qualifier = scopeDSL.scopeQualifier
        // It shares its key with ShareExtensionViewModelDefinition, so only the factory passed
        // here differs between the two.
        val definition = BeanDefinition(
            scopeQualifier,
            ShareExtensionIntentReceiverActivityViewModel::class,
            null,
            StorylineShareExtensionViewModelFactory,
            Kind.Factory,
            emptyList(),
            options,
        )
        scopeDSL.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
