/*
 * Supplies a Koin definition for a mapper over scheduled-message database models whose mapping
 * lambda returns each model unchanged, so input and output types match.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.source.local.common.LocalDataSourceMapper
import family.kin.kin_app.responses.ScheduleMessageDbModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScheduleMessageMapperDefinition :
    Function2<Scope, DefinitionParameters, LocalDataSourceMapper<ScheduleMessageDbModel, ScheduleMessageDbModel>> {
    /**
     * Neither scope nor parameters is read, so the mapper does not depend on what Koin passes in.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): LocalDataSourceMapper<ScheduleMessageDbModel, ScheduleMessageDbModel> =
        LocalDataSourceMapper.create { dbModel -> dbModel }
}
