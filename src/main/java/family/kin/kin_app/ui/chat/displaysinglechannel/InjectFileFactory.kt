/*
 * Resolves a FileFactory from the Koin default scope of the given ComponentCallbacks, passing the
 * optional qualifier and parameters supplier through as they are.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel

import android.content.ComponentCallbacks

import family.kin.kin_app.util.file.FileFactory

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectFileFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> FileFactory) {

    /**
     * Nothing is resolved until invoke, and each call performs its own lookup against the scope.
     */
    override fun invoke(): FileFactory =
        callbacks.getDefaultScope().get<FileFactory>(qualifier = qualifier, parameters = parameters)

}
