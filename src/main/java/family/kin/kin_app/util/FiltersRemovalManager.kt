/*
 * Decides how recipient filters change after a scheduled message is removed from a list of rows,
 * where one message can appear once per recipient. Each subclass keeps the removed row and the
 * list, and computes a fresh Response on every read without changing the given list.
 * RemoveRecipient drops a single message-recipient row, while DeleteForAll drops every row of that
 * message. The result is to clear all filters when no rows remain, remove filters for recipients
 * left with no rows, or take no action.
 */
package family.kin.kin_app.util

import family.kin.kin_app.domain.future.ScheduledFutureMessageUiModel

sealed class FiltersRemovalManager {

  abstract val removeFiltersResponse: Response

  class RemoveRecipient(
      private val deletedModel: ScheduledFutureMessageUiModel,
      private val messagesList: List<ScheduledFutureMessageUiModel>
  ) : FiltersRemovalManager() {

    override val removeFiltersResponse: Response
      get() {
        val list = messagesList.toMutableList()
        // Matches both message and recipient UUID, so other recipients' rows for that message
        // stay; e.g. rows (m1,r1),(m1,r2) minus (m1,r1) leave (m1,r2), giving RemoveFilters([r1]).
        list.removeIf {
          it.futureMessageUuid == deletedModel.futureMessageUuid
              && it.recipientUuid == deletedModel.recipientUuid
        }
        return when {
          list.isEmpty() -> Response.ClearAllFilters
          list.none { it.recipientUuid == deletedModel.recipientUuid } ->
            Response.RemoveFilters(
                recipientsUuid = listOf(
                    deletedModel.recipientUuid
                )
            )
          else -> Response.NoAction
        }
      }
  }

  class DeleteForAll(
      private val deletedModel: ScheduledFutureMessageUiModel,
      private val messagesList: List<ScheduledFutureMessageUiModel>
  ) : FiltersRemovalManager() {

    override val removeFiltersResponse: Response
      get() {
        val list = messagesList.toMutableList()
        // Get the recipient UUIDs of the message you're going to delete for all.
        val messagesToDelete = messagesList.filter {
          it.futureMessageUuid == deletedModel.futureMessageUuid
        }
        val recipientUuidsToDelete = messagesToDelete.map {
          it.recipientUuid
        }.distinct() // Get unique values
        list.removeIf {
          it.futureMessageUuid == deletedModel.futureMessageUuid
        }
        return when {
          list.isEmpty() -> Response.ClearAllFilters
          else -> {
            // Find the recipient uuids of the recipient that will have all their wall messages deleted.
            val recipientsWithMessagesDeleted = recipientUuidsToDelete.filter {
              recipientUuid -> list.none { it.recipientUuid == recipientUuid }
            }
            if (recipientsWithMessagesDeleted.isNotEmpty()) {
              Response.RemoveFilters(recipientsWithMessagesDeleted)
            } else
              Response.NoAction
          }
        }
      }
  }

  sealed class Response {
    class RemoveFilters(val recipientsUuid: List<String>) : Response()
    object ClearAllFilters : Response()
    object NoAction : Response()
  }
}
