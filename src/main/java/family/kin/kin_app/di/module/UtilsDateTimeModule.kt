/*
 * Registers Koin factories for date patterns, parsers and date-time helpers. Each SimpleDateFormat
 * is bound under a string qualifier, and the DateTimeHelper and DateTimeFormatter factories fetch
 * that format again by the same string, so renaming a qualifier on only one side makes resolution
 * fail. Because every binding is a factory, each get builds fresh objects, including a new
 * SimpleDateFormat.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.datetime.DateTimeFormatter
import family.kin.kin_app.util.datetime.DateTimeFormatterImpl
import family.kin.kin_app.util.datetime.DateTimeHelper
import family.kin.kin_app.util.datetime.DateTimeHelperImpl

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Locale

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * With factory bindings, no two callers share one mutable SimpleDateFormat instance.
 */
val utilsDateTimeModule = module {
    val iso8601LocalDateTimeHelper = named("iso8601LocalDateTimeHelper")
    factory<DateTimeHelper>(iso8601LocalDateTimeHelper) {
        val dateFormat = get<DateFormat>(named("iso8601UTCDateFormat"))
        // Both helpers resolve the same format and differ only in the zone id string; this one
        // uses the device's current zone, for example Europe/Berlin.
        val id = ZoneId.systemDefault().id
        DateTimeHelperImpl(dateFormat, id)
    }
    val iso8601UTCDateTimeHelper = named("iso8601UTCDateTimeHelper")
    factory<DateTimeHelper>(iso8601UTCDateTimeHelper) {
        val dateFormat = get<DateFormat>(named("iso8601UTCDateFormat"))
        DateTimeHelperImpl(dateFormat, "UTC")
    }
    val iso8601UTCDateFormat = named("iso8601UTCDateFormat")
    factory<DateFormat>(iso8601UTCDateFormat) {
        // The quoted 'Z' is matched as literal text, not read as an offset, so this format uses
        // the JVM default zone unless its zone is changed.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    }
    factory<DateFormat>(named("dd MMM yyyy sdf")) {
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    }
    factory<DateFormat>(named("HH:mm sdf")) {
        SimpleDateFormat("HH:mm", Locale.getDefault())
    }
    factory<DateFormat>(named("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")) {
        // XXX accepts offsets such as +05:30 or a bare Z.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
    }
    factory<DateFormat>(named("dd MMM, yyyy")) {
        SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())
    }
    val sendingOnDateParser = named("SendingOnDateParser")
    factory<DateTimeFormatter>(sendingOnDateParser) {
        val df = get<DateFormat>(named("dd MMM yyyy sdf"))
        DateTimeFormatterImpl(df)
    }
    val sendingOnTimeParser = named("SendingOnTimeParser")
    factory<DateTimeFormatter>(sendingOnTimeParser) {
        val df = get<DateFormat>(named("HH:mm sdf"))
        DateTimeFormatterImpl(df)
    }
    val iso8601dateTimeParser = named("iso8601dateTimeParser")
    factory<DateTimeFormatter>(iso8601dateTimeParser) {
        val df = get<DateFormat>(named("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
        DateTimeFormatterImpl(df)
    }
    val mediaDateTakenParser = named("mediaDateTakenParser")
    factory<DateTimeFormatter>(mediaDateTakenParser) {
        val df = get<DateFormat>(named("dd MMM, yyyy"))
        DateTimeFormatterImpl(df)
    }
    // Each definition receives the current scope and the parameters passed at lookup time.
    factory { CurrentDateProviderDefinition(this, it) }
    factory { CurrentTimeUTCMillisProviderDefinition(this, it) }
    factory { StringToDateParserDefinition(this, it) }
    factory { UTCStringToMillisConverterDefinition(this, it) }
    // Every lookup of the converter names this qualifier.
    factory(named("string_to_local_datetime_utc")) { StringToLocalDateTimeConverterDefinition(this, it) }
}
