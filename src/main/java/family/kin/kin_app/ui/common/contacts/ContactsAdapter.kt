/*
 * Shows a selectable list of contacts in a RecyclerView, where each row shows a name, contact
 * info, and either a loaded profile image or initials. Selection lives in a mutable set of contact
 * ids that the caller passes in: the adapter reads it while binding, changes it on each click, and
 * then reports the toggled contact through the callback. Colors and the tick drawable come from a
 * Style, applied through view extension functions. The rows come from `list`, which is backed by
 * the basicDiffUtil delegate.
 */
package family.kin.kin_app.ui.common.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemContactBinding
import family.kin.kin_app.domain.contact.ContactMobileModel
import family.kin.kin_app.extensions.basicDiffUtil
import family.kin.kin_app.extensions.loadUri
import family.kin.kin_app.extensions.setBackgroundColorAttr
import family.kin.kin_app.extensions.setBackgroundDrawableResources
import family.kin.kin_app.extensions.setBackgroundTintFromAttr
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.extensions.setTextColorAttr
import family.kin.kin_app.util.StringManager
import java.io.Serializable

class ContactsAdapter(
    private val stringManager: StringManager,
    private val style: Style,
    private val selectedContactsId: MutableSet<String>,
    private val onSelectionUpdated: (contact: ContactMobileModel) -> Unit
) : RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {

    var list by basicDiffUtil(emptyList<ContactMobileModel>())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Passing false leaves attaching the row to RecyclerView, which adds item views itself.
        val binding = AdapterItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(private val itemBinding: AdapterItemContactBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Holders are recycled, so every bind sets all views again. The click listener is set
         * again too, so it captures the current model; otherwise a reused row would toggle the
         * contact it showed before.
         */
        fun bind(model: ContactMobileModel) {
            initViews(model)
            updateIfSelected(model)
            setProfileImage(model)
            itemBinding.adapterItemPeopleViewsContainer.setOnClickListenerHandlingMultipleClicks {
                onItemClicked(model)
            }
        }

        private fun initViews(model: ContactMobileModel) {
            itemBinding.adapterItemTitleTextView.text = model.displayName
            itemBinding.adapterItemSubtitleTextView.text = model.contactInfo

            itemBinding.adapterItemTitleTextView.setTextColorAttr(style.familyMemberNameTextColor)
            itemBinding.adapterItemSubtitleTextView.setTextColorAttr(style.familyMemberNameTextColor)

            itemBinding.adapterItemPeopleTickBackground.setBackgroundDrawableResources(style.tickBackgroundDrawable)
            itemBinding.adapterItemPeopleTickImageView.setBackgroundTintFromAttr(style.tickIconColor)
        }

        private fun setProfileImage(model: ContactMobileModel) {
            // The image and the initials share one spot. INVISIBLE, not GONE, keeps the hidden
            // view's space so the row layout does not shift.
            if (model.imageUri != null) {
                itemBinding.adapterItemPeopleProfileImageView.loadUri(model.imageUri, true)
                itemBinding.adapterItemPeopleProfileImageView.visibility = View.VISIBLE
                itemBinding.adapterItemContactInitialsTv.visibility = View.INVISIBLE
            } else {
                val initials = model.getInitials(stringManager)
                itemBinding.adapterItemContactInitialsTv.text = initials
                itemBinding.adapterItemPeopleProfileImageView.visibility = View.INVISIBLE
                itemBinding.adapterItemContactInitialsTv.visibility = View.VISIBLE
            }
        }

        /**
         * Both branches set the background and the tick, so a recycled row never keeps the
         * previous contact's selected look.
         */
        private fun updateIfSelected(model: ContactMobileModel) {
            if (isSelected(model)) {
                itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.selectedBackgroundColor)
                itemBinding.adapterItemPeopleTickContainer.visibility = View.VISIBLE
            } else {
                itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.backgroundColor)
                itemBinding.adapterItemPeopleTickContainer.visibility = View.GONE
            }
        }

        internal fun onItemClicked(model: ContactMobileModel) {
            // Toggles membership of model.id. For example, if "a" is already in the set, a click
            // removes it, and the next click adds it back. The callback gets the same model either
            // way, so a receiver learns the direction by checking the set.
            if (isSelected(model)) unSelect(model) else select(model)
        }

        private fun isSelected(model: ContactMobileModel) : Boolean {
            return selectedContactsId.contains(model.id)
        }

        /**
         * Updates this row's views directly instead of asking the adapter to rebind it; the id
         * added to the set makes later binds agree.
         */
        private fun select(model: ContactMobileModel) {
            itemBinding.adapterItemPeopleTickContainer.visibility = View.VISIBLE
            itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.selectedBackgroundColor)
            selectedContactsId.add(model.id)
            onSelectionUpdated.invoke(model)
        }

        private fun unSelect(model: ContactMobileModel) {
            itemBinding.adapterItemPeopleTickContainer.visibility = View.GONE
            itemBinding.adapterItemPeopleViewsContainer.setBackgroundColorAttr(style.backgroundColor)
            // A set holds each id at most once, so this removes the single matching entry, or
            // nothing if the id is absent.
            selectedContactsId.removeIf { id -> id == model.id }
            onSelectionUpdated.invoke(model)
        }
    }

    /**
     * Colors are theme attribute ids and the tick background is a drawable id. Serializable lets a
     * Style be written with Java serialization.
     */
    sealed class Style : Serializable {

        @get:AttrRes abstract val backgroundColor: Int

        @get:DrawableRes abstract val tickBackgroundDrawable: Int
        @get:AttrRes abstract val tickIconColor: Int
        @get:AttrRes abstract val selectedBackgroundColor: Int

        @get:AttrRes abstract val defaultIconColor: Int

        @get:AttrRes abstract val familyMemberNameTextColor: Int

        object Standard : Style() {

            override val backgroundColor: Int = R.attr.colorBackgroundUnSelected

                override val tickBackgroundDrawable: Int get() = R.drawable.circle_primary_color

            override val defaultIconColor: Int get() = R.attr.colorDefaultIcon

            override val tickIconColor: Int get() = R.attr.colorNeutral_offWhite

            override val selectedBackgroundColor: Int get() = R.attr.colorBackgroundSelected

            override val familyMemberNameTextColor: Int get() = R.attr.colorNeutral_700

        }

        companion object {

            const val STANDARD_KEY = "standard_key"

            /**
             * Checks the key against the known style keys. With only STANDARD_KEY listed,
             * "standard_key" gives true and any other string gives false.
             */
            fun isKeySupported(keyString: String): Boolean =
                keyString in listOf(STANDARD_KEY)

        }

    }

}
