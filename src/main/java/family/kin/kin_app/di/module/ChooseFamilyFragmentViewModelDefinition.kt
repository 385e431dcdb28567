/*
 * Registers ChooseFamilyFragmentViewModel in the given Koin scope under that scope's qualifier, as
 * a Factory-kind definition built by ChooseFamilyFragmentViewModelFactory, so each resolution
 * creates a new view model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

public object ChooseFamilyFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  public override fun invoke(scope: ScopeDSL) {
    val definition = ChooseFamilyFragmentViewModelFactory
    val definitionOptions = Options(false, false)
    val instanceFactory = BeanDefinition(scope.scopeQualifier, ChooseFamilyFragmentViewModel::class, null, definition, Kind.Factory, emptyList(), definitionOptions)
    // Override is off in Options, so adding a second equal definition to this scope's set throws
    // rather than replacing the first.
    scope.definitions.addDefinition(instanceFactory)
    instanceFactory.setIsViewModel()
  }
}
