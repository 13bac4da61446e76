/*
 * Registers one group of page routes with the GoRouter singleton each time load() runs, chosen by
 * the routeGroup number given at construction. Each case builds a Card for a path string, attaches
 * the parameters that page reads, then commits the Card against an Activity or Fragment class. No
 * path appears in two groups. Several Activities in the main and message groups read the same
 * extras keys under different parameter names, so renaming such a key means changing every card
 * here that lists it.
 */
package app.route.registry;

import com.app.yuni.home.activity.AddIdolActivity;
import com.app.yuni.home.activity.IdolFlashActivity;
import com.app.yuni.home.activity.IdolProfileActivity;
import com.app.yuni.home.activity.ImagePreviewActivity;
import com.app.yuni.home.activity.SearchIdolActivity;
import com.app.yuni.home.fragment.HomeFragment;
import com.app.yuni.main.activity.MainActivity;
import com.app.yuni.message.activity.ConversationActivity;
import com.app.yuni.message.activity.IntimacyDetailActivity;
import com.app.yuni.message.activity.MessageImagePreviewActivity;
import com.app.yuni.message.activity.VoiceCallActivity;
import com.app.yuni.message.fragment.RekindleCardDialogFragment;
import com.app.yuni.message.fragment.RekindleGuideDialogFragment;
import com.app.yuni.message.fragment.SparkDetailsFragment;
import com.app.yuni.message.fragment.ConversationListFragment;
import com.app.yuni.message.fragment.NicknameDialogFragment;
import com.app.yuni.mine.activity.AboutYuniActivity;
import com.app.yuni.mine.activity.AboutYuniDeviceInfoActivity;
import com.app.yuni.mine.activity.CancelAccountActivity;
import com.app.yuni.mine.activity.FeedbackActivity;
import com.app.yuni.mine.activity.LoginProxyActivity;
import com.app.yuni.mine.activity.PersonalProfileActivity;
import com.app.yuni.mine.activity.SessionProxyActivity;
import com.app.yuni.mine.activity.UpdateAvatarActivity;
import com.app.yuni.mine.activity.VipCenterActivity;
import com.app.yuni.mine.fragment.LoginFragment;
import com.app.yuni.mine.fragment.BlankBottomFragment;
import com.app.yuni.mine.fragment.TokenRechargeDialogFragment;
import com.app.yuni.mine.fragment.AlipayPaymentFragment;
import com.app.yuni.mine.fragment.PersonalCenterFragment;
import com.app.yuni.mine.fragment.VipCenterFragment;
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity;
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity;
import com.app.yuni.mirror.activity.MirrorMakePhotoActivity;
import com.app.yuni.mirror.activity.MirrorPhotoListActivity;
import com.app.yuni.mirror.activity.MirrorPictorialBookActivity;
import com.app.yuni.mirror.activity.MirrorVideoDetailActivity;
import com.app.yuni.mirror.fragment.MirrorFragment;
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment;
import com.app.yuni.photo.activity.PhotoAlbumActivity;
import com.app.yuni.web.activity.WebActivity;
import com.app.yuni.welcome.activity.InviteCodeActivity;
import com.app.yuni.welcome.activity.WelcomeActivity;

import com.wyjson.router.GoRouter;

import com.wyjson.router.model.Card;

import com.wyjson.router.module.interfaces.IRouteModuleGroup;

import com.wyjson.router.module.interfaces.IRouteModule;

/**
 * Registers the routes, parameters and target classes of the module group selected by routeGroup.
 */
public final class RouteRegistry implements IRouteModuleGroup {

    /**
     * Selects the group that load() adds. Values 0 to 6 give the home, main, message, mine,
     * mirror, photo and web paths, and any other value, negatives included, falls to the welcome
     * routes.
     */
    public final int routeGroup;

    /**
     * target is neither stored nor read, so only routeGroup affects what load() does.
     */
    public RouteRegistry(IRouteModule target, int routeGroup) {
        this.routeGroup = routeGroup;
    }

