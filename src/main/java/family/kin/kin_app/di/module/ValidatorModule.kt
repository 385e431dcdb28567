/*
 * Registers the app's input validators with Koin so screens and other classes can ask for the
 * interfaces and get concrete implementations. Every binding is a factory, so each injection
 * builds a fresh instance and no validator state is shared between callers. Each get() is resolved
 * by the type of the constructor parameter when the factory runs, so the order of declarations
 * does not matter. A get() whose type no loaded module provides fails only at that moment.
 */
package family.kin.kin_app.di.module

import android.util.Patterns
import family.kin.kin_app.domain.validation.EmailOrPhoneNumberValidator
import family.kin.kin_app.domain.validation.EmailOrPhoneValidatorImpl
import family.kin.kin_app.domain.validation.emailpassword.EmailValidator
import family.kin.kin_app.domain.validation.emailpassword.EmailValidatorImpl
import family.kin.kin_app.domain.validation.emailpassword.PasswordValidator
import family.kin.kin_app.domain.validation.emailpassword.PasswordValidatorImpl
import family.kin.kin_app.domain.validation.family.FamilyNameValidator
import family.kin.kin_app.domain.validation.family.FamilyNameValidatorImpl
import family.kin.kin_app.domain.validation.familycode.FamilyCodeValidator
import family.kin.kin_app.domain.validation.familycode.FamilyCodeValidatorImpl
import family.kin.kin_app.domain.validation.phonenumber.PhoneNumberValidator
import family.kin.kin_app.domain.validation.phonenumber.PhoneNumberValidatorImpl
import family.kin.kin_app.domain.validation.uniquecode.UniqueCodeValidator
import family.kin.kin_app.domain.validation.uniquecode.UniqueCodeValidatorImpl
import family.kin.kin_app.domain.validation.userdata.AddressValidator
import family.kin.kin_app.domain.validation.userdata.AddressValidatorImpl
import family.kin.kin_app.domain.validation.userdata.BasicInputValidator
import family.kin.kin_app.domain.validation.userdata.BasicInputValidatorImpl
import family.kin.kin_app.domain.validation.userdata.FirstNameValidator
import family.kin.kin_app.domain.validation.userdata.FirstNameValidatorImpl
import family.kin.kin_app.domain.validation.userdata.LastNameValidator
import family.kin.kin_app.domain.validation.userdata.LastNameValidatorImpl
import family.kin.kin_app.util.InviteInputChecker
import family.kin.kin_app.util.InviteInputCheckerImpl
import family.kin.kin_app.util.matcher.EmailMatcher
import family.kin.kin_app.util.matcher.MatcherAbstraction
import org.koin.dsl.module

val validatorModule = module {

    // The two arguments come from whatever bindings match the constructor's parameter types; they
    // may be declared further down or in another module.
    factory<EmailValidator> { EmailValidatorImpl(get(), get()) }

    // This is the only MatcherAbstraction binding here, so any constructor in this module that
    // takes a MatcherAbstraction gets an EmailMatcher over Android's built-in email-address
    // pattern.
    factory<MatcherAbstraction> { EmailMatcher(Patterns.EMAIL_ADDRESS) }

    factory<PasswordValidator> { PasswordValidatorImpl(get()) }

    factory<PhoneNumberValidator> { PhoneNumberValidatorImpl(get(), get()) }

    // All four arguments are matched by parameter type, so two parameters of the same type would
    // each get a separate new instance from the same binding.
    factory<EmailOrPhoneNumberValidator> {
        EmailOrPhoneValidatorImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<FirstNameValidator> { FirstNameValidatorImpl(get()) }

    factory<LastNameValidator> { LastNameValidatorImpl(get()) }

    factory<AddressValidator> { AddressValidatorImpl(get()) }

    factory<BasicInputValidator> { BasicInputValidatorImpl(get(), get()) }

    factory<FamilyNameValidator> { FamilyNameValidatorImpl(get()) }

    factory<FamilyCodeValidator> { FamilyCodeValidatorImpl(get()) }

    factory<UniqueCodeValidator> { UniqueCodeValidatorImpl(get()) }

    // As with the validators, each injection creates a new checker, so nothing it holds carries
    // over between the classes that use it.
    factory<InviteInputChecker> { InviteInputCheckerImpl(get()) }
}
