package family.kin.kin_app.extensions

fun Any.getClassName(): String {
    // Fully qualified JVM name; nested classes use '$', e.g. "a.B$C".
    return this::class.java.name
}

/**
 * Property form of getClassName(); the JVM name keeps the two from clashing.
 */
val Any.className: String
    @JvmName("className") get() = getClassName()
