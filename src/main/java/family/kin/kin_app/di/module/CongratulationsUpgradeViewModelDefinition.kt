/*
 * Builds a single Koin bean definition that ties CongratulationsUpgradeFragmentViewModel to
 * CongratulationsUpgradeFragmentViewModelFactory, adds it to the definitions of the scope being
 * declared, and then tags it as a view model definition.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.settings.upgrade.CongratulationsUpgradeFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers the view model as a factory definition in the given scope.
internal object CongratulationsUpgradeViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        // Not created at start and not overriding, so an existing definition of the same type and
        // qualifier is not replaced.
        val options = Options(false, false)
        val scopeQualifier: Qualifier = scopeDSL.scopeQualifier
        // Kind.Factory runs the factory on every request. The null qualifier and empty
        // secondary-type list leave the class as the only lookup key.
        val definition = BeanDefinition(
            scopeQualifier,
            CongratulationsUpgradeFragmentViewModel::class,
            null,
            CongratulationsUpgradeFragmentViewModelFactory,
            Kind.Factory,
            emptyList(),
            options,
        )
        scopeDSL.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
