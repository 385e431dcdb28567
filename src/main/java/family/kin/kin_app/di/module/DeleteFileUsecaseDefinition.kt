/*
 * Acts as a Koin definition function for DeleteFileUsecase that resolves its DispatchersProvider
 * and NonFatalLogger from the scope. The DeleteByConditionUsecase and DeleteSuccessfulMediaUsecase
 * definitions in turn resolve this use case as a dependency.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.file.DeleteFileUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteFileUsecaseDefinition : Function2<Scope, DefinitionParameters, DeleteFileUsecase>
    {
  override fun invoke(_this: Scope, parameters: DefinitionParameters): DeleteFileUsecase =
      DeleteFileUsecase(
          _this.get(DispatchersProvider::class, null, null),
          _this.get(NonFatalLogger::class, null, null),
      )
}
