package family.kin.kin_app.di.module

import family.kin.kin_app.ui.chat.ChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.createchannel.CreateChannelFunctionalityFragment
import family.kin.kin_app.ui.chat.displayallchannels.DisplayAllChannelsFragment
import family.kin.kin_app.ui.chat.displaysinglechannel.DisplaySingleChannelFragment
import family.kin.kin_app.ui.chat.managechatmedia.ManageChatMediaFragment
import family.kin.kin_app.ui.chat.updatechannel.UpdateChannelFunctionalityFragment
import family.kin.kin_app.ui.common.contacts.ContactsFragment
import family.kin.kin_app.ui.common.messageinput.MessageInputFragment
import family.kin.kin_app.ui.common.post.PostFillFormFragment
import family.kin.kin_app.ui.common.reorderremovemedia.ReorderRemoveMediaFragment
import family.kin.kin_app.ui.common.singlefragment.SingleFragmentActivity
import family.kin.kin_app.ui.common.updatechat.GroupSettingsFragment
import family.kin.kin_app.ui.common.whenwerethesetaken.WhenWereTheseTakenFragment
import family.kin.kin_app.ui.displayallemojis.DisplayAllEmojisFragment
import family.kin.kin_app.ui.familymenu.FamilyMenuFragment
import family.kin.kin_app.ui.futurearea.FutureAreaFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityFragment
import family.kin.kin_app.ui.futurearea.functionality.message.FutureMessageFunctionalityViewModel
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragment
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragmentViewModel
import family.kin.kin_app.ui.futurearea.futureposts.FuturePostsFragment
import family.kin.kin_app.ui.futuremessages.incoming.FutureMessagesIncomingFragment
import family.kin.kin_app.ui.galleryplaceholder.GalleryPlaceholderFragment
import family.kin.kin_app.ui.home.HomeActivity
import family.kin.kin_app.ui.home.MemberProfileFragment
import family.kin.kin_app.ui.home.PostDetailsFragment
import family.kin.kin_app.ui.home.post.PostFragment
import family.kin.kin_app.ui.invitev3.InviteV3Activity
import family.kin.kin_app.ui.invitev3.InviteYoungFunctionalityFragment
import family.kin.kin_app.ui.joinv3.JoinV3Activity
import family.kin.kin_app.ui.joinv3.joinuniquecode.JoinUniqueCodeFragment
import family.kin.kin_app.ui.mediaviewer.MediaViewerActivity
import family.kin.kin_app.ui.memberdetails.MemberPostDetailsFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.MyProfileMenuFunctionalityFragment
import family.kin.kin_app.ui.myprofilemenu.myprofilemenu.MyProfileMenuFragment
import family.kin.kin_app.ui.notification.NotificationsFragment
import family.kin.kin_app.ui.post.CreateFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFromShareExtensionFunctionalityFragment
import family.kin.kin_app.ui.post.CreateStandardPostFunctionalityFragment
import family.kin.kin_app.ui.post.EditFuturePostFunctionalityFragment
import family.kin.kin_app.ui.post.EditStandardPostFunctionalityFragment
import family.kin.kin_app.ui.profile.FamilyBuildActivity
import family.kin.kin_app.ui.profile.FamilyNameActivity
import family.kin.kin_app.ui.profile.ProfileActivity
import family.kin.kin_app.ui.profile.ProfileNameFragment
import family.kin.kin_app.ui.profile.ProfilePicFragment
import family.kin.kin_app.ui.profile.displaymyprofile.DisplayMyProfileFragment
import family.kin.kin_app.ui.profile.editprofile.EditCurrentUserProfileFragment
import family.kin.kin_app.ui.profile.editprofile.EditFamilyMemberProfileFragment
import family.kin.kin_app.ui.profile.editprofile.EditProfileDetailsFragment
import family.kin.kin_app.ui.search.SearchActivity
import family.kin.kin_app.ui.search.SearchFilterActivity
import family.kin.kin_app.ui.search.SearchResultActivity
import family.kin.kin_app.ui.search.SearchResultFragment
import family.kin.kin_app.ui.settings.ManageFamilyMembersFragment
import family.kin.kin_app.ui.settings.PicFragment
import family.kin.kin_app.ui.settings.upgrade.CongratulationsUpgradeFragment
import family.kin.kin_app.ui.settings.upgrade.UpgradeActivity
import family.kin.kin_app.ui.settings.upgrade.UpgradeFragment
import family.kin.kin_app.ui.settings.upgrade.UpgradeFunctionalityFragment
import family.kin.kin_app.ui.shareextension.MessagesShareExtensionIntentReceiverActivity
import family.kin.kin_app.ui.shareextension.StorylineShareExtensionIntentReceiverActivity
import family.kin.kin_app.ui.story.choosefamilyfragment.ChooseFamilyFragment
import family.kin.kin_app.ui.welcome.splash.SplashActivity

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * A Module extension lambda rather than a Module, so declaring it registers nothing; its scope
 * entries only take effect when it is run with a Module as receiver. Each scope<T> entry keys a
 * scope by the class T. An empty block means that class's scope holds no definitions of its own,
 * and lookups through it resolve against the root definitions. Some classes, such as
 * UpgradeActivity, EditProfileDetailsFragment and GroupSettingsFragment, appear more than once. So
 * count the entries for a class before removing one if its scope must stay declared.
 */
