/*
 * Koin factory function that builds a new ByteToHumanReadableMapperImpl on each call to invoke. It
 * needs nothing from the scope and ignores the definition parameters it is given.
 */
package family.kin.kin_app.di.module

import family.kin.kinutils.util.ByteToHumanReadableMapper
import family.kin.kinutils.util.ByteToHumanReadableMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ByteToHumanReadableMapperDefinition : Function2<Scope, DefinitionParameters, ByteToHumanReadableMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ByteToHumanReadableMapper =
        ByteToHumanReadableMapperImpl()
}
