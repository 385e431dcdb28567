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
internal object ShareExtensionViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        // Not created at start, and may not override another definition of this type.
        val options = Options(false, false)
        val scopeQualifier: Qualifier = scopeDSL.scopeQualifier
        // Same type and null qualifier as StorylineShareExtensionViewModelDefinition, so only one of
        // the two may be applied to a given scope.
        val definition = BeanDefinition(
            scopeQualifier,
            ShareExtensionIntentReceiverActivityViewModel::class,
            null,
            ShareExtensionViewModelFactory,
            Kind.Factory,
            emptyList(),
            options,
        )
        scopeDSL.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
