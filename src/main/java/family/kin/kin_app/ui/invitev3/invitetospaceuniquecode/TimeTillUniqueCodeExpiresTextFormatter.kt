/*
 * Contract for turning a UTC expiry string into remaining-time text and an expired flag.
 */
package family.kin.kin_app.ui.invitev3.invitetospaceuniquecode

interface TimeTillUniqueCodeExpiresTextFormatter {
    class Result(
            val isExpired: Boolean,
            val formattedText: String
    )

    fun format(inviteCodeExpireTimeUTC: String): Result
}
