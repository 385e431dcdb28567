/*
 * Registers SearchViewModel as an unqualified Koin factory in the scope being built. It forwards
 * the requesting scope and its parameters unchanged to SearchViewModelFactory, then flags the
 * definition as a view model.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.search.SearchViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.ScopeDSL

internal object SearchViewModelScopeBlock : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val _definition: BeanDefinition<SearchViewModel> = scopeDsl.run {
      factory<SearchViewModel>(qualifier = null) {
        SearchViewModelFactory.invoke(this, it)
      }
    }

    _definition.setIsViewModel()
  }
}
