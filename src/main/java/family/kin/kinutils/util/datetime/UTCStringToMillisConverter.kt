package family.kin.kinutils.util.datetime

/**
 * Implementations parse a date string into milliseconds since the Unix epoch.
 */
interface UTCStringToMillisConverter {
    fun toMillis(dateAsUTCString: String): Long?  // Is null when failed to convert to Long
}
