/*
 * Binds one family member's profile row and picks which views to show from the member's account
 * type: young person, memorial, or any other value. bind first hides most optional views so a
 * recycled holder shows nothing from the member it showed before. Each branch then turns on its
 * own views and sends clicks to the model's callbacks. displayDateOfBirthInfo fills in the birth
 * date and age text that the young person branch and the default branch share.
 */
package family.kin.kin_app.ui.common.generic.viewholder

import android.view.View
import androidx.core.view.isVisible
import family.kin.kin_app.R
import family.kin.kin_app.databinding.MemberProfileBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.responses.MemberMobileModel
import family.kin.kin_app.ui.common.generic.model.GenericAdapterModel
import family.kin.kin_app.util.Common
import family.kin.kin_app.util.Extensions.Companion.getMonths
import family.kin.kin_app.util.Extensions.Companion.getYears
import family.kin.kin_app.util.Util

class GenericMemberViewHolder(
    private val binding: MemberProfileBinding
) : GenericViewHolder<GenericAdapterModel.Member>(binding.root) {
    override fun bind(
        model: GenericAdapterModel.Member
    ): Unit = with(binding) {
        txtMemberName.text = model.memberDisplayName

        // With no profile image path the default drawable is shown. Otherwise the image loads from
        // the path.
        val path = model.memberMobileModel.profileImage?.path

        if (path == null) imgMember.setImageResource(R.drawable.ic_profile_default)
        else imgMember.loadFromPath(path, true)

        //Hide until otherwise set below
        blockUserContainer.isVisible = false
        txtAge.isVisible = false
        txtDied.isVisible = false
        txtAddress.isVisible = false
        btnEditProfile.isVisible = false
        layoutMore.isVisible = false
        txtMoreInfo.isVisible = false
        txtAddDOB.isVisible = false
        // The date details start collapsed on every bind and open only when txtMoreInfo is tapped.
        layoutDateDetails.isVisible = false

        // txtAccount and btnFuture are not reset above, so every branch sets their visibility
        // itself. Any account type other than the two constants falls through to the else branch.
        when (model.memberMobileModel.accountType) {
            // Young person
            MemberMobileModel.YOUNG_PERSONS -> {
                binding.txtAccount.text =
                    binding.root.context.getString(R.string.young_person_account)

                // This fills the date text ahead of time even though layoutDateDetails stays
                // hidden until the user taps the more-info link.
                displayDateOfBirthInfo(model.memberMobileModel)

                // With a birth date, layoutMore offers the link that opens the details. Without
                // one, layoutMore still shows, but it holds only the add-DOB prompt, and only
                // admins of the current family see that prompt. For a non-admin both of its
                // children are gone.
                if (model.memberMobileModel.dateOfBirth != null) {
                    binding.layoutMore.visibility = View.VISIBLE
                    binding.txtMoreInfo.visibility = View.VISIBLE
                    binding.txtAddDOB.visibility = View.GONE
                } else {
                    binding.layoutMore.visibility = View.VISIBLE
                    binding.txtMoreInfo.visibility = View.GONE

                    if (model.isCurrentUserAdminOfCurrentFamily)
                        binding.txtAddDOB.visibility = View.VISIBLE
                    else
                        binding.txtAddDOB.visibility = View.GONE
                }

                // There is no else here. The button stays hidden for non-admins only because of
                // the reset at the top of bind.
                if (model.isCurrentUserAdminOfCurrentFamily)
                    binding.btnEditProfile.visibility = View.VISIBLE

                binding.txtAccount.visibility = View.VISIBLE
                binding.btnFuture.visibility = View.VISIBLE
                binding.txtDied.visibility = View.GONE

                // Tapping swaps the link for the details. Nothing in this holder collapses them
                // again until the next bind resets them.
                binding.txtMoreInfo.setOnClickListenerHandlingMultipleClicks {
                    binding.layoutDateDetails.visibility = View.VISIBLE
                    binding.layoutMore.visibility = View.GONE
                }

                binding.btnFuture.setOnClickListenerHandlingMultipleClicks { model.onSendFutureMessageClicked() }
                binding.txtAddDOB.setOnClickListenerHandlingMultipleClicks { model.onAddDOBClicked() }
                binding.btnEditProfile.setOnClickListenerHandlingMultipleClicks { model.onEditProfileClicked() }
            }
            // Memorial
            MemberMobileModel.MEMORIAL -> {
                binding.txtAccount.text =
                    binding.root.context.getString(R.string.memorial_account)

                // Birth and death lines are filled only when metadata is present. If both values
                // in a pair are null, or metadata is null, that text view stays hidden.
                if (model.memberMobileModel.metadata != null) {
                    // Each date/location pair picks one of three string resources. For example, a
                    // birth date with a null birthLocation uses born_location_ with the formatted
                    // date as its only argument, and txtAge becomes visible.
                    if (model.memberMobileModel.dateOfBirth != null && model.memberMobileModel.metadata?.birthLocation != null) {
                        binding.txtAge.text =
                            String.format(
                                binding.root.context.getString(R.string.born_location),
                                Util.dateToSimpleString(model.memberMobileModel.dateOfBirth),
                                model.memberMobileModel.metadata?.birthLocation
                            )
                        binding.txtAge.visibility = View.VISIBLE
                    } else if (model.memberMobileModel.dateOfBirth != null && model.memberMobileModel.metadata?.birthLocation == null) {
                        binding.txtAge.text = String.format(
                            binding.root.context.getString(R.string.born_location_),
                            Util.dateToSimpleString(model.memberMobileModel.dateOfBirth)
                        )
                        binding.txtAge.visibility = View.VISIBLE
                    } else if (model.memberMobileModel.dateOfBirth == null && model.memberMobileModel.metadata?.birthLocation != null) {
                        binding.txtAge.text = String.format(
                            binding.root.context.getString(R.string.born_in_location_),
                            model.memberMobileModel.metadata?.birthLocation
                        )
                        binding.txtAge.visibility = View.VISIBLE
                    }

                    // The death line uses address1 as the place. dateOfDeath is a string, so
                    // Common.parser turns it into a date before Util.dateToSimpleString formats
                    // it.
                    if (model.memberMobileModel.metadata?.dateOfDeath != null && model.memberMobileModel.address1 != null) {
                        val d =
                            Common.parser.parse(model.memberMobileModel.metadata?.dateOfDeath)
                        binding.txtDied.text = String.format(
                            binding.root.context.getString(R.string.died_location),
                            Util.dateToSimpleString(d),
                            model.memberMobileModel.address1
                        )
                        binding.txtDied.visibility = View.VISIBLE
                    } else if (model.memberMobileModel.metadata?.dateOfDeath != null && model.memberMobileModel.address1 == null) {
                        val d =
                            Common.parser.parse(model.memberMobileModel.metadata?.dateOfDeath)

                        binding.txtDied.text = String.format(
                            binding.root.context.getString(R.string.died_location_),
                            Util.dateToSimpleString(d)
                        )
                        binding.txtDied.visibility = View.VISIBLE
                    } else if (model.memberMobileModel.metadata?.dateOfDeath == null && model.memberMobileModel.address1 != null) {
                        binding.txtDied.text = String.format(
                            binding.root.context.getString(R.string.died_in_location_),
                            model.memberMobileModel.address1
                        )
                        binding.txtDied.visibility = View.VISIBLE
                    }
                }

                binding.txtAccount.visibility = View.VISIBLE
                // Memorial accounts never offer the send-future-message button.
                binding.btnFuture.visibility = View.GONE

                if (model.isCurrentUserAdminOfCurrentFamily)
                    binding.btnEditProfile.visibility = View.VISIBLE

                // The listener is attached for every viewer, but only admins can reach it because
                // the button stays hidden otherwise.
                binding.btnEditProfile.setOnClickListenerHandlingMultipleClicks { model.onEditProfileClicked() }
            }
            else -> {
                //Allow user to block this member.
                binding.blockUserContainer.isVisible = true
                // Only accounts that are neither young person nor memorial show the block option.
                // It is hidden again on the next bind through the reset at the top.
                binding.blockUserContainer.setOnClickListenerHandlingMultipleClicks {
                    model.onBlockUserClicked()
                }

                // These repeat the top-of-bind reset for txtAge and txtDied. txtAccount and
                // btnFuture are set only here for this branch.
                binding.txtAccount.visibility = View.GONE
                binding.txtAge.visibility = View.GONE
                binding.txtDied.visibility = View.GONE
                binding.btnFuture.visibility = View.GONE

                displayDateOfBirthInfo(model.memberMobileModel)

                // Unlike the young person branch, there is no add-DOB prompt here. With no birth
                // date the whole more section is removed.
                if (model.memberMobileModel.dateOfBirth != null) {
                    binding.layoutMore.visibility = View.VISIBLE
                    binding.txtMoreInfo.visibility = View.VISIBLE
                } else {
                    binding.layoutMore.visibility = View.GONE
                }

                binding.txtMoreInfo.setOnClickListenerHandlingMultipleClicks {
                    binding.layoutDateDetails.visibility = View.VISIBLE
                    binding.layoutMore.visibility = View.GONE
                }

                // The "lives in" line appears only in this branch, and only when address1 is
                // non-null.
                model.memberMobileModel.address1?.let { address1 ->
                    binding.txtAddress.text = String.format(
                        binding.root.context.getString(R.string.lives_in),
                        address1
                    )
                    binding.txtAddress.isVisible = true
                }
            }
        }
    }

    private fun displayDateOfBirthInfo(
        member: MemberMobileModel
    ) = with(binding) {
        // When dateOfBirth is null nothing is written. That text is still never seen, because
        // every branch that calls this hides the more-info link when there is no birth date.
        member.dateOfBirth?.let {
            txtDateOfBirth.text = Util.dateToSimpleString(member.dateOfBirth)

            val years = getYears(it)

            // The age falls back from years to months to a fixed less-than-a-month string. For
            // example, if getYears returns 0 and getMonths returns 5, the months_old plural gets 5
            // both as the quantity that selects the form and as the format argument.
            if (years > 0) {
                txtYoungProfileAge.text = binding.root.context.resources.getQuantityString(
                    R.plurals.years_old, years, years
                )
            } else {
                val months = getMonths(it)
                if (months > 0) {
                    txtYoungProfileAge.text = binding.root.context.resources.getQuantityString(
                        R.plurals.months_old, months, months
                    )
                } else {
                    txtYoungProfileAge.text = binding.root.context.getString(
                        R.string.less_than_month
                    )
                }
            }
        }
    }
}
