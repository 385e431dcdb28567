/*
 * Registers Koin factories for the view models of the onboarding and invite-code screens, each
 * declared inside a scope keyed by its fragment class, so a fragment resolves its own view model
 * from that scope. Every constructor argument written as get() is looked up by its parameter type
 * in the Koin graph. Two factories also take an InitDTO passed by the caller at injection time and
 * use it to shape what they build. The invite factory additionally constructs a formatter and a
 * code-generator wrapper itself rather than resolving them.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.invitev3.invitetospaceuniquecode.InviteToSpaceUniqueCodeFragment
import family.kin.kin_app.ui.invitev3.invitetospaceuniquecode.InviteToSpaceUniqueCodeFragmentViewModel
import family.kin.kin_app.ui.invitev3.invitetospaceuniquecode.TimeTillUniqueCodeExpiresTextFormatterImpl
import family.kin.kin_app.ui.onboardingv3.OnboardingFunctionalityV3Fragment
import family.kin.kin_app.ui.onboardingv3.OnboardingFunctionalityV3FragmentViewModel
import family.kin.kin_app.ui.onboardingv3.OnboardingV3Activity
import family.kin.kin_app.ui.onboardingv3.createfirstspace.CreateFirstSpaceFragment
import family.kin.kin_app.ui.onboardingv3.createfirstspace.CreateFirstSpaceFragmentViewModel
import family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignin.InputEmailPasswordSignInFragment
import family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignin.InputEmailPasswordSignInFragmentViewModel
import family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignup.InputEmailPasswordSignUpFragment
import family.kin.kin_app.ui.onboardingv3.inputemailpasswordsignup.InputEmailPasswordSignUpFragmentViewModel
import family.kin.kin_app.ui.onboardingv3.inputfirstnamelastname.InputFirstNameLastNameFragment
import family.kin.kin_app.ui.onboardingv3.inputfirstnamelastname.InputFirstNameLastNameFragmentViewModel
import family.kin.kin_app.ui.onboardingv3.joinorcreate.JoinOrCreateFragment
import family.kin.kin_app.ui.onboardingv3.joinorcreate.JoinOrCreateFragmentViewModel
import family.kin.kin_app.ui.onboardingv3.landing.LandingV3Fragment
import family.kin.kin_app.ui.onboardingv3.landing.LandingV3FragmentViewModel
import family.kin.kin_app.usecase.family.invitecode.InviteCodeGeneratorUsecaseWrapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val onboardingFunctionalityV3Module: Module = module {

    scope(TypeQualifier(OnboardingV3Activity::class)) {

    }

    scope(TypeQualifier(OnboardingFunctionalityV3Fragment::class)) {

        // The DTO is nullable here, so the fragment may request this view model with a null
        // parameter or with an InitDTO.
        viewModel { (dto: OnboardingFunctionalityV3Fragment.InitDTO?) ->
            // An unknown position key yields no launch mode instead of failing
            val launchMode: OnboardingV3Activity.Companion.LaunchMode? = runCatching {
                // A null DTO or null positionKey short-circuits to null before valueOf runs;
                // otherwise valueOf matches only the exact constant name, case included.
                dto?.positionKey?.let { OnboardingV3Activity.Companion.LaunchMode.valueOf(it) }
            }.getOrNull()

            // Arguments are matched by position, so the fourteen get() calls must stay in the
            // constructor's parameter order, with the derived launchMode last.
            OnboardingFunctionalityV3FragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                launchMode
            )
        }
    }

    // Each of the following screens follows the same pattern: the fragment's scope holds a
    // parameterless view model factory whose arguments all come from the graph.
    scope(TypeQualifier(LandingV3Fragment::class)) {
        viewModel {
            LandingV3FragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    scope(TypeQualifier(InputEmailPasswordSignInFragment::class)) {
        viewModel {
            InputEmailPasswordSignInFragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    scope(TypeQualifier(InputEmailPasswordSignUpFragment::class)) {
        viewModel {
            InputEmailPasswordSignUpFragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    scope(TypeQualifier(InputFirstNameLastNameFragment::class)) {
        viewModel {
            InputFirstNameLastNameFragmentViewModel(
                get(),
                get(),
                get()
            )
        }
    }

    scope(TypeQualifier(CreateFirstSpaceFragment::class)) {
        viewModel {
            CreateFirstSpaceFragmentViewModel(
                get(),
                get()
            )
        }
    }

    scope(TypeQualifier(JoinOrCreateFragment::class)) {
        viewModel {
            JoinOrCreateFragmentViewModel(
                get(),
                get(),
                get()
            )
        }
    }

    scope(TypeQualifier(InviteToSpaceUniqueCodeFragment::class)) {
        // Unlike the onboarding factory above, the DTO is non-null here, so the caller must always
        // supply an InitDTO when requesting this view model.
        viewModel { (dto: InviteToSpaceUniqueCodeFragment.InitDTO) ->

            val timeTillCodeExpiresFormatter = TimeTillUniqueCodeExpiresTextFormatterImpl(
                get(),
                get(),
                get(),
                get(),
                get()
            )

            // The option's subtype picks the code generator: only InviteYoung supplies a memberId,
            // used for the Young wrapper, and any other option falls back to the Standard wrapper.
            val inviteCodeGeneratorUsecaseWrapper = when (val option = dto.option) {
                is InviteToSpaceUniqueCodeFragment.InitDTO.Option.InviteYoung -> {
                    InviteCodeGeneratorUsecaseWrapper.Young(
                        option.memberId,
                        get(),
                        get()
                    )
                }
                else -> {
                    InviteCodeGeneratorUsecaseWrapper.Standard(
                        get(),
                        get()
                    )
                }
            }

            // The formatter and wrapper built above are created anew on each factory call rather
            // than shared from the graph, and dto.option is handed over as well so the view model
            // sees the same option that chose the wrapper.
            InviteToSpaceUniqueCodeFragmentViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                timeTillCodeExpiresFormatter,
                inviteCodeGeneratorUsecaseWrapper,
                dto.option
            )
        }
    }
}
