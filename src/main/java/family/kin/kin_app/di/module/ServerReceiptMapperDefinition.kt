/*
 * Constructs ServerReceiptMapper from three dependencies, each looked up with scope.get() by the
 * type of its constructor position. All three types must be resolvable for creation to succeed.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.data.datamappers.payments.ServerReceiptMapper

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServerReceiptMapperDefinition : Function2<Scope, DefinitionParameters, ServerReceiptMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServerReceiptMapper =
        ServerReceiptMapper(scope.get(), scope.get(), scope.get())
}
