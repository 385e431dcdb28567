/*
 * String names for Koin qualifiers, so definitions and lookups spell them the same way; the three
 * API names each select one client bound in apiModule.
 */
package family.kin.kin_app.di

const val ISO_8601_DATE_FORMAT = "iso8601UTCDateFormat"
const val ISO_8601_UTC_DATE_TIME_FORMATTER = "iso8601UTCDateTimeFormatter"
const val ISO_8601_UTC_DATE_TIME_HELPER = "iso8601UTCDateTimeHelper"
const val ISO_8601_LOCAL_DATE_TIME_HELPER = "iso8601LocalDateTimeHelper"

val API = "API"
val NULLABLE_API = "NULLABLE_API"
val FILE_SERVICE_API = "FILE_SERVICE_API"

const val NEW_KEY_STORE_IMPL_NAMED = "NEW_KEY_STORE_IMPL_NAMED"
