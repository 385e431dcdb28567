/*
 * Registers a factory-kind definition of MemberPostDetailsFunctionalityFragmentViewModel on the
 * scope DSL it is invoked with, using MemberPostDetailsViewModelFactory, no qualifier and both
 * Options flags false, then flags it as a ViewModel. Unlike the UserViewModel definitions, its
 * factory needs an InitDTO parameter at resolution time.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object MemberPostDetailsViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    val def = MemberPostDetailsViewModelFactory
    val definition =
        BeanDefinition<MemberPostDetailsFunctionalityFragmentViewModel>(scopeQualifier=scopeDsl.scopeQualifier,primaryType=MemberPostDetailsFunctionalityFragmentViewModel::class,
        qualifier=null, definition=def, kind=Kind.Factory, secondaryTypes=emptyList(), options=Options(false,
        false))
    scopeDsl.definitions.addDefinition(definition)
    definition.setIsViewModel()
  }
 }
