/*
 * Builds ExifExtractorImpl from two sources: the Android Context from androidContext() and one
 * further dependency found by type. The context must be registered with Koin, or the call fails.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.media.ExifExtractor
import family.kin.kin_app.util.media.ExifExtractorImpl

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExifExtractorDefinition : Function2<Scope, DefinitionParameters, ExifExtractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExifExtractor =
        ExifExtractorImpl(scope.androidContext(), scope.get())
}
