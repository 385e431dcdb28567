/*
 * Reports a resulting file path and whether compression was applied to it.
 */
package family.kin.kin_app.domain.media

class CompressionResultModel(val filePath:String,val isCompressed:Boolean) {
}
