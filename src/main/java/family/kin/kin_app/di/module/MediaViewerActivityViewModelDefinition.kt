/*
 * Adds a factory bean definition for MediaViewerActivityViewModel to the scope being declared,
 * built by MediaViewerActivityViewModelFactory. It also sets the view model flag so Koin's view
 * model resolution handles it.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.mediaviewer.MediaViewerActivityViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object MediaViewerActivityViewModelDefinition : Function1<ScopeDSL, Unit> {
    /**
     * Registers the view model as a factory definition of the scope.
     */
    override fun invoke(scope: ScopeDSL) {
        // Factory kind means no instance is cached, so each resolution calls the factory once. No
        // qualifier or secondary types are declared.
        val definition = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = MediaViewerActivityViewModel::class,
            qualifier = null,
            definition = MediaViewerActivityViewModelFactory,
            kind = Kind.Factory,
            secondaryTypes = listOf(),
            options = Options(false, false)
        )
        scope.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
