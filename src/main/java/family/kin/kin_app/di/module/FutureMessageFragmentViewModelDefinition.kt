/*
 * Registers FutureMessageFragmentViewModel in the given Koin scope under its qualifier as a
 * Factory-kind definition that FutureMessageFragmentViewModelFactory builds.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

public object FutureMessageFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  public override fun invoke(scope: ScopeDSL) {
    val definition = FutureMessageFragmentViewModelFactory
    val definitionOptions = Options(false, false)
    val instanceFactory = BeanDefinition(scope.scopeQualifier, FutureMessageFragmentViewModel::class, null, definition, Kind.Factory, emptyList(), definitionOptions)
    scope.definitions.addDefinition(instanceFactory)
    // The definition is marked as a view model after it has been added, and the scope's set holds
    // this same object, so the mark applies to the registered entry.
    instanceFactory.setIsViewModel()
  }
}
