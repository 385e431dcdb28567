/*
 * Holds the shared page sizes for message queries; a full page is 45 doubled, which is 90.
 */
package family.kin.kin_app.data.repository.querymodel.chat.getmessages

object GetMessagesQueryDataProvider {
    const val HALF_PAGE_SIZE = 45
    val FULL_PAGE_SIZE = HALF_PAGE_SIZE * 2
}
