/*
 * Parses a JSON string into a Date with the UTC format from DateFormatProvider, for Gson to use
 * wherever this deserializer is registered for Date.
 */
package family.kin.kin_app.data.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import family.kin.kin_app.util.datetime.DateFormatProvider
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Date

/**
 * Reads the server's UTC dates, such as "2024-05-01T12:00:00.000Z".
 */
class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
        try {
            DateFormatProvider.provideUTCDateFormat().parse(json.asString)!!
        } catch (e: ParseException) {
            // Rethrowing as JsonParseException keeps the ParseException as its cause and surfaces
            // the bad date as a Gson parse failure.
            throw JsonParseException(e)
        }
}
