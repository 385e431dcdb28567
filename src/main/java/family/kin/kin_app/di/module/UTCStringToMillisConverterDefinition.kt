/*
 * Koin factory function that provides UTCStringToMillisConverter as a new
 * UTCStringToMillisConverterImpl. Nothing is looked up in the scope, and the incoming definition
 * parameters are never read.
 */
package family.kin.kin_app.di.module

import family.kin.kinutils.util.datetime.UTCStringToMillisConverter
import family.kin.kinutils.util.datetime.UTCStringToMillisConverterImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UTCStringToMillisConverterDefinition: Function2<Scope, DefinitionParameters, UTCStringToMillisConverter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UTCStringToMillisConverter =
        UTCStringToMillisConverterImpl()
}
