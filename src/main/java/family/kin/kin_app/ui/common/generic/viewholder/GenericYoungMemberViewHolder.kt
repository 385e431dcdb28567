/*
 * Binds a young member's profile card from a YoungMember model. The model's flags and text decide
 * which parts appear: image, name, age and date of birth, a warning card, and edit,
 * add-date-of-birth, convert-account and send-future-message buttons. Each branch sets visibility
 * and listeners on both paths, because holders are recycled. A hidden button also has its listener
 * cleared, so it cannot fire a callback left from an earlier model.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import android.view.View
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemYoungPersonProfileBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel

class GenericYoungMemberViewHolder(
    private val binding: AdapterItemYoungPersonProfileBinding,
) : GenericViewHolder<GenericAdapterModel.YoungMember>(binding.root) {
    override fun bind(model: GenericAdapterModel.YoungMember) {
        binding.apply {

            // The invite-pending container and the reminder button are hidden on every bind, and
            // no branch here makes them visible.
            invitePendingContainer.visibility = View.GONE
            sendReminderBtn.visibility = View.GONE

            // The safe call gives null when there is no profile image. In that case, or with a
            // blank path, the default drawable is used.
            val path = model.memberMobileModel.profileImage?.path
            if(path.isNullOrBlank()){
                memberImageIv.setImageResource(R.drawable.ic_profile_default)
            }else{
                memberImageIv.loadFromPath(path, true)
            }
            memberNameTv.text = model.memberDisplayName

            //show/hide edit profile button and add click listener if user is admin
            if (model.isCurrentUserAdminOfCurrentFamily) {
                editProfileBtn.visibility = View.VISIBLE
                editProfileBtn.setOnClickListenerHandlingMultipleClicks {
                    model.onEditProfileClicked.invoke()
                }
            } else {
                editProfileBtn.visibility = View.GONE
                // The listener is cleared so that a holder last bound to an admin's model does not
                // keep the old edit callback.
                editProfileBtn.setOnClickListener(null)
            }

            //show/hide date of birth views and add click listener if user is admin and date of birth not available
            if (model.memberMobileModel.dateOfBirth == null) {
                // With no date of birth, non-admins see no age section at all. Admins see "-" as
                // the age, the date text hidden, and a button to add the date.
                if (!model.isCurrentUserAdminOfCurrentFamily) {
                    ageContainer.visibility = View.GONE
                } else {
                    ageContainer.visibility = View.VISIBLE
                    ageValueTv.text = "-"
                    dateOfBirthValueTv.visibility = View.GONE
                    addDateOfBirthBtn.visibility = View.VISIBLE
                    addDateOfBirthBtn.setOnClickListenerHandlingMultipleClicks {
                        model.onAddDOBClicked.invoke()
                    }
                }
            } else {
                // With a known date, the age and date strings come from the model already
                // formatted, and the add button is hidden and disarmed.
                ageContainer.visibility = View.VISIBLE
                ageValueTv.text = model.memberAgeToDisplay
                dateOfBirthValueTv.visibility = View.VISIBLE
                dateOfBirthValueTv.text = model.memberDateOfBirthToDisplay
                addDateOfBirthBtn.visibility = View.GONE
                addDateOfBirthBtn.setOnClickListener(null)
            }

            //show/hide warning text if necessary
            if (model.canBeInvitedTextToDisplay == null) {
                infoCardContainer.visibility = View.GONE
            } else {
                warnTextTv.text = model.canBeInvitedTextToDisplay
                infoCardContainer.visibility = View.VISIBLE
            }

            //show/hide convert account button and set click listener if necessary
            if (model.isCurrentUserAdminOfCurrentFamily) {
                // The convert button appears only when all three conditions hold: the user is an
                // admin, the member has no associated invites, and isAtLeast13OrUnknownAge is
                // true. For example, an admin viewing a member with no invites but the flag false
                // sees no button.
                if (model.memberMobileModel.hasAssociatedInvites()) {
                    convertAccountBtn.visibility = View.GONE
                    convertAccountBtn.setOnClickListener(null)
                } else {
                    if (model.isAtLeast13OrUnknownAge) {
                        convertAccountBtn.visibility = View.VISIBLE
                        convertAccountBtn.setOnClickListenerHandlingMultipleClicks {
                            model.onConvertAccountClicked.invoke()
                        }
                    } else {
                        convertAccountBtn.visibility = View.GONE
                        convertAccountBtn.setOnClickListener(null)
                    }
                }
            } else {
                convertAccountBtn.visibility = View.GONE
                convertAccountBtn.setOnClickListener(null)
            }

            //send future message
            sendFutureMessageBtn.setOnClickListenerHandlingMultipleClicks {
                model.onSendFutureMessageClicked.invoke()
            }
        }
    }
}
