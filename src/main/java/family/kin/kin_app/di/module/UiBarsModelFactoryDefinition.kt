/*
 * Assembles UiBarsModelFactoryImpl for Koin by handing it twelve helper objects, all nested
 * classes of the implementation. None of the helpers comes from the scope: each is built directly
 * with a no-argument constructor, so Koin modules cannot replace one.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.UiBarsModelFactory
import family.kin.kin_app.util.UiBarsModelFactoryImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UiBarsModelFactoryDefinition : Function2<Scope, DefinitionParameters, UiBarsModelFactory> {
    /**
     * Arguments are positional, so this order must match the constructor's parameter order.
     * Adding, removing or reordering a helper in UiBarsModelFactoryImpl means editing this list to
     * match.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UiBarsModelFactory =
        UiBarsModelFactoryImpl(
            UiBarsModelFactoryImpl.PostFillFormFragmentFactoryHelper(),
            UiBarsModelFactoryImpl.DateTimePickerFragmentFactoryHelper(),
            UiBarsModelFactoryImpl.SelectFamilyMembersFragmentFactoryHelper(),
            UiBarsModelFactoryImpl.WhenWereTheseTakenFragmentFactoryHelper(),
            UiBarsModelFactoryImpl.ReorderRemoveFragmentFactoryHelper(),
            UiBarsModelFactoryImpl.OnBoardingFactoryHelper(),
            UiBarsModelFactoryImpl.UpgradeToolbarFactoryHelper(),
            UiBarsModelFactoryImpl.ChooseFamilyFragmentToolbarFactoryHelper(),
            UiBarsModelFactoryImpl.InviteYoungProfileToolbarFactoryHelper(),
            UiBarsModelFactoryImpl.InviteFamilyToolbarFactoryHelper(),
            UiBarsModelFactoryImpl.SelectContactsToolbarFactoryHelper(),
            UiBarsModelFactoryImpl.UpdateChatToolbarFactoryHelper()
        )
}
