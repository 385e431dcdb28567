/*
 * Emits post-list results with a counter. Each Resource first passes through UpdatePostStateMapper
 * and is then folded into the stored emission model with withNewEmission. The new model replaces
 * the old one before it is emitted. Because that model is a mutable field, calls on one instance
 * share and advance the same model.
 */
package family.kin.kin_app.util.pagination

import family.kin.kin_app.responses.PostMobileModel
import family.kin.kin_app.states.FlowCounterEmissionModel
import family.kin.kin_app.states.Resource
import family.kin.kin_app.usecase.post.UpdatePostStateMapper
import kotlinx.coroutines.flow.FlowCollector

class PostsPaginationWithCounterHelper(
    private val updatePostStateMapper: UpdatePostStateMapper,
    private var emissionModel:
    FlowCounterEmissionModel<Resource<List<PostMobileModel>>> = default()
) : PaginationWithCounterHelper<List<PostMobileModel>> {

    /**
     * Reflects whatever model the most recent emitWithCounter stored, or the starting model if
     * none has run yet.
     */
    val emissionCounter get() = emissionModel.counter

    override suspend fun emitWithCounter(
        flowCollector: FlowCollector<FlowCounterEmissionModel<Resource<List<PostMobileModel>>>>,
        res: Resource<List<PostMobileModel>>
    ) {
        updatePostStateMapper.update(res).let { resource ->
            emissionModel = emissionModel.withNewEmission(resource)
            flowCollector.emit(emissionModel)
        }
    }

    companion object {
        /**
         * Starting model with counter 0 and a successful empty list, used when the constructor
         * gets no model.
         */
        fun <T> default() = FlowCounterEmissionModel<Resource<List<T>>>(
            counter = 0,
            data = Resource.Success(listOf())
        )
    }
}
