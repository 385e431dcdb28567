/*
 * Parses user-entered phone numbers with libphonenumber, using a default region picked once when
 * the object is built, and offers a validity check and E.164 formatting. The region comes from the
 * telephony network country, then the first configured locale's country, then the constructor
 * default. Both public methods go through parseOrNull, so input that cannot be parsed gives false
 * or null rather than an exception.
 */
package family.kin.kin_app.util.phonenumber

import android.content.Context
import android.telephony.TelephonyManager

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

import java.util.Locale

class DefaultPhoneNumberFormatter(context: Context, private val DEFAULT_COUNTRY_CODE: String) :
    PhoneNumberFormatter {
    /**
     * Resolved once during construction, so later changes to the network or locale are not seen by
     * this instance.
     */
    private val countryIso = getResolvedCountryIso(context)
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    override fun isValid(phoneNumber: String) = isValid(phoneNumberUtil, phoneNumber)

    override fun e164Format(phoneNumber: String) = e164Format(phoneNumberUtil, phoneNumber)

    // 1. try to get network country iso
    // 2. try to get country iso from user's locale
    // 3. default to DEFAULT_COUNTRY_CODE
    private fun getResolvedCountryIso(context: Context): String {
        return getNetworkCountryIso(context)
            ?.takeIf(String::isNotBlank)
            ?: getPrimaryLocaleCountryIso(context)
                ?.takeIf(String::isNotBlank)
                ?: DEFAULT_COUNTRY_CODE
    }

    private fun getNetworkCountryIso(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return tm?.networkCountryIso?.uppercase(Locale.ROOT)
    }

    private fun getPrimaryLocaleCountryIso(context: Context): String? {
        val locales = context.resources.configuration.locales
        // Guards the locales[0] lookup below, which would fail on an empty list.
        if (locales.size() == 0) return null

        return locales[0].country.run {
            // An empty country or any value that is not two characters long yields null, so the
            // caller falls through to DEFAULT_COUNTRY_CODE.
            if (length == 2) uppercase(Locale.ROOT) else null
        }
    }

    private fun e164Format(util: PhoneNumberUtil, phoneNumber: String): String? {
        // This does not call isValidNumber, so a number that parses but is not valid still gets a
        // formatted string.
        return parseOrNull(util, phoneNumber)?.let { util.format(it, E164) }
    }

    private fun isValid(util: PhoneNumberUtil, phoneNumber: String): Boolean {
        // Both unparseable input and parsed but invalid numbers end up as false.
        return parseOrNull(util, phoneNumber)?.let { util.isValidNumber(it) } ?: false
    }

    private fun parseOrNull(util: PhoneNumberUtil, phoneNumber: String): PhoneNumber? {
        return try {
            // countryIso only matters for numbers written without a leading '+'; a number given in
            // international form carries its own country code.
            util.parse(phoneNumber, countryIso)
        } catch (e: NumberParseException) {
            null
        }
    }
}
