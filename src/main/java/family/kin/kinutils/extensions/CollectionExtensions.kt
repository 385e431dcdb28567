/*
 * List helpers that copy the receiver into a new mutable list, change the copy and return it,
 * leaving the receiver as it was.
 */
package family.kin.kinutils.extensions

fun <T> List<T>.addAndReturn(ts: Collection<T>): List<T> {
    val list = toMutableList()
    list.addAll(ts)
    return list
}

fun <T> List<T>.deleteIfAndReturn(predicate: (T) -> Boolean): List<T> {
    val list = toMutableList()
    list.removeIf { predicate(it) }
    return list
}

fun <T> List<T>.replaceIfAndReturnSingle(t: T, predicate: (T) -> Boolean): List<T> =
    replaceOrInsertAndReturn(ts = listOf(t), predicate = predicate)

fun <T> List<T>.replaceOrInsertAndReturn(
    ts: List<T>,
    predicate: (T) -> Boolean,
): List<T> {
    val list = toMutableList()
    // Matching items are removed and ts is appended at the end, so a replaced item moves to the
    // tail. If nothing matches, this simply inserts.
    list.removeIf { predicate(it) }
    list.addAll(ts)
    return list
}

fun <T> List<T>.indexOfFirstOr0(predicate: (T) -> Boolean): Int {
    var index = 0
    run loop@{
        this@indexOfFirstOr0.forEachIndexed { i, item ->
            if (predicate(item)) {
                index = i
                return@loop
            }
        }
        index = -1
    }
    // A missing match also returns 0, the same as a match at index 0.
    return if (index != -1) index else 0
}
