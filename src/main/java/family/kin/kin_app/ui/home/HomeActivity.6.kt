package family.kin.kin_app.ui.home

import com.bumptech.glide.manager.SupportRequestManagerFragment
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AppBarLayoutBaseBinding
import family.kin.kin_app.databinding.BottomSheetWithFragmentBinding
import family.kin.kin_app.databinding.HomeBinding
import family.kin.kin_app.extensions.hideKeyboard
import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.createchannel.CreateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragment
import family.kin.kin_app.ui.chat.updatechannel.UpdateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.warningdialog.WarningDialogFragment
import family.kin.kin_app.ui.common.datetimepicker.DateTimePickerFragment
import family.kin.kin_app.ui.common.dialog.loggedout.LoggedOutEmailVerificationDialogFragment
import family.kin.kin_app.ui.common.emoji.EmojiBarManager
import family.kin.kin_app.ui.common.emoji.EmojiBottomSheetManager
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.selectpeople.SelectFamilyMembersFragment
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.discover.DiscoverFunctionalityFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragment
import family.kin.kin_app.ui.galleryplaceholder.GalleryPlaceholderFragment
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragment
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.notification.NotificationsFragment
import family.kin.kin_app.ui.post.CreateFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragment
import family.kin.kin_app.util.FunctionalityFinishedListener
import family.kin.kin_app.util.PermissionsManager
import family.kin.kin_app.util.dialog.KinDialogManager
import family.kin.kin_app.util.toolbar.BarsActivity
import family.kin.kinutils.extensions.isBottomSheetExpanded
import family.kin.kinutils.listener.ToolbarElevationListener
import family.kin.kinutils.listener.ToolbarInteractionListener
import family.kin.kinutils.util.keyboard.KeyboardChangesEventManager
import org.koin.androidx.scope.ScopeActivity

/**
 * Host screen for the home flow. It implements many fragment listeners, and navBack routes every
 * back press through the activity's own and nested fragment managers.
 */