val scopedModule: Module.() -> Unit = {
    scope<MemberPostDetailsFunctionalityFragment> { }
    scope<MediaViewerActivity> { }
    scope<SearchResultActivity> { }
    scope<SearchFilterActivity> { }
    scope<ContactsFragment> { }
    scope<UpgradeActivity> { }
    scope<SplashActivity> { }
    scope<HomeActivity> { }
    scope<SearchActivity> { }
    scope<FamilyBuildActivity> { }
    scope<FamilyNameActivity> { }
    scope<ProfileActivity> { }
    scope<PostFragment> { }
    scope<ChooseFamilyFragment> { }
    scope<FutureAreaFragment> { }
    scope<FutureMessageFragment> { }
    scope<FutureMessageFunctionalityFragment> {
        // Declared inside this scope, so the view model is only resolvable through a
        // FutureMessageFunctionalityFragment's scope, not from the root or from other screens.
        // Each get() is resolved by the parameter type at its position. Both constructor argument
        // types must therefore have a definition this scope can reach, or resolution fails when
        // the view model is first requested.
        viewModel { FutureMessageFunctionalityViewModel(get(), get()) }
    }
    scope<FutureMessagesFragment> {
        // Same confinement as above: only a FutureMessagesFragment's scope can supply this view
        // model. Its single get() needs a definition for the constructor's parameter type to be
        // reachable from here. Adding a constructor parameter needs a matching get() in this
        // lambda.
        viewModel { FutureMessagesFragmentViewModel(get()) }
    }
    scope<FutureMessagesIncomingFragment> { }
    scope<EditFamilyMemberProfileFragment> { }
    scope<MemberProfileFragment> { }
    scope<CreateFuturePostFunctionalityFragment> { }
    scope<FuturePostsFragment> { }
    scope<SearchResultFragment> { }
    scope<PostDetailsFragment> { }
    scope<PicFragment> { }
    scope<ProfilePicFragment> { }
    scope<EditProfileDetailsFragment> { }
    scope<GroupSettingsFragment> { }
    scope<ManageFamilyMembersFragment> { }
    scope<NotificationsFragment> { }
    scope<PostFillFormFragment> { }
    scope<WhenWereTheseTakenFragment> { }
    scope<ReorderRemoveMediaFragment> { }
    scope<CreateStandardPostFromShareExtensionFunctionalityFragment> { }
    scope<CreateStandardPostFunctionalityFragment> { }
    scope<EditStandardPostFunctionalityFragment> { }
    scope<EditFuturePostFunctionalityFragment> { }
    scope<EditCurrentUserProfileFragment> { }
    scope<EditProfileDetailsFragment> { }
    scope<DisplayMyProfileFragment> { }
    scope<UpgradeActivity> { }
    scope<UpgradeFunctionalityFragment> { }
    scope<UpgradeFragment> { }
    scope<CongratulationsUpgradeFragment> { }
    scope<ProfileNameFragment> { }
    scope<StorylineShareExtensionIntentReceiverActivity> { }
    scope<MessagesShareExtensionIntentReceiverActivity> { }
    scope<InviteYoungFunctionalityFragment> { }
    scope<CreateChannelFunctionalityFragment> { }
    scope<UpdateChannelFunctionalityFragment> { }
    scope<GroupSettingsFragment> { }
    scope<FamilyMenuFragment> { }
    scope<SingleFragmentActivity> { }
    scope<MyProfileMenuFunctionalityFragment> { }
    scope<MyProfileMenuFragment> { }
    scope<GalleryPlaceholderFragment> { }
    scope<ChannelFunctionalityFragment> { }
    scope<DisplayAllChannelsFragment> { }
    scope<DisplaySingleChannelFragment> { }
    scope<MessageInputFragment> { }
    scope<ManageChatMediaFragment> { }
    scope<JoinUniqueCodeFragment> { }
    scope<InviteV3Activity> { }
    scope<JoinV3Activity> { }
    scope<DisplayAllEmojisFragment> { }
}
