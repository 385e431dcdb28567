/*
 * Koin factory function that maps FromMillisToTimeUnitConverter to a new
 * FromMillisToTimeUnitConverterImpl. Nothing is resolved from the scope, and the definition
 * parameters passed to invoke are not consulted.
 */
package family.kin.kin_app.di.module

import family.kin.kinutils.util.datetime.FromMillisToTimeUnitConverter
import family.kin.kinutils.util.datetime.FromMillisToTimeUnitConverterImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FromMillisToTimeUnitConverterDefinition : Function2<Scope, DefinitionParameters, FromMillisToTimeUnitConverter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FromMillisToTimeUnitConverter =
        FromMillisToTimeUnitConverterImpl()
}
