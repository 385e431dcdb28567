/*
 * Koin factory function that answers requests for StringToLocalDateTimeConverter with a new
 * StringToLocalDateTimeUTCConverter. The converter takes no constructor arguments, so the scope
 * and the definition parameters are both ignored.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.StringToLocalDateTimeConverter
import family.kin.kin_app.util.StringToLocalDateTimeUTCConverter

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StringToLocalDateTimeConverterDefinition: Function2<Scope, DefinitionParameters, StringToLocalDateTimeConverter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StringToLocalDateTimeConverter =
        StringToLocalDateTimeUTCConverter()

}
