package family.kin.kin_app.extensions

fun Any.getClassName(): String {
    // Fully qualified JVM name; nested classes use '$', e.g. "a.B$C".
    return this::class.java.name
}
