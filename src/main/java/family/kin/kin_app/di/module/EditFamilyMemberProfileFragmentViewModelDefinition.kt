/*
 * Builds a Koin bean definition that links EditFamilyMemberProfileFragmentViewModel to
 * EditFamilyMemberProfileFragmentViewModelFactory and adds it to the scope being declared. It then
 * marks the definition as a view model so Koin's view model lookup can serve it.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object EditFamilyMemberProfileFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
    /**
     * Registers the view model as a factory definition of the scope.
     */
    override fun invoke(scope: ScopeDSL) {
        // Kind.Factory makes Koin run the factory again on every request. With no qualifier or
        // secondary types, the view model is found only by its own class.
        val definition = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = EditFamilyMemberProfileFragmentViewModel::class,
            qualifier = null,
            definition = EditFamilyMemberProfileFragmentViewModelFactory,
            kind = Kind.Factory,
            secondaryTypes = listOf(),
            options = Options(false, false)
        )
        scope.definitions.addDefinition(definition)
        definition.setIsViewModel()
    }
}
