/*
 * Order-free list comparison and a check for codes 500 through 505.
 */
package family.kin.kin_app.extensions

fun List<String>.containsSameStrings(other: List<String>): Boolean {
    if (this.size != other.size) return false

    // Duplicates count: [a, a] against [a, b] gives an intersection {a} of size 1, not 2, so the
    // result is false.
    return this.intersect(other).size == this.size
}

fun Int.isIn500s() = this in 500..505