class HomeActivity : ScopeActivity(),
    PermissionsManager,
    BarsActivity,
    BottomSheetReportDialogFragment.BottomSheetReportListener,
    FunctionalityFinishedListener,
    EditFamilyMemberProfileFragment.Listener,
    CreateStandardPostFunctionalityFragment.Listener,
    LoggedOutEmailVerificationDialogFragment.Listener,
    PostDetailsFragment.Listener,
    FamilyMenuFragment.Listener,
    MyProfileMenuFunctionalityFragment.Listener,
    MemberProfileFragment.Listener,
    CreateStandardPostFromShareExtensionFunctionalityFragment.Listener,
    ChannelFunctionalityFragment.Listener,
    ToolbarElevationListener,
    ToolbarInteractionListener,
    EmojiBarManager,
    EmojiBottomSheetManager,
    DisplayAllEmojisFragment.Listener,
    DiscoverFunctionalityFragment.Listener,
    KeyboardChangesEventManager {

    private lateinit var appBarBinding: AppBarLayoutBaseBinding
    private lateinit var bottomSheetWithFragmentBinding: BottomSheetWithFragmentBinding
    internal lateinit var binding: HomeBinding

    companion object

    /**
     * Each check handles at most one layer per press and returns. The order sets precedence:
     * bottom sheet, then emoji controller, then family menu and gallery overlays, then the top
     * fragment by type, then by tag. Only the tag-based path ends by popping the activity back
     * stack and showing the nav bar.
     */
    private fun navBack() {

        //check if bottom sheets should be dismissed
        if (bottomSheetWithFragmentBinding.bottomSheetFragmentContainer.isBottomSheetExpanded()) {
            hideEmojisBottomSheet()
            // Returning here means a press that closes the sheet does nothing else.
            return
        }

        //hide controller view when clicking back button
        if (binding.kinEmojiControllerView.isStateOpen()) {
            binding.kinEmojiControllerView.tryToHide()
            // Same rule as the sheet: closing the emoji controller uses up the whole press.
            return
        }

        // An empty activity back stack means only the root screen is shown, so back leaves the
        // activity.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }

        //skip Glide's request manager fragment when picking the top fragment
        val fragmentsReversed = supportFragmentManager.fragments.asReversed()
        // Fragments are listed in the order they were added, so the reversed list starts with the
        // newest. Glide can attach its own lifecycle fragment last; then the second entry is used.
        // Example: [Home, PostDetails, Glide] gives PostDetails.
        val fragmentToRemove =
            if (fragmentsReversed.first() is SupportRequestManagerFragment) {
                fragmentsReversed[1]
            } else {
                fragmentsReversed[0]
            }

        // These two overlays are searched anywhere in the list, not only at the top, so they take
        // priority over whatever fragment is newest.
        if (supportFragmentManager.fragments.any { it is FamilyMenuFragment }) {
            closeFamilyMenu()
            return
        }

        if (supportFragmentManager.fragments.any { it is GalleryPlaceholderFragment }) {
            // Back goes through the toolbar item's own click handler, so back and tap take the
            // same path.
            appBarBinding.toolbarKtkbiv.onItemClicked()
            return
        }
        when {

            // This functionality fragment handles its own inner navigation.
            fragmentToRemove is MemberPostDetailsFunctionalityFragment -> {
                fragmentToRemove.navigateBack()
                return
            }
            // Chat screens live in this fragment's child manager, and the newest child decides the
            // action. The outer branch always returns, so back never pops the activity stack from
            // chat.
            fragmentToRemove is ChannelFunctionalityFragment -> {
                when (val topChatFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed()
                        .getOrNull(0)) {
                    is ManageChatMediaFragment -> {
                        // Leaving media management asks first. Only the positive button pops the
                        // chat child stack. The dialog is attached to the child manager under the
                        // tag "warning".
                        val warningDialog =
                            WarningDialogFragment.newInstance(
                                WarningDialogFragment.InitDTO(
                                    title = getString(R.string.fragment_manage_chat_media_warning_dialog_title),
                                    message = getString(R.string.fragment_manage_chat_media_warning_dialog_message),
                                    negativeButtonText = getString(R.string.fragment_manage_chat_media_warning_dialog_negative_button_text),
                                    positiveButtonText = getString(R.string.fragment_manage_chat_media_warning_dialog_positive_button_text)
                                ),
                                positiveButtonClickedListener = {
                                    fragmentToRemove.childFragmentManager.popBackStack()
                                },
                                negativeTopButtonClickedListener = null
                            )
                        warningDialog.show(
                            fragmentToRemove.childFragmentManager,
                            "warning"
                        )
                        return
                    }
                    is CreateChannelFunctionalityFragment -> {
                        // The create flow nests one level deeper: channel, then create channel,
                        // then the current step.
                        val createChannelTopFragment =
                            topChatFragment.childFragmentManager.fragments.asReversed().getOrNull(0)

                        when {
                            // Leaving member selection pops the create flow off the channel's
                            // child stack. Bars come back with end items hidden, and the nav bar
                            // is shown again.
                            createChannelTopFragment is SelectFamilyMembersFragment -> {
                                fragmentToRemove.childFragmentManager.popBackStack()
                                showHomeUiBars(isEndItemsVisible = false)
                                binding.kinNavBar.show()
                            }
                            createChannelTopFragment is GroupSettingsFragment -> {
                                // This pops the channel's child stack, not the create flow's, so
                                // discarding leaves the whole create flow. The negative button
                                // saves instead of leaving.
                                if (createChannelTopFragment.hasUnsavedChanges()) {
                                    val warningDialog =
                                        WarningDialogFragment.newInstance(
                                            WarningDialogFragment.InitDTO(
                                                title = getString(R.string.group_settings_warning_dialog_title),
                                                message = getString(R.string.group_settings_warning_dialog_message),
                                                negativeButtonText = getString(R.string.group_settings_warning_dialog_negative_button),
                                                positiveButtonText = getString(R.string.group_settings_warning_dialog_positive_button)
                                            ),
                                            positiveButtonClickedListener = {
                                                fragmentToRemove.childFragmentManager.popBackStack()
                                            },
                                            negativeTopButtonClickedListener = {
                                                createChannelTopFragment.saveChanges()
                                            }
                                        )
                                    warningDialog.show(
                                        fragmentToRemove.childFragmentManager,
                                        "warning"
                                    )
                                } else {
                                    fragmentToRemove.childFragmentManager.popBackStack()
                                }
                            }
                        }
                        return
                    }
                    is UpdateChannelFunctionalityFragment -> {
                        when (val childFragment =
                            topChatFragment.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                            is GroupSettingsFragment -> {
                                if (childFragment.hasUnsavedChanges()) {
                                    val warningDialog =
                                        WarningDialogFragment.newInstance(
                                            WarningDialogFragment.InitDTO(
                                                title = getString(R.string.group_settings_warning_dialog_title_singular),
                                                message = getString(R.string.group_settings_warning_dialog_message),
                                                negativeButtonText = getString(R.string.group_settings_warning_dialog_negative_button),
                                                positiveButtonText = getString(R.string.group_settings_warning_dialog_positive_button)
                                            ),
                                            positiveButtonClickedListener = {
                                                fragmentToRemove.childFragmentManager.popBackStack()
                                            },
                                            negativeTopButtonClickedListener = {
                                                childFragment.saveChanges()
                                            }
                                        )
                                    warningDialog.show(
                                        fragmentToRemove.childFragmentManager,
                                        "warning"
                                    )
                                } else {
                                    fragmentToRemove.childFragmentManager.popBackStack()
                                }
                            }
                            is SelectFamilyMembersFragment -> {
                                // Member selection inside the update flow pops only within the
                                // update fragment, going back one step.
                                topChatFragment.childFragmentManager.popBackStack()
                            }
                        }
                        return
                    }
                    is DisplayAllChannelsFragment -> {
                        // The channel list is the chat root, so back is consumed and nothing
                        // happens.
                        return
                    }
                    is DisplaySingleChannelFragment -> {
                        // The pop runs immediately so it finishes before the home bars are shown
                        // again.
                        fragmentToRemove.childFragmentManager.popBackStackImmediate()
                        showHomeUiBars()
                        return
                    }
                    is FutureMessagesIncomingFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStackImmediate()
                        showHomeUiBars()
                        return
                    }
                }
                return
            }

            // Leaving notifications also clears the toolbar's unread dot.
            fragmentToRemove is NotificationsFragment -> {
                supportFragmentManager.popBackStack()
                showHomeUiBars()
                appBarBinding.toolbarIcNotificationsIv.hideDot()
                return
            }

            fragmentToRemove is MyProfileMenuFunctionalityFragment -> {
                fragmentToRemove.navBack()
                return
            }

            fragmentToRemove is PostDetailsFragment -> {
                hideKeyboard()
                supportFragmentManager.popBackStack()
                showHomeUiBars()
                return
            }

            fragmentToRemove is InviteYoungFunctionalityFragment -> {
                // The profile is looked up before the pop. It may be null, and both refreshes are
                // then skipped.
                val memberFragment = findMemberProfileFragment()
                supportFragmentManager.popBackStack()
                memberFragment?.requestToolbarUpdate()
                memberFragment?.refreshProfileHeader()
                return
            }
            //SHARE EXTENSION
            fragmentToRemove is CreateStandardPostFromShareExtensionFunctionalityFragment -> {
                // The share flow nests two levels, like the create channel flow.
                when (val shareExtensionTopFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                    is ChooseFamilyFragment -> {
                        // This branch does not return, so the tag-based handling below also runs
                        // after the storyline is selected.
                        binding.kinNavBar.selectStoryline()
                    }

                    is CreateStandardPostFunctionalityFragment -> {
                        val postFlowTopFragment =
                            shareExtensionTopFragment.childFragmentManager.fragments.asReversed()
                                .getOrNull(0)

                        when (postFlowTopFragment) {
                            is PostFillFormFragment -> {
                                // Two entries in the share flow's child stack count as the form
                                // being at its root. Back then goes to the storyline instead of
                                // popping one step.
                                val isRootFragment =
                                    fragmentToRemove.childFragmentManager.backStackEntryCount == 2
                                val actionOnNavBack: () -> Unit = {
                                    if (isRootFragment) {
                                        binding.kinNavBar.selectStoryline()
                                    } else {
                                        fragmentToRemove.childFragmentManager.popBackStack()
                                    }
                                }
                                // The discard dialog appears only once the form differs from its
                                // initial state. Confirming runs the same action as an untouched
                                // form.
                                if (!shareExtensionTopFragment.initialStateIsUntouched()) {
                                    KinDialogManager.showDiscardPostChangesDialog(
                                        this,
                                        { actionOnNavBack() }
                                    )
                                } else {
                                    actionOnNavBack.invoke()
                                }
                                return
                            }
                            is SelectFamilyMembersFragment -> {
                                shareExtensionTopFragment.childFragmentManager.popBackStack()
                                return
                            }
                            is WhenWereTheseTakenFragment -> {
                                shareExtensionTopFragment.childFragmentManager.popBackStack()
                                return
                            }
                            is ReorderRemoveMediaFragment -> {
                                shareExtensionTopFragment.childFragmentManager.popBackStack()
                                return
                            }
                        }
                    }
                }
            }

            fragmentToRemove is EditFamilyMemberProfileFragment -> {
                // The profile is found before the pop so its toolbar can be refreshed once the
                // edit screen is gone.
                val fragmentMemberProfileFragment =
                    supportFragmentManager.fragments.firstOrNull { it is MemberProfileFragment }

                supportFragmentManager.popBackStack()
                (fragmentMemberProfileFragment as? MemberProfileFragment)?.requestToolbarUpdate()
                return
            }

            // The form step leaves to the storyline, with a discard check. Sub-steps pop inside
            // the flow's child stack. An unmatched top child falls through to the tag-based
            // handling.
            fragmentToRemove is CreateStandardPostFunctionalityFragment -> {
                when (val postFlowTopFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                    is PostFillFormFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                binding.kinNavBar.selectStoryline()
                            })
                        } else {
                            binding.kinNavBar.selectStoryline()
                        }
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }

            fragmentToRemove is EditStandardPostFunctionalityFragment -> {
                when (val postFlowTopFragment =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {
                    is PostFillFormFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                binding.kinNavBar.selectStoryline()
                            })
                        } else {
                            binding.kinNavBar.selectStoryline()
                        }
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }

            // In creation, member selection is the first step, so back from it pops the whole
            // functionality. With no child at all, it does the same. Outside creation, only the
            // message screen pops the whole functionality; any other child pops one step.
            fragmentToRemove is FutureMessageFunctionalityFragment -> {
                val topFragmentInStack =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)
                //selecting participants of message
                if (fragmentToRemove.isCreationProcess()) {
                    when (topFragmentInStack) {

                        is SelectFamilyMembersFragment -> {
                            val backSecondStackFragment =
                                supportFragmentManager.fragments.asReversed()[1]
                            if (backSecondStackFragment is MemberProfileFragment) {
                                supportFragmentManager.popBackStack()
                                backSecondStackFragment.requestToolbarUpdate()
                            } else {
                                supportFragmentManager.popBackStack()
                            }
                        }

                        is FutureMessageFragment, is DateTimePickerFragment -> {
                            fragmentToRemove.childFragmentManager.popBackStack()
                        }
                        null -> {
                            supportFragmentManager.popBackStack()
                        }
                    }

                } else {
                    if (topFragmentInStack is FutureMessageFragment) {
                        supportFragmentManager.popBackStack()
                    } else {
                        fragmentToRemove.childFragmentManager.popBackStack()
                    }
                }
                return
            }

            // Back is consumed here and nothing is popped.
            fragmentToRemove is FutureAreaFragment -> {
                return
            }

            fragmentToRemove is FutureMessagesIncomingFragment -> {
                // Here the bars are shown before the pop, unlike the chat branch above.
                showHomeUiBars()
                supportFragmentManager.popBackStack()
                return
            }

            // In this flow the date/time picker is the first step, so back from it leaves the
            // whole flow, with a discard check. In the edit flow below, the form is the first step
            // instead.
            fragmentToRemove is CreateFuturePostFunctionalityFragment -> {
                when (val topFragmentInStack =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {

                    is DateTimePickerFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                supportFragmentManager.popBackStack()
                            })
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                        return
                    }

                    is PostFillFormFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }

            fragmentToRemove is EditFuturePostFunctionalityFragment -> {
                when (val topFragmentInStack =
                    fragmentToRemove.childFragmentManager.fragments.asReversed().getOrNull(0)) {

                    is PostFillFormFragment -> {
                        if (!fragmentToRemove.initialStateIsUntouched()) {
                            KinDialogManager.showDiscardPostChangesDialog(this, {
                                supportFragmentManager.popBackStack()
                            })
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                        return
                    }
                    is DateTimePickerFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is SelectFamilyMembersFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is WhenWereTheseTakenFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                    is ReorderRemoveMediaFragment -> {
                        fragmentToRemove.childFragmentManager.popBackStack()
                        return
                    }
                }
            }
        }

        // Fallback by tag for fragments not matched by type. Branches that do not return end at
        // the shared pop and nav bar show at the bottom.
        when (fragmentToRemove.tag) {
            "ChooseFamilyFragment" -> {
                showHomeUiBars()
                // This fragment is removed explicitly, and the back stack is then popped as well.
                supportFragmentManager.beginTransaction().remove(fragmentToRemove).commit()
                supportFragmentManager.popBackStack()
                binding.kinNavBar.show()
                return
            }

            "AddStoryFragment" -> {
                binding.kinNavBar.selectStoryline()
                return
            }

            "TagFragment" -> {
                showToolbar(true, getString(R.string.to_storyline))
            }

            "PostDetailsFragment" -> {
                // With one entry left, popping returns to the root, so the full home bars come
                // back. Otherwise another pushed screen remains and only the toolbar is shown.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    showHomeUiBars()
                } else {
                    showToolbar(true, null)
                }
            }
            "MemberFragment" -> {
                if (supportFragmentManager.backStackEntryCount == 1) {
                    showHomeUiBars()
                } else {
                    supportFragmentManager.fragments.asReversed()[1].tag
                    showHomeUiBars()
                }
            }

            "MessagesFragment" -> {
                showToolbar(false, getString(R.string.messages))
            }

            "SelectPeopleFragment" -> {
                showToolbar(false, getString(R.string.messages))
            }

            "ProfilePicFragment" -> {
                showToolbar(false, getString(R.string.messages))
            }

            "DateFragment" -> {
                showToolbar(true, getString(R.string.to_storyline))
            }

            "com.bumptech.glide.manager" -> {
                showToolbar(true, null)
            }

            else -> showHomeUiBars()

        }
        // Shared exit for the tag branches that do not return: drop the newest activity entry and
        // show the nav bar again.
        supportFragmentManager.popBackStack()
        binding.kinNavBar.show()
    }
}
