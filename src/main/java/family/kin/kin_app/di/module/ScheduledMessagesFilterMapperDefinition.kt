/*
 * Supplies a Koin definition for a mapper that turns stored scheduled-messages filter records into
 * their mobile model by delegating each conversion to the database model's toMobileModel
 * extension.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.database.model.ScheduledMessagesFilterDbModel
import family.kin.kin_app.data.datamappers.toMobileModel
import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.domain.scheduledmessages.ScheduledMessagesFilterMobileModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and DefinitionParameters lets this object stand in for a
 * definition lambda that takes the same two arguments.
 */
object ScheduledMessagesFilterMapperDefinition :
    Function2<Scope, DefinitionParameters, LocalDataSourceMapper<ScheduledMessagesFilterDbModel, ScheduledMessagesFilterMobileModel>> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): LocalDataSourceMapper<ScheduledMessagesFilterDbModel, ScheduledMessagesFilterMobileModel> =
        LocalDataSourceMapper.create(ScheduledMessagesFilterDbModel::toMobileModel)
}
