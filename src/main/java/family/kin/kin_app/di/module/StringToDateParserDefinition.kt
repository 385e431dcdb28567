/*
 * Binds the StringToDateParser interface to FromUTCStringToDateParser, so every consumer asking
 * Koin for a StringToDateParser gets that class. It is built without arguments.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.datetime.FromUTCStringToDateParser
import family.kin.kin_app.util.datetime.StringToDateParser

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StringToDateParserDefinition : Function2<Scope, DefinitionParameters, StringToDateParser> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StringToDateParser =
        FromUTCStringToDateParser()
}
