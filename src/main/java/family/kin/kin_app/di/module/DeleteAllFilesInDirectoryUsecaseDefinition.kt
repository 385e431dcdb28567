/*
 * Acts as a Koin definition function: invoked with a scope, it resolves a DispatchersProvider and
 * a NonFatalLogger and passes them, in that order, to a new DeleteAllFilesInDirectoryUsecase.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.usecase.file.DeleteAllFilesInDirectoryUsecase
import family.kin.kin_app.util.DispatchersProvider
import family.kin.kin_app.util.nonfatallogger.NonFatalLogger

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteAllFilesInDirectoryUsecaseDefinition :
    Function2<Scope, DefinitionParameters, DeleteAllFilesInDirectoryUsecase> {
  override fun invoke(_this: Scope, parameters: DefinitionParameters):
      DeleteAllFilesInDirectoryUsecase = DeleteAllFilesInDirectoryUsecase(
      _this.get(DispatchersProvider::class, null, null),
      _this.get(NonFatalLogger::class, null, null),
  )
}
