/*
 * Koin definition building the default phone number formatter from the Android context held by
 * Koin.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.phonenumber.DefaultPhoneNumberFormatter
import family.kin.kin_app.util.phonenumber.PhoneNumberFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhoneNumberFormatterDefinition : (Scope, DefinitionParameters) -> PhoneNumberFormatter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneNumberFormatter {
        // The country code is fixed to GB here, so every formatter built by this definition uses
        // GB as its default country code.
        return DefaultPhoneNumberFormatter(
            context = scope.androidContext(),
            DEFAULT_COUNTRY_CODE = "GB"
        )
    }
}
