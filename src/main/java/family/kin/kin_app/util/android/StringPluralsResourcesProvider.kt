/*
 * Contract resolving a plural string resource with a quantity and one integer argument.
 */
package family.kin.kin_app.util.android

interface StringPluralsResourcesProvider {
    fun providePluralString(id: Int, qtyString: Int, formatArg: Int): String
}