    /**
     * Each call registers the routes of one group only. For example, routeGroup 2 commits nine
     * message routes, 3 commits fifteen mine routes, and 7 or -1 commits the two routes of the
     * default branch. Nothing is returned, so the whole effect is what GoRouter keeps after the
     * commit calls.
     */
    @Override
    public final void load() {
        switch (this.routeGroup) {
            case 0: {
                // Each branch fetches the shared GoRouter instance itself, so every group
                // registers into the same router whichever RouteRegistry object runs load().
                GoRouter aRouter = GoRouter.getInstance();
                Card addIdol = aRouter.build("/module_home/AddIdolActivity");
                // Every three-argument put call here pairs a short name with a longer prefixed key
                // and passes false as the last flag. Each card gets all its parameters before the
                // commit call that ends it.
                addIdol.putBoolean("fromAppLaunch", "home_add_idol_from_app_launch", false);
                addIdol.commitActivity(AddIdolActivity.class);
                // Fragment routes in this file carry no parameters and are committed straight from
                // the built Card.
                aRouter.build("/module_home/HomeFragment").commitFragment(HomeFragment.class);
                Card idolFlash = aRouter.build("/module_home/IdolFlashActivity");
                // idolId maps to extra_idol_id here, while IdolProfileActivity below maps the same
                // name to extra_idol_profile_idol_id, so the two pages do not share that key.
                idolFlash.putLong("idolId", "extra_idol_id", false);
                idolFlash.putString("idolName", "extra_idol_name", false);
                idolFlash.putString("idolAvatarUrl", "extra_idol_avatar", false);
                // flashPayload is registered through putParcelable and flashSentTime through
                // putLong. The value under extra_flash_payload is therefore a Parcelable, and the
                // sent time is a long rather than text.
                idolFlash.putParcelable("flashPayload", "extra_flash_payload", false);
                idolFlash.putLong("flashSentTime", "extra_flash_sent_time", false);
                idolFlash.commitActivity(IdolFlashActivity.class);
                Card idolProfile = aRouter.build("/module_home/IdolProfileActivity");
                idolProfile.putLong("idolId", "extra_idol_profile_idol_id", false);
                idolProfile.putString("routeTargetId", "extra_idol_profile_target_id", false);
                idolProfile.putLong("routeIdolInstanceId", "extra_idol_profile_idol_instance_id", false);
                idolProfile.putString("routeIdolName", "extra_idol_profile_idol_name", false);
                idolProfile.putString("routeIdolAvatar", "extra_idol_profile_idol_avatar", false);
                idolProfile.putBoolean("routeIsFriend", "extra_idol_profile_is_friend", false);
                idolProfile.commitActivity(IdolProfileActivity.class);
                Card imagePreview = aRouter.build("/module_home/ImagePreviewActivity");
                // routeUrls is registered as Serializable and initialIndex as an int. The message
                // group's preview card has the same shape, but this card's keys are extra_urls and
                // extra_initial_index.
                imagePreview.putSerializable("routeUrls", "extra_urls", false);
                imagePreview.putInt("initialIndex", "extra_initial_index", false);
                imagePreview.commitActivity(ImagePreviewActivity.class);
                aRouter.build("/module_home/SearchIdolActivity").commitActivity(SearchIdolActivity.class);
                break;
            }
            case 1: {
                GoRouter aRouter = GoRouter.getInstance();
                // MainActivity reads two flags plus five conversation fields. The five reuse the
                // message_extra_ keys that ConversationActivity lists, under route-prefixed names;
                // for example, routeTargetId maps to message_extra_target_id.
                Card main = aRouter.build("/module_main/MainActivity");
                main.putBoolean("openFromNotification", "message_extra_open_from_notification", false);
                main.putBoolean("fromNewUserGuide", "main_extra_from_new_user_guide", false);
                main.putString("routeTargetId", "message_extra_target_id", false);
                main.putLong("routeIdolId", "message_extra_idol_id", false);
                main.putLong("routeIdolInstanceId", "message_extra_idol_instance_id", false);
                main.putString("routeIdolName", "message_extra_idol_name", false);
                main.putString("routeIdolAvatar", "message_extra_idol_avatar", false);
                main.commitActivity(MainActivity.class);
                break;
            }
            case 2: {
                GoRouter aRouter = GoRouter.getInstance();
                Card conversation = aRouter.build("/module_message/ConversationActivity");
                // These five names map to the same message_extra_ keys as MainActivity's route
                // fields. VoiceCallActivity and IntimacyDetailActivity reuse a subset of these
                // keys.
                conversation.putString("targetId", "message_extra_target_id", false);
                conversation.putLong("idolId", "message_extra_idol_id", false);
                conversation.putLong("idolInstanceId", "message_extra_idol_instance_id", false);
                conversation.putString("idolName", "message_extra_idol_name", false);
                conversation.putString("idolAvatar", "message_extra_idol_avatar", false);
                conversation.commitActivity(ConversationActivity.class);
                aRouter.build("/module_message/ConversationListFragment").commitFragment(ConversationListFragment.class);
                // The path ends in ImagePreviewActivity, but the committed class is
                // MessageImagePreviewActivity, not the home group's ImagePreviewActivity. The keys
                // also differ: message_preview_items and message_preview_initial_index.
                Card imagePreview = aRouter.build("/module_message/ImagePreviewActivity");
                imagePreview.putSerializable("routePreviewItems", "message_preview_items", false);
                imagePreview.putInt("initialIndex", "message_preview_initial_index", false);
                imagePreview.commitActivity(MessageImagePreviewActivity.class);
                Card intimacyDetail = aRouter.build("/module_message/IntimacyDetailActivity");
                intimacyDetail.putLong("idolId", "message_extra_idol_id", false);
                intimacyDetail.putString("idolAvatar", "message_extra_idol_avatar", false);
                intimacyDetail.commitActivity(IntimacyDetailActivity.class);
                // These four paths name fragments that differ from the committed classes; for
                // example, MessageRenameFragment maps to NicknameDialogFragment. Renaming a class
                // here leaves its path string unchanged.
                aRouter.build("/module_message/MessageRenameFragment").commitFragment(NicknameDialogFragment.class);
                aRouter.build("/module_message/RekindleCardFragment").commitFragment(RekindleCardDialogFragment.class);
                aRouter.build("/module_message/RekindleCardGuideFragment").commitFragment(RekindleGuideDialogFragment.class);
                aRouter.build("/module_message/SparkFragment").commitFragment(SparkDetailsFragment.class);
                Card voiceCall = aRouter.build("/module_message/VoiceCallActivity");
                // callState and remainingSeconds are ints with voice-call keys of their own. The
                // other four parameters reuse the shared message_extra_ keys.
                voiceCall.putInt("callState", "message_extra_voice_call_state", false);
                voiceCall.putString("targetId", "message_extra_target_id", false);
                voiceCall.putLong("idolId", "message_extra_idol_id", false);
                voiceCall.putString("idolName", "message_extra_idol_name", false);
                voiceCall.putString("idolAvatar", "message_extra_idol_avatar", false);
                voiceCall.putInt("remainingSeconds", "message_extra_voice_call_remain_seconds", false);
                voiceCall.commitActivity(VoiceCallActivity.class);
                break;
            }
            case 3: {
                GoRouter aRouter = GoRouter.getInstance();
                // Of the fifteen routes in this group, only AvatarActivity, LoginProxyActivity and
                // VipCenterActivity carry parameters.
                aRouter.build("/module_mine/AboutYuniActivity").commitActivity(AboutYuniActivity.class);
                aRouter.build("/module_mine/AboutYuniDeviceInfoActivity").commitActivity(AboutYuniDeviceInfoActivity.class);
                // The path says AvatarActivity while the committed class is UpdateAvatarActivity.
                // Its four parameters are a crop flag plus three strings: a local URI, a local
                // path and a URL.
                Card avatar = aRouter.build("/module_mine/AvatarActivity");
                avatar.putBoolean("enableCrop", "mine_extra_avatar_enable_crop", false);
                avatar.putString("routeLocalAvatarUri", "mine_extra_avatar_local_uri", false);
                avatar.putString("localAvatarPath", "mine_extra_avatar_local_path", false);
                avatar.putString("avatarUrl", "mine_extra_avatar_url", false);
                avatar.commitActivity(UpdateAvatarActivity.class);
                aRouter.build("/module_mine/CancelAccountActivity").commitActivity(CancelAccountActivity.class);
                // Several paths in this group differ from their classes.
                // EnergyRechargeDialogFragment maps to TokenRechargeDialogFragment,
                // PayCoinDialogFragment to AlipayPaymentFragment, PersonalCenterDrawerFragment to
                // PersonalCenterFragment, TeenModeFragment to BlankBottomFragment, and
                // TokenRechargePayDialogFragment to VipCenterFragment.
                aRouter.build("/module_mine/EnergyRechargeDialogFragment").commitFragment(TokenRechargeDialogFragment.class);
                aRouter.build("/module_mine/FeedbackActivity").commitActivity(FeedbackActivity.class);
                aRouter.build("/module_mine/LoginFragment").commitFragment(LoginFragment.class);
                Card loginProxy = aRouter.build("/module_mine/LoginProxyActivity");
                // loginSuccessTarget is a String under mine_extra_login_success_target. The
                // default group's InviteCodeActivity takes a similar nextTarget string under its
                // own key.
                loginProxy.putString("loginSuccessTarget", "mine_extra_login_success_target", false);
                loginProxy.commitActivity(LoginProxyActivity.class);
                aRouter.build("/module_mine/PayCoinDialogFragment").commitFragment(AlipayPaymentFragment.class);
                aRouter.build("/module_mine/PersonalCenterDrawerFragment").commitFragment(PersonalCenterFragment.class);
                aRouter.build("/module_mine/PersonalProfileActivity").commitActivity(PersonalProfileActivity.class);
                aRouter.build("/module_mine/SessionProxyActivity").commitActivity(SessionProxyActivity.class);
                aRouter.build("/module_mine/TeenModeFragment").commitFragment(BlankBottomFragment.class);
                aRouter.build("/module_mine/TokenRechargePayDialogFragment").commitFragment(VipCenterFragment.class);
                Card vipCenter = aRouter.build("/module_mine/VipCenterActivity");
                vipCenter.putBoolean("consumeNotVipOnClose", "mine_extra_consume_not_vip_on_close", false);
                vipCenter.commitActivity(VipCenterActivity.class);
                break;
            }
            case 4: {
                GoRouter aRouter = GoRouter.getInstance();
                aRouter.build("/module_mirror/BannerDetailFragment").commitFragment(MirrorBannerDetailFragment.class);
                aRouter.build("/module_mirror/MirrorFragment").commitFragment(MirrorFragment.class);
                Card galleryDetail = aRouter.build("/module_mirror/MirrorGalleryDetailActivity");
                // In the mirror group, Long and Parcelable params pass a null key, some String
                // params use putString with a name alone, and galleryTypeTitle,
                // galleryTypeCode and makeGuideInfo repeat their name as the key.
                galleryDetail.putLong("idolId", null, false);
                galleryDetail.putString("idolName");
                galleryDetail.commitActivity(MirrorGalleryDetailActivity.class);
                // The path ends in MirrorImagePreviewActivity, while the committed class is
                // MirrorGalleryPreviewActivity.
                Card galleryPreview = aRouter.build("/module_mirror/MirrorImagePreviewActivity");
                galleryPreview.putParcelable("galleryItem", null, false);
                galleryPreview.putString("galleryTypeTitle", "galleryTypeTitle", false);
                galleryPreview.putString("galleryTypeCode", "galleryTypeCode", false);
                galleryPreview.commitActivity(MirrorGalleryPreviewActivity.class);
                Card makePhoto = aRouter.build("/module_mirror/MirrorMakePhotoActivity");
                makePhoto.putString("templateId");
                makePhoto.putLong("tokenCost", null, false);
                makePhoto.putParcelable("makeGuideInfo", "makeGuideInfo", false);
                makePhoto.commitActivity(MirrorMakePhotoActivity.class);
                Card photoList = aRouter.build("/module_mirror/MirrorPhotoListActivity");
                // The photo list uses idolId and idolName in the same forms as the gallery detail
                // card, then adds floorId and floorTitle in those same two forms.
                photoList.putLong("idolId", null, false);
                photoList.putString("idolName");
                photoList.putLong("floorId", null, false);
                photoList.putString("floorTitle");
                photoList.commitActivity(MirrorPhotoListActivity.class);
                aRouter.build("/module_mirror/MirrorPictorialBookActivity").commitActivity(MirrorPictorialBookActivity.class);
                Card videoDetail = aRouter.build("/module_mirror/MirrorVideoDetailActivity");
                videoDetail.putString("videoUrl");
                videoDetail.putString("detailTitle");
                videoDetail.putString("detailContent");
                // After three strings of its own, this card repeats the templateId, tokenCost and
                // makeGuideInfo trio declared for MirrorMakePhotoActivity, with each parameter in
                // the same form.
                videoDetail.putString("templateId");
                videoDetail.putLong("tokenCost", null, false);
                videoDetail.putParcelable("makeGuideInfo", "makeGuideInfo", false);
                videoDetail.commitActivity(MirrorVideoDetailActivity.class);
                break;
            }
            case 5: {
                GoRouter aRouter = GoRouter.getInstance();
                // The photo and web groups each register one Activity with no parameters.
                aRouter.build("/module_photo/PhotoAlbumActivity").commitActivity(PhotoAlbumActivity.class);
                break;
            }
            case 6: {
                GoRouter aRouter = GoRouter.getInstance();
                aRouter.build("/module_web/WebActivity").commitActivity(WebActivity.class);
                break;
            }
            default: {
                GoRouter aRouter = GoRouter.getInstance();
                // These welcome routes sit under the /module_main prefix that MainActivity also
                // uses in case 1, so their paths do not name a welcome module.
                Card inviteCode = aRouter.build("/module_main/InviteCodeActivity");
                // nextTarget is the only parameter in this group: a String under
                // welcome_invite_code_next_target.
                inviteCode.putString("nextTarget", "welcome_invite_code_next_target", false);
                inviteCode.commitActivity(InviteCodeActivity.class);
                aRouter.build("/module_main/WelcomeActivity").commitActivity(WelcomeActivity.class);
                break;
            }
        }
    }
}
