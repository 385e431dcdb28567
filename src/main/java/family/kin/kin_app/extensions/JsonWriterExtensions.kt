/*
 * Null-tolerant helpers over a Gson JsonWriter, each writing one name/value or name/array pair
 * with its own rule for null or empty values. Most do nothing on a null writer, but writeObject
 * still runs its block.
 */
package family.kin.kin_app.extensions

import com.google.gson.stream.JsonWriter
import java.io.IOException

@Throws(IOException::class)
fun JsonWriter?.writeObject(block: () -> Unit) {
    this?.beginObject()
    block()
    this?.endObject()
}

fun JsonWriter?.writeArray(name: String, list: List<String>) {
    this?.name(name)
    this?.beginArray()
    list.forEach {
        this?.value(it)
    }
    this?.endArray()
}

fun JsonWriter?.withValueStringNullable(key: String, value: String?) {
    if (this == null) return

    this.name(key)
    this.value(value)
}

fun JsonWriter?.withValueStringNotNullable(key: String, value: String?) {
    if (this == null) return

    // A null value throws IllegalArgumentException before the name is written, so no name is left
    // without a value.
    requireNotNull(value)
    this.name(key)
    this.value(value)
}

fun JsonWriter?.withValueStringDismissIfNull(key: String, value: String?) {
    if (this == null) return
    if (value == null) return

    this.name(key)
    this.value(value)
}

fun JsonWriter?.withValueListStringNotNullableNoArrayIfEmpty(key: String, value: List<String>?) {
    if (this == null) return

    requireNotNull(value)
    // An empty list omits the key entirely; the sibling below writes [] instead.
    if (value.isEmpty()) return
    writeArray(key, value)
}

fun JsonWriter?.withValueListStringNotNullableEmptyArrayIfEmptyList(key: String, value: List<String>?) {
    if (this == null) return

    requireNotNull(value)

    writeArray(key, value)
}
