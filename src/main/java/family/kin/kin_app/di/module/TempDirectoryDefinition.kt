/*
 * Supplies a "temp" folder inside the application's private files directory, creating it on first
 * resolution.
 */
package family.kin.kin_app.di.module

import android.app.Application
import java.io.File
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TempDirectoryDefinition : (Scope, DefinitionParameters) -> File {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): File {
        val app = scope.get<Application>()
        // With filesDir at <files>, dir becomes "<files>/temp/"; File drops the trailing
        // separator.
        val dir =
            app.filesDir.toString() + File.separator + "temp" + File.separator
        if (!File(dir).exists()) {
            // mkdir creates only the last path element, so this depends on filesDir already
            // existing.
            File(dir).mkdir()
        }
        return File(dir)
    }
}
