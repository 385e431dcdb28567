/*
 * Registers PostFragmentViewModel in the given Koin scope under its qualifier as a Factory-kind
 * view model definition, with instances built by PostFragmentViewModelFactory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.home.post.PostFragmentViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

public object PostFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  public override fun invoke(scope: ScopeDSL) {
    val definition = PostFragmentViewModelFactory
    val definitionOptions = Options(false, false)
    // The empty list gives no secondary types, so the definition is found only by
    // PostFragmentViewModel itself.
    val instanceFactory = BeanDefinition(scope.scopeQualifier, PostFragmentViewModel::class, null, definition, Kind.Factory, emptyList(), definitionOptions)
    scope.definitions.addDefinition(instanceFactory)
    instanceFactory.setIsViewModel()
  }
}
