/*
 * Binds one young person's member record to a list row: profile image, formatted name, age and
 * date of birth, an invite info card, and edit, add-birth-date, convert-account and future-message
 * buttons. Whether the viewer is an admin, passed in at construction, decides which action buttons
 * appear, and each click calls a constructor-supplied callback with the bound member. Each call to
 * bind sets visibility and listeners on both branches, so a holder reused for another member keeps
 * nothing from the previous one.
 */
package family.kin.kin_app.ui.common.viewholder

import android.view.View
import family.kin.kin_app.R
import family.kin.kin_app.adapters.BaseViewHolder
import family.kin.kin_app.databinding.AdapterItemYoungPersonProfileBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.ui.invitev3.textprovider.YoungPersonCanBeInfoTextDisplayManager
import family.kin.kin_app.ui.invitev3.textprovider.YoungPersonCanBeInvitedInfoTextProvider
import family.kin.kin_app.util.AgeCalculator

class YoungPersonProfileViewHolder(
    private val isCurrentUserAdmin: Boolean,
    private val youngPersonCanBeInvitedInfoTextProvider: YoungPersonCanBeInvitedInfoTextProvider,
    private val ageCalculator: AgeCalculator,
    private val onEditProfileClicked: (MemberMobileModel) -> Unit,
    private val onAddDateOfBirthClicked: (MemberMobileModel) -> Unit,
    val onConvertAccountWithDobClicked: (MemberMobileModel) -> Unit,
    val onConvertAccountWithoutDobClicked: (MemberMobileModel) -> Unit,
    private val onSendFutureMessageClicked: (MemberMobileModel) -> Unit,

    private val binding: AdapterItemYoungPersonProfileBinding
) : BaseViewHolder<View>(binding.root) {

    /**
     * Leaves the row untouched; content is filled only by the overload that takes a
     * MemberMobileModel.
     */
    override fun bind(item: View) {
    }

    fun bind(member: MemberMobileModel) {

        // These two views are hidden on every bind and no branch below shows them again.
        binding.invitePendingContainer.visibility = View.GONE
        binding.sendReminderBtn.visibility = View.GONE

        // Calculate age.
        val age = member.getAgeOrNull(ageCalculator)

        // Show profile image
        member.profileImage?.path?.let {
            binding.memberImageIv.loadFromPath(it, true)
        } ?: run {
            binding.memberImageIv.setImageResource(R.drawable.ic_profile_default)
        }

        // Set member name.
        binding.memberNameTv.text = String.format(
            binding.root.context.getString(R.string.firstname_lastname),
            member.getFirstName(binding.root.context.getString(R.string.unknown)),
            member.getLastName(binding.root.context.getString(R.string.member))
        )

        if (isCurrentUserAdmin) {
            binding.editProfileBtn.visibility = View.VISIBLE
            binding.editProfileBtn.setOnClickListenerHandlingMultipleClicks {
                onEditProfileClicked.invoke(member)
            }
        } else {
            binding.editProfileBtn.visibility = View.GONE
            // Clearing the listener stops a click handler from an earlier bind of this holder
            // firing for the wrong member.
            binding.editProfileBtn.setOnClickListener(null)
        }

        // Check if date of birth available
        val dateOfBirth = member.dateOfBirth
        // With a birth date the computed age and the date string are shown and the add button is
        // hidden and detached.
        dateOfBirth?.let {
            binding.ageContainer.visibility = View.VISIBLE
            binding.ageValueTv.text = age.toString()
            binding.dateOfBirthValueTv.visibility = View.VISIBLE
            binding.dateOfBirthValueTv.text = member.dateOfBirthString
            binding.addDateOfBirthBtn.visibility = View.GONE
            binding.addDateOfBirthBtn.setOnClickListener(null)
        } ?: run {
            // Without a birth date a non-admin sees no age section at all, while an admin sees "-"
            // and a button to add the date.
            if (!isCurrentUserAdmin) {
                binding.ageContainer.visibility = View.GONE
            } else {
                binding.ageContainer.visibility = View.VISIBLE
                binding.ageValueTv.text = "-"
                binding.dateOfBirthValueTv.visibility = View.GONE
                binding.addDateOfBirthBtn.visibility = View.VISIBLE
                binding.addDateOfBirthBtn.setOnClickListenerHandlingMultipleClicks {
                    onAddDateOfBirthClicked.invoke(member)
                }
            }
        }

        // Check if young person can be invited to the KIN account.
        val textDisplayResult = YoungPersonCanBeInfoTextDisplayManager(
            youngPersonCanBeInvitedInfoTextProvider = youngPersonCanBeInvitedInfoTextProvider,
            isCurrentUserAdmin = isCurrentUserAdmin,
            memberFirstName = member.getFirstName(binding.root.context.getString(R.string.unknown)),
            memberAge = age,
            isInvited = member.hasAssociatedInvites()
        ).get()

        // Hidden carries no data; Display supplies the message written into the info card.
        when (textDisplayResult) {

            YoungPersonCanBeInfoTextDisplayManager.Result.Hidden -> {
                binding.infoCardContainer.visibility = View.GONE
            }

            is YoungPersonCanBeInfoTextDisplayManager.Result.Display -> {
                binding.warnTextTv.text = textDisplayResult.message
                binding.infoCardContainer.visibility = View.VISIBLE
            }
        }

        // Convert is offered only to admins, for members with no associated invites whose age is
        // unknown or at least 13.
        if (isCurrentUserAdmin) {
            if (member.hasAssociatedInvites()) {
                binding.convertAccountBtn.visibility = View.GONE
                binding.convertAccountBtn.setOnClickListener(null)
            } else {
                // A null age, which comes with a missing birth date, keeps the button visible; age
                // 12 hides it, age 13 shows it.
                if (age != null && age < 13) {
                    binding.convertAccountBtn.visibility = View.GONE
                    binding.convertAccountBtn.setOnClickListener(null)
                } else {
                    binding.convertAccountBtn.visibility = View.VISIBLE
                    binding.convertAccountBtn.setOnClickListenerHandlingMultipleClicks {
                        // The birth date read at bind time picks the callback, so a member without
                        // one goes through the without-date flow.
                        dateOfBirth?.let {
                            onConvertAccountWithDobClicked.invoke(member)
                        } ?: run {
                            onConvertAccountWithoutDobClicked.invoke(member)
                        }
                    }
                }
            }
        } else {
            binding.convertAccountBtn.visibility = View.GONE
            binding.convertAccountBtn.setOnClickListener(null)
        }

        // Send message.
        binding.sendFutureMessageBtn.setOnClickListenerHandlingMultipleClicks {
            onSendFutureMessageClicked.invoke(member)
        }
    }
}
