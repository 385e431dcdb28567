/*
 * Koin definition that builds a new MimeTypeDetectorImpl on each invoke and exposes it as
 * MimeTypeDetector. It needs no dependencies from the scope and ignores the parameters.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.mediaprocessing.MimeTypeDetector
import family.kin.kin_app.util.mediaprocessing.MimeTypeDetectorImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MimeTypeDetectorDefinition : (Scope, DefinitionParameters) -> MimeTypeDetector {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MimeTypeDetector =
        MimeTypeDetectorImpl()

}
