/*
 * Sits between the source flow and the downstream collector. It rewrites each Resource with
 * flatMap so that its event content goes through transformChannelHandlerEvent, then emits the
 * result.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.domain.chat.MobileChannelHandlerEvent
import family.kin.kin_app.states.Resource
import family.kin.kin_app.util.reactive.flatMap
import kotlinx.coroutines.flow.FlowCollector

internal class GetNewChannelHandlerMapCollector(
	private val collector: FlowCollector<Resource<out MobileChannelHandlerEvent>>,
	private val repository: ChatRepository,
) : FlowCollector<Resource<MobileChannelHandlerEvent>> {

	override suspend fun emit(value: Resource<MobileChannelHandlerEvent>) {

		collector.emit(value.flatMap { content ->
			transformChannelHandlerEvent(content, repository)
		})
	}
}
