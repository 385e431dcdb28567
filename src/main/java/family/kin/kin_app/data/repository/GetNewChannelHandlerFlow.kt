/*
 * Wraps a flow of channel-handler events so that each Resource it emits passes through the
 * local-cache update in transformChannelHandlerEvent before it reaches the collector.
 */
package family.kin.kin_app.data.repository

import family.kin.kin_app.domain.chat.MobileChannelHandlerEvent
import family.kin.kin_app.states.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetNewChannelHandlerFlow(
	private val sourceFlow: Flow<Resource<MobileChannelHandlerEvent>>,
	private val repository: ChatRepository,
) : Flow<Resource<out MobileChannelHandlerEvent>> {

	override suspend fun collect(collector: FlowCollector<Resource<out MobileChannelHandlerEvent>>) {
		val mapCollector =
			GetNewChannelHandlerMapCollector(
				repository = repository,
				collector = collector,
			)

		// Each collect call starts its own collection of sourceFlow.
		sourceFlow.collect(mapCollector)
	}
}
