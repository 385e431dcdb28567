/*
 * Registers JoinV3ActivityViewModel in the invoking scope as a view-model factory backed by
 * JoinV3ActivityViewModelFactory.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.joinv3.JoinV3ActivityViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

object JoinV3ActivityViewModelModule : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // Registers the view model as a factory definition inside this scope
    val options = Options(false, false)
    // The factory object is the definition body. With Kind.Factory, Koin runs it on every request
    // rather than caching one instance.
    val definition = BeanDefinition(
      scopeDSL.scopeQualifier,
      JoinV3ActivityViewModel::class,
      null,
      JoinV3ActivityViewModelFactory,
      Kind.Factory,
      emptyList(),
      options
    )
    scopeDSL.definitions.addDefinition(definition)
    definition.setIsViewModel()
  }
}
