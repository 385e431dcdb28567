/*
 * Declares InviteYoungFunctionalityFragmentViewModel inside whatever scope is being built.
 * InviteYoungViewModelFactory supplies the instances, and setIsViewModel marks the definition once
 * it has been added.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

// Registers the view model as a factory definition in the given scope.
internal object InviteYoungViewModelDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDSL: ScopeDSL) {
        // Both flags are off: no eager creation and no override of an equal definition.
        val options = Options(false, false)
        val scopeQualifier: Qualifier = scopeDSL.scopeQualifier
        // The definition is keyed by the scope qualifier, the view model class and a null
        // qualifier. As a factory, it yields a new instance per request.
        val definition = BeanDefinition(
            scopeQualifier,
            InviteYoungFunctionalityFragmentViewModel::class,
            null,
            InviteYoungViewModelFactory,
            Kind.Factory,
            emptyList(),
            options,
        )
        scopeDSL.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
