/*
 * Contract that hands a ContentResolver to callers through an interface.
 */
package family.kin.kin_app.util.android

import android.content.ContentResolver

interface ContentResolverProvider {
    fun provide(): ContentResolver
}
