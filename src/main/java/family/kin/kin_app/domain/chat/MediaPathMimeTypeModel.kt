/*
 * Pairs a media path string with its mime type; plain data.
 */
package family.kin.kin_app.domain.chat

class MediaPathMimeTypeModel(val mediaPath: String, val mimeType: String)
