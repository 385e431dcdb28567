/*
 * Registers GalleryPlaceholderFragmentViewModel as a ViewModel factory in whichever scope applies
 * this block, so each request gets a new instance built by
 * GalleryPlaceholderFragmentViewModelFactory from that scope's AnalyticsManager and StringManager.
 */
package family.kin.kin_app.di.module

import family.kin.kin_app.ui.galleryplaceholder.GalleryPlaceholderFragmentViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.addDefinition
import org.koin.dsl.ScopeDSL

internal object GalleryPlaceholderFragmentViewModelDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDsl: ScopeDSL) {
    // The secondary-type list is empty, so lookup works only through
    // GalleryPlaceholderFragmentViewModel itself, never a supertype or interface.
    val def = BeanDefinition(scopeDsl.scopeQualifier,
        GalleryPlaceholderFragmentViewModel::class, null, GalleryPlaceholderFragmentViewModelFactory, Kind.Factory, emptyList(),
        Options(false, false))
    scopeDsl.definitions.addDefinition(def)
    // Sets the ViewModel flag on the same definition object that was just added to the scope's
    // definitions.
    def.setIsViewModel()
  }
}
