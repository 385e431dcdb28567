/*
 * Registers a factory-kind UserViewModel definition, built by
 * FamilyBuildActivityUserViewModelFactory, on whatever scope DSL it is applied to. It then flags
 * the definition as a ViewModel so Koin's Android ViewModel lookups can resolve it.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.UserViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object FamilyBuildActivityUserViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val def = FamilyBuildActivityUserViewModelFactory
    val definition =
        BeanDefinition<UserViewModel>(scopeQualifier=scopeDsl.scopeQualifier,primaryType=UserViewModel::class,
        qualifier=null, definition=def, kind=Kind.Factory, secondaryTypes=emptyList(),
        options=Options(false, false))
    // With override off, Koin's addDefinition rejects a second definition with the same type,
    // qualifier and scope.
    scopeDsl.definitions.addDefinition(definition)
    // Sets the flag on the same object already placed in the set, so its order relative to
    // addDefinition does not change the result.
    definition.setIsViewModel()
  }
 }
