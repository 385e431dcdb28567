package family.kin.kin_app.di.module

import family.kin.kin_app.ui.UserViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

/**
 * Registers UserViewModel in this scope as a factory marked as a view model. UserViewModelFactory
 * builds a new UserViewModel per resolution from the scope's bindings.
 */
public object UserViewModelDefinition : Function1<ScopeDSL, Unit> {
  public override fun invoke(scope: ScopeDSL) {
    val definitionOptions = Options(false, false)
    val instanceFactory = BeanDefinition(scope.scopeQualifier, UserViewModel::class, null, UserViewModelFactory, Kind.Factory, emptyList(), definitionOptions)
    scope.definitions.addDefinition(instanceFactory)
    instanceFactory.setIsViewModel()
  }
}
