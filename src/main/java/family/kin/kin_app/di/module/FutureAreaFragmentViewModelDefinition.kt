/*
 * Registers FutureAreaFragmentViewModel in the given Koin scope under its qualifier as a
 * Factory-kind view model definition, with instances built by FutureAreaFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.futurearea.FutureAreaFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

public object FutureAreaFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  public override fun invoke(scope: ScopeDSL) {
    val definition = FutureAreaFragmentViewModelFactory
    val definitionOptions = Options(false, false)
    // Kind.Factory means no instance is cached, so each lookup gets a new view model.
    val instanceFactory = BeanDefinition(scope.scopeQualifier, FutureAreaFragmentViewModel::class, null, definition, Kind.Factory, emptyList(), definitionOptions)
    scope.definitions.addDefinition(instanceFactory)
    instanceFactory.setIsViewModel()
  }
}
