/*
 * Koin definition returning a new file writer implementation, built with no dependencies and using
 * neither scope nor parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.file.FileWriter
import family.kin.kin_app.util.file.FileWriterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FileWriterDefinition : (Scope, DefinitionParameters) -> FileWriter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileWriter =
        FileWriterImpl()
}
