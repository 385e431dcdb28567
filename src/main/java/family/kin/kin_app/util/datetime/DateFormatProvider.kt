package family.kin.kin_app.util.datetime

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormatProvider {

    /**
     * A new formatter on each call (SimpleDateFormat is not thread-safe) for the server's UTC
     * format, e.g. "2024-05-01T12:00:00.000Z".
     */
    fun provideUTCDateFormat(): DateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).also { format ->
            format.timeZone = TimeZone.getTimeZone("UTC")
        }
}
