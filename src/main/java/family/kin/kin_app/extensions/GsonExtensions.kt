/*
 * Parses JSON into the given class and returns null for null, empty or blank input, and also for
 * any exception Gson throws.
 */
package family.kin.kin_app.extensions

import com.google.gson.Gson

import kotlin.reflect.KClass

fun <T : Any> Gson.toModelFromJsonOrNull(json: String?, kClass: KClass<T>): T? {
    return if (json.isNullOrBlank()) {
        null
    } else {
        try {
            fromJson(json, kClass.java)
        } catch (e: Exception) {
            null
        }
    }
}
