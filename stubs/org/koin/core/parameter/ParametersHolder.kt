// Stand-in: the later Koin name for the parameters type; Koin 3.0.x (the API this code fits) calls it DefinitionParameters.
package org.koin.core.parameter

typealias ParametersHolder = DefinitionParameters
