/*
 * Builds Realm queries and RealmLists from plain Kotlin collections. foldOr adds one equalTo per
 * value, joined by or(). The list converters copy the elements into a new RealmList and differ
 * only in whether a null input gives an empty list or null.
 */
package family.kin.kin_app.extensions

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery

fun <T> RealmQuery<T>.foldOr(fieldName: String, values: Collection<String>): RealmQuery<T> {
    if (values.isEmpty()) return this
    if (values.size == 1) return this.equalTo(fieldName, values.first())

    var queryTemp: RealmQuery<T> = this
    // For [a, b, c] this adds field==a or field==b or field==c, with no or() before the first
    // value.
    values.forEachIndexed { index, value ->
        if (index > 0) queryTemp = queryTemp.or()
        queryTemp = queryTemp
            .equalTo(fieldName, value)
    }

    return this
}

fun <T : RealmObject> List<T>?.toRealmListOrEmpty(): RealmList<T> {
    if (this == null) return RealmList()

    return if (this.isEmpty()) RealmList()
    else RealmList<T>().apply {
        addAll(this@toRealmListOrEmpty)
    }
}

fun List<String>?.toRealmListOfStringsOrEmpty(): RealmList<String> {
    if (this == null) return RealmList()

    return if (this.isEmpty()) RealmList()
    else RealmList<String>().apply {
        addAll(this@toRealmListOfStringsOrEmpty)
    }
}

fun List<String>?.toRealmListOfStringsOrNull(): RealmList<String>? {
    if (this == null) return null

    return if (this.isEmpty()) RealmList()
    else RealmList<String>().apply {
        addAll(this@toRealmListOfStringsOrNull)
    }
}
