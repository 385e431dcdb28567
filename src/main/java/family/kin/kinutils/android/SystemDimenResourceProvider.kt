/*
 * Abstracts reading dimension resources as whole pixels or raw floats.
 */
package family.kin.kinutils.android

interface SystemDimenResourceProvider {

    fun provideDimenValue(id: Int) : Int

    fun provideDimenValueFloat(id: Int) : Float
}
