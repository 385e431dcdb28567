/*
 * Returns the ContentResolver of the context given at construction, read again on each provide
 * call.
 */
package family.kin.kin_app.util.android

import android.content.ContentResolver
import android.content.Context

class ContentResolverProviderImpl(
    private val context: Context
) : ContentResolverProvider {
    override fun provide(): ContentResolver {
        return context.contentResolver
    }
}
