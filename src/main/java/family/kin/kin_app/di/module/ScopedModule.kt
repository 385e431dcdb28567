/*
 * Maps each activity and fragment class to its own Koin scope and fills that scope with the
 * view-model definitions that screen resolves. Most entries pass a block value defined elsewhere.
 * A few declare view models inline, and four hand the scope's DSL receiver to a helper function.
 * At runtime a screen's scope is found by its class, and get() calls inside a scoped definition
 * are looked up in that scope first and then in the root. The module has effect only once it is
 * loaded into Koin, before any listed screen asks for its scope.
 */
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
import family.kin.kin_app.ui.futurearea.futuremessage.FutureMessageFragment
import family.kin.kin_app.ui.futurearea.futuremessages.FutureMessagesFragment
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
import family.kin.kin_app.ui.notification.NotificationsViewModel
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
import family.kin.kin_app.ui.settings.ManageFamilyViewModel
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
import org.koin.dsl.module

/**
 * Each scope<T> entry keys a scope by the class T; a ScopeActivity or ScopeFragment of that class
 * opens it, and its view models resolve there. An empty block means that class's scope holds no
 * definitions of its own, and lookups through it resolve against the root definitions. Some
 * classes, such as UpgradeActivity, EditProfileDetailsFragment and GroupSettingsFragment, appear
 * more than once; a class's definitions must be added in only one of its entries.
 */
