/*
 * Constructs GetScheduleMessageById for Koin, resolving its one constructor argument from the
 * scope, and parameters is unused.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.future.GetScheduleMessageById

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetScheduleMessageByIdDefinition : Function2<Scope, DefinitionParameters, GetScheduleMessageById> {
  /**
   * A fresh instance is built on each call.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): GetScheduleMessageById =
      GetScheduleMessageById(scope.get(), )
}
