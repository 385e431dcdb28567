/*
 * Pairs an id with the path to a media file.
 */
package family.kin.kin_app.domain.media

data class IdMediaPathModel(val id: String, val pathToFile: String)
