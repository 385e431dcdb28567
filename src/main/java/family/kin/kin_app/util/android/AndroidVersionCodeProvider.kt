/*
 * Contract returning an integer version code through a replaceable interface.
 */
package family.kin.kin_app.util.android

interface AndroidVersionCodeProvider {
    fun getVersionCode(): Int
}