val scopedModule: Module = module {
    // A block value passed here is run by Koin with a ScopeDSL receiver, so its definitions join
    // this class's scope just as if they were written inline. To see what a screen can resolve,
    // open the named value rather than this list.
    scope<MemberPostDetailsFunctionalityFragment>(MemberPostDetailsViewModelDefinition)
    scope<MediaViewerActivity>(MediaViewerActivityViewModelDefinition)
    scope<SearchResultActivity>(EmptyScope)
    scope<SearchFilterActivity>(SearchViewModelScopeBlock)
    scope<ContactsFragment>(ContactsFragmentViewModelDefinition)
    scope<UpgradeActivity>(UpgradeActivityViewModelScopeBlock)
    scope<SplashActivity>(SplashActivityViewModelModule)
    scope<HomeActivity>(ScopedViewModelsModule)
    scope<SearchActivity>(StaticReferencesViewModelModule)
    scope<FamilyBuildActivity>(FamilyBuildActivityUserViewModelDefinition)
    scope<FamilyNameActivity>(FamilyNameActivityUserViewModelDefinition)
    scope<ProfileActivity>(ProfileActivityUserViewModelDefinition)
    scope<PostFragment>(PostFragmentViewModelDefinition)
    scope<ChooseFamilyFragment>(ChooseFamilyFragmentViewModelDefinition)
    scope<FutureAreaFragment>(FutureAreaFragmentViewModelDefinition)
    scope<FutureMessageFragment>(FutureMessageFragmentViewModelDefinition)
    // The named definition argument is a lambda that Koin runs with the scope as receiver and the
    // injection parameters as argument. This lets the factory value call get() against this
    // fragment's scope.
    scope<FutureMessageFunctionalityFragment> {
        // Declared inside this scope, so the view model is only resolvable through a
        // FutureMessageFunctionalityFragment's scope, not from the root or from other screens.
        viewModel(definition = FutureMessageFunctionalityViewModelFactory)
    }
    scope<FutureMessagesFragment> {
        // Same confinement as above: only a FutureMessagesFragment's scope can supply this view
        // model.
        viewModel(definition = FutureMessagesFragmentViewModelFactory)
    }
    scope<FutureMessagesIncomingFragment>(FutureMessagesIncomingFragmentViewModelDefinition)
    scope<EditFamilyMemberProfileFragment>(EditFamilyMemberProfileFragmentViewModelDefinition)
    scope<MemberProfileFragment>(MemberProfileViewModelDefinition)
    scope<CreateFuturePostFunctionalityFragment>(CreateFuturePostViewModelDefinition)
    scope<FuturePostsFragment>(FuturePostsViewModelDefinition)
    scope<SearchResultFragment>(SearchResultViewModelDefinition)
    scope<PostDetailsFragment>(PostDetailsViewModelDefinition)
    // PicFragment and DisplayMyProfileFragment share the same EmptyScopeBlock value, so editing it
    // changes both scopes at once. SearchResultActivity is given EmptyScope, which is a different
    // value, so it is not affected.
    scope<PicFragment>(EmptyScopeBlock)
    scope<ProfilePicFragment>(ProfilePicFragmentViewModelScope)
    scope<EditProfileDetailsFragment>(EditProfileDetailsFragmentViewModelScopeBlock)
    scope<GroupSettingsFragment>(GroupSettingsFragmentViewModelDefinition)
    // For example, a ManageFamilyMembersFragment asking for ManageFamilyViewModel gets it from
    // this definition. A NotificationsFragment asking for that same type would not find it in its
    // own scope, because the definition lives only here.
    scope<ManageFamilyMembersFragment> {
        // Each get() is resolved by the type of the constructor parameter at its position.
        viewModel { ManageFamilyViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
    // Each get() fills one constructor parameter in order: six here, and nine for
    // ManageFamilyViewModel above. A new constructor parameter without a default value needs
    // another get(), or this line stops compiling.
    scope<NotificationsFragment> {
        // If a type requested by get() is in neither this scope nor the root, Koin fails when the
        // view model is first created, not when the module is loaded, so a missing binding only
        // shows on opening the screen.
        viewModel { NotificationsViewModel(get(), get(), get(), get(), get(), get()) }
    }
    // Here this is the ScopeDSL of the PostFillFormFragment scope, so every definition the helper
    // adds is confined to that scope. The next three entries work the same way for their own
    // fragments.
    scope<PostFillFormFragment> { postFillFormViewModelScope(this) }
    scope<WhenWereTheseTakenFragment> { whenWereTheseTakenViewModelScope(this) }
    scope<ReorderRemoveMediaFragment> { reorderRemoveMediaViewModelScope(this) }
    scope<CreateStandardPostFromShareExtensionFunctionalityFragment> { switchFamilyViewModelScope(this) }
    scope<CreateStandardPostFunctionalityFragment>(CreateStandardPostViewModelDefinition)
    scope<EditStandardPostFunctionalityFragment>(EditStandardPostViewModelDefinition)
    scope<EditFuturePostFunctionalityFragment>(EditFuturePostViewModelDefinition)
    scope<EditCurrentUserProfileFragment>(EditCurrentUserProfileViewModelDefinition)
    // This block adds nothing to EditProfileDetailsFragment's scope. That fragment's view models
    // therefore come from EditProfileDetailsFragmentViewModelScopeBlock in its earlier entry, and
    // UpgradeActivity's empty entry below relates to UpgradeActivityViewModelScopeBlock the same
    // way.
    scope<EditProfileDetailsFragment> { }
    scope<DisplayMyProfileFragment>(EmptyScopeBlock)
    scope<UpgradeActivity> { }
    scope<UpgradeFunctionalityFragment> { }
    scope<UpgradeFragment>(UpgradeFragmentViewModelScopeBlock)
    scope<CongratulationsUpgradeFragment>(CongratulationsUpgradeViewModelDefinition)
    scope<ProfileNameFragment>(ProfileNameViewModelDefinition)
    scope<StorylineShareExtensionIntentReceiverActivity>(StorylineShareExtensionViewModelDefinition)
    scope<MessagesShareExtensionIntentReceiverActivity>(ShareExtensionViewModelDefinition)
    scope<InviteYoungFunctionalityFragment>(InviteYoungViewModelDefinition)
    scope<CreateChannelFunctionalityFragment>(CreateChannelFunctionalityFragmentViewModelDefinition)
    scope<UpdateChannelFunctionalityFragment>(UpdateChannelFunctionalityFragmentViewModelDefinition)
    // As with the other empty repeat entries, GroupSettingsFragment's view models still come only
    // from GroupSettingsFragmentViewModelDefinition in its earlier entry.
    scope<GroupSettingsFragment> { }
    scope<FamilyMenuFragment>(FamilyMenuFragmentViewModelDefinition)
    scope<SingleFragmentActivity>(SingleFragmentActivityViewModelDefinition)
    scope<MyProfileMenuFunctionalityFragment>(MyProfileMenuFunctionalityFragmentViewModelDefinition)
    scope<MyProfileMenuFragment>(MyProfileMenuFragmentViewModelDefinition)
    scope<GalleryPlaceholderFragment>(GalleryPlaceholderFragmentViewModelDefinition)
    scope<ChannelFunctionalityFragment>(ChannelFunctionalityFragmentViewModelDefinition)
    scope<DisplayAllChannelsFragment>(DisplayAllChannelsFragmentViewModelDefinition)
    // Values whose names end in Module, here and for SplashActivity and HomeActivity's neighbours,
    // are still scope blocks of the same type as the Definition values, since scope<T> accepts
    // only a ScopeDSL block. They are not separate Koin modules that need loading.
    scope<DisplaySingleChannelFragment>(DisplaySingleChannelViewModelModule)
    scope<MessageInputFragment>(MessageInputViewModelModule)
    scope<ManageChatMediaFragment>(ManageChatMediaModule)
    scope<JoinUniqueCodeFragment>(JoinUniqueCodeFragmentViewModelModule)
    scope<InviteV3Activity>(InviteV3ActivityViewModelModule)
    scope<JoinV3Activity>(JoinV3ActivityViewModelModule)
    // A new screen needs its own entry here, keyed by its class, before it can open a scope and
    // resolve view models from it. Its definitions then resolve only through that class's scope
    // and the root.
    scope<DisplayAllEmojisFragment>(DisplayAllEmojisFragmentViewModelModule)
}
