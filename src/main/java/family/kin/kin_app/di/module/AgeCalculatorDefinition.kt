/*
 * Supplies an AgeCalculator to Koin by constructing AgeCalculatorImpl with one dependency that the
 * scope resolves.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.util.AgeCalculator
import family.kin.kin_app.util.AgeCalculatorImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AgeCalculatorDefinition : Function2<Scope, DefinitionParameters, AgeCalculator> {
    /**
     * The inferred return type is the concrete AgeCalculatorImpl, which is allowed because it
     * narrows the AgeCalculator result.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AgeCalculatorImpl(scope.get())
}
