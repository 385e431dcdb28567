package family.kin.kin_app.ui.home

import android.content.ComponentCallbacks
import family.kin.kin_app.util.dialog.KinDialogManagerInterface
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KinDialogManagerKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> KinDialogManagerInterface {
    /**
     * A null qualifier or null parameters give Koin's plain lookup by type; if there is no
     * matching definition, get throws.
     */
    override fun invoke() =
        callbacks.getDefaultScope().get<KinDialogManagerInterface>(qualifier = qualifier, parameters = parameters)
}
