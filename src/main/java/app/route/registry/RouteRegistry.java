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
import com.wyjson.router.enums.ParamType;

import router.ArouterFacade;

import routing.RouteBuilder;

import service.RouteService;

import provider.RouteProvider;

/**
 * Registers the routes, parameters and target classes of the module group selected by routeGroup.
 */
public final class RouteRegistry {

    /**
     * Selects the group that register() adds. Values 0 to 6 give the home, main, message, mine,
     * mirror, photo and web paths, and any other value, negatives included, falls to the welcome
     * routes.
     */
    public final int routeGroup;

    /**
     * target is neither stored nor read, so only routeGroup affects what register() does.
     */
    public RouteRegistry(RouteProvider target, int routeGroup) {
        this.routeGroup = routeGroup;
    }

    /**
     * One call registers exactly one group. Covering every group takes one instance per routeGroup
     * value, including one outside 0 to 6.
     */
    public final void register() {
        switch (this.routeGroup) {
            case 0: {
                RouteService aRouter = ArouterFacade.routeService;
                RouteBuilder addIdol = ArouterFacade.build("/module_home/AddIdolActivity");
                // Each param joins a name to a key string and a ParamType. A caller has to put the
                // value under that key with that type for the target to receive it.
                addIdol.addParam("fromAppLaunch", "home_add_idol_from_app_launch", ParamType.Boolean);
                addIdol.registerActivity(AddIdolActivity.class);
                ArouterFacade.build("/module_home/HomeFragment").registerFragment(HomeFragment.class);
                RouteBuilder idolFlash = ArouterFacade.build("/module_home/IdolFlashActivity");
                idolFlash.addParam("idolId", "extra_idol_id", ParamType.Long);
                idolFlash.addParam("idolName", "extra_idol_name", ParamType.String);
                idolFlash.addParam("idolAvatarUrl", "extra_idol_avatar", ParamType.String);
                idolFlash.addParam("flashPayload", "extra_flash_payload", ParamType.Parcelable);
                idolFlash.addParam("flashSentTime", "extra_flash_sent_time", ParamType.Long);
                idolFlash.registerActivity(IdolFlashActivity.class);
                RouteBuilder idolProfile = ArouterFacade.build("/module_home/IdolProfileActivity");
                // These route* names match the ones MainActivity uses, but the keys here are
                // extra_idol_profile_*, so extras built for MainActivity do not fill this screen.
                idolProfile.addParam("idolId", "extra_idol_profile_idol_id", ParamType.Long);
                idolProfile.addParam("routeTargetId", "extra_idol_profile_target_id", ParamType.String);
                idolProfile.addParam("routeIdolInstanceId", "extra_idol_profile_idol_instance_id", ParamType.Long);
                idolProfile.addParam("routeIdolName", "extra_idol_profile_idol_name", ParamType.String);
                idolProfile.addParam("routeIdolAvatar", "extra_idol_profile_idol_avatar", ParamType.String);
                idolProfile.addParam("routeIsFriend", "extra_idol_profile_is_friend", ParamType.Boolean);
                idolProfile.registerActivity(IdolProfileActivity.class);
                RouteBuilder imagePreview = ArouterFacade.build("/module_home/ImagePreviewActivity");
                imagePreview.addParam("routeUrls", "extra_urls", ParamType.Serializable);
                imagePreview.addParam("initialIndex", "extra_initial_index", ParamType.Int);
                imagePreview.registerActivity(ImagePreviewActivity.class);
                ArouterFacade.build("/module_home/SearchIdolActivity").registerActivity(SearchIdolActivity.class);
                break;
            }
            case 1: {
                RouteService aRouter = ArouterFacade.routeService;
                RouteBuilder main = ArouterFacade.build("/module_main/MainActivity");
                // MainActivity reads the same message_extra_* keys as ConversationActivity under
                // different names, such as routeTargetId against targetId. A bundle built for one
                // therefore carries over to the other, and renaming a key on only one side breaks
                // that.
                main.addParam("openFromNotification", "message_extra_open_from_notification", ParamType.Boolean);
                main.addParam("fromNewUserGuide", "main_extra_from_new_user_guide", ParamType.Boolean);
                main.addParam("routeTargetId", "message_extra_target_id", ParamType.String);
                main.addParam("routeIdolId", "message_extra_idol_id", ParamType.Long);
                main.addParam("routeIdolInstanceId", "message_extra_idol_instance_id", ParamType.Long);
                main.addParam("routeIdolName", "message_extra_idol_name", ParamType.String);
                main.addParam("routeIdolAvatar", "message_extra_idol_avatar", ParamType.String);
                main.registerActivity(MainActivity.class);
                break;
            }
            case 2: {
                RouteService aRouter = ArouterFacade.routeService;
                RouteBuilder conversation = ArouterFacade.build("/module_message/ConversationActivity");
                conversation.addParam("targetId", "message_extra_target_id", ParamType.String);
                conversation.addParam("idolId", "message_extra_idol_id", ParamType.Long);
                conversation.addParam("idolInstanceId", "message_extra_idol_instance_id", ParamType.Long);
                conversation.addParam("idolName", "message_extra_idol_name", ParamType.String);
                conversation.addParam("idolAvatar", "message_extra_idol_avatar", ParamType.String);
                conversation.registerActivity(ConversationActivity.class);
                ArouterFacade.build("/module_message/ConversationListFragment").registerFragment(ConversationListFragment.class);
                // This path and class are separate from /module_home/ImagePreviewActivity. They
                // use their own keys and a Serializable of preview items rather than URLs.
                RouteBuilder imagePreview = ArouterFacade.build("/module_message/ImagePreviewActivity");
                imagePreview.addParam("routePreviewItems", "message_preview_items", ParamType.Serializable);
                imagePreview.addParam("initialIndex", "message_preview_initial_index", ParamType.Int);
                imagePreview.registerActivity(MessageImagePreviewActivity.class);
                RouteBuilder intimacyDetail = ArouterFacade.build("/module_message/IntimacyDetailActivity");
                intimacyDetail.addParam("idolId", "message_extra_idol_id", ParamType.Long);
                intimacyDetail.addParam("idolAvatar", "message_extra_idol_avatar", ParamType.String);
                intimacyDetail.registerActivity(IntimacyDetailActivity.class);
                // Several paths in this file do not repeat their class name. This one maps
                // MessageRenameFragment to NicknameDialogFragment, so callers depend on the path
                // string, not the class.
                ArouterFacade.build("/module_message/MessageRenameFragment").registerFragment(NicknameDialogFragment.class);
                ArouterFacade.build("/module_message/RekindleCardFragment").registerFragment(RekindleCardDialogFragment.class);
                ArouterFacade.build("/module_message/RekindleCardGuideFragment").registerFragment(RekindleGuideDialogFragment.class);
                ArouterFacade.build("/module_message/SparkFragment").registerFragment(SparkDetailsFragment.class);
                RouteBuilder voiceCall = ArouterFacade.build("/module_message/VoiceCallActivity");
                voiceCall.addParam("callState", "message_extra_voice_call_state", ParamType.Int);
                // The targetId, idolId, idolName and idolAvatar keys match ConversationActivity's,
                // so the same values reach both screens. callState and remainingSeconds exist only
                // here.
                voiceCall.addParam("targetId", "message_extra_target_id", ParamType.String);
                voiceCall.addParam("idolId", "message_extra_idol_id", ParamType.Long);
                voiceCall.addParam("idolName", "message_extra_idol_name", ParamType.String);
                voiceCall.addParam("idolAvatar", "message_extra_idol_avatar", ParamType.String);
                voiceCall.addParam("remainingSeconds", "message_extra_voice_call_remain_seconds", ParamType.Int);
                voiceCall.registerActivity(VoiceCallActivity.class);
                break;
            }
            case 3: {
                RouteService aRouter = ArouterFacade.routeService;
                ArouterFacade.build("/module_mine/AboutYuniActivity").registerActivity(AboutYuniActivity.class);
                ArouterFacade.build("/module_mine/AboutYuniDeviceInfoActivity").registerActivity(AboutYuniDeviceInfoActivity.class);
                RouteBuilder avatar = ArouterFacade.build("/module_mine/AvatarActivity");
                avatar.addParam("enableCrop", "mine_extra_avatar_enable_crop", ParamType.Boolean);
                avatar.addParam("routeLocalAvatarUri", "mine_extra_avatar_local_uri", ParamType.String);
                avatar.addParam("localAvatarPath", "mine_extra_avatar_local_path", ParamType.String);
                avatar.addParam("avatarUrl", "mine_extra_avatar_url", ParamType.String);
                avatar.registerActivity(UpdateAvatarActivity.class);
                ArouterFacade.build("/module_mine/CancelAccountActivity").registerActivity(CancelAccountActivity.class);
                // The path and class names differ here too: EnergyRecharge maps to
                // TokenRechargeDialogFragment, and at the lines below PayCoin maps to
                // AlipayPaymentFragment, TeenMode to BlankBottomFragment and TokenRechargePay to
                // VipCenterFragment. Only the path may change without breaking callers.
                ArouterFacade.build("/module_mine/EnergyRechargeDialogFragment").registerFragment(TokenRechargeDialogFragment.class);
                ArouterFacade.build("/module_mine/FeedbackActivity").registerActivity(FeedbackActivity.class);
                ArouterFacade.build("/module_mine/LoginFragment").registerFragment(LoginFragment.class);
                RouteBuilder loginProxy = ArouterFacade.build("/module_mine/LoginProxyActivity");
                loginProxy.addParam("loginSuccessTarget", "mine_extra_login_success_target", ParamType.String);
                loginProxy.registerActivity(LoginProxyActivity.class);
                ArouterFacade.build("/module_mine/PayCoinDialogFragment").registerFragment(AlipayPaymentFragment.class);
                ArouterFacade.build("/module_mine/PersonalCenterDrawerFragment").registerFragment(PersonalCenterFragment.class);
                ArouterFacade.build("/module_mine/PersonalProfileActivity").registerActivity(PersonalProfileActivity.class);
                ArouterFacade.build("/module_mine/SessionProxyActivity").registerActivity(SessionProxyActivity.class);
                ArouterFacade.build("/module_mine/TeenModeFragment").registerFragment(BlankBottomFragment.class);
                ArouterFacade.build("/module_mine/TokenRechargePayDialogFragment").registerFragment(VipCenterFragment.class);
                RouteBuilder vipCenter = ArouterFacade.build("/module_mine/VipCenterActivity");
                vipCenter.addParam("consumeNotVipOnClose", "mine_extra_consume_not_vip_on_close", ParamType.Boolean);
                vipCenter.registerActivity(VipCenterActivity.class);
                break;
            }
            case 4: {
                RouteService aRouter = ArouterFacade.routeService;
                ArouterFacade.build("/module_mirror/BannerDetailFragment").registerFragment(MirrorBannerDetailFragment.class);
                ArouterFacade.build("/module_mirror/MirrorFragment").registerFragment(MirrorFragment.class);
                RouteBuilder galleryDetail = ArouterFacade.build("/module_mirror/MirrorGalleryDetailActivity");
                // In the mirror group, Long and Parcelable params pass a null key, some String
                // params use addPlainParam with a name alone, and galleryTypeTitle,
                // galleryTypeCode and makeGuideInfo repeat their name as the key.
                galleryDetail.addParam("idolId", null, ParamType.Long);
                galleryDetail.addPlainParam("idolName");
                galleryDetail.registerActivity(MirrorGalleryDetailActivity.class);
                RouteBuilder galleryPreview = ArouterFacade.build("/module_mirror/MirrorImagePreviewActivity");
                galleryPreview.addParam("galleryItem", null, ParamType.Parcelable);
                galleryPreview.addParam("galleryTypeTitle", "galleryTypeTitle", ParamType.String);
                galleryPreview.addParam("galleryTypeCode", "galleryTypeCode", ParamType.String);
                galleryPreview.registerActivity(MirrorGalleryPreviewActivity.class);
                RouteBuilder makePhoto = ArouterFacade.build("/module_mirror/MirrorMakePhotoActivity");
                // makePhoto and videoDetail declare templateId, tokenCost and makeGuideInfo in the
                // same forms, so one set of extras can open either screen.
                makePhoto.addPlainParam("templateId");
                makePhoto.addParam("tokenCost", null, ParamType.Long);
                makePhoto.addParam("makeGuideInfo", "makeGuideInfo", ParamType.Parcelable);
                makePhoto.registerActivity(MirrorMakePhotoActivity.class);
                RouteBuilder photoList = ArouterFacade.build("/module_mirror/MirrorPhotoListActivity");
                photoList.addParam("idolId", null, ParamType.Long);
                photoList.addPlainParam("idolName");
                photoList.addParam("floorId", null, ParamType.Long);
                photoList.addPlainParam("floorTitle");
                photoList.registerActivity(MirrorPhotoListActivity.class);
                ArouterFacade.build("/module_mirror/MirrorPictorialBookActivity").registerActivity(MirrorPictorialBookActivity.class);
                RouteBuilder videoDetail = ArouterFacade.build("/module_mirror/MirrorVideoDetailActivity");
                videoDetail.addPlainParam("videoUrl");
                videoDetail.addPlainParam("detailTitle");
                videoDetail.addPlainParam("detailContent");
                videoDetail.addPlainParam("templateId");
                videoDetail.addParam("tokenCost", null, ParamType.Long);
                videoDetail.addParam("makeGuideInfo", "makeGuideInfo", ParamType.Parcelable);
                videoDetail.registerActivity(MirrorVideoDetailActivity.class);
                break;
            }
            case 5: {
                RouteService aRouter = ArouterFacade.routeService;
                ArouterFacade.build("/module_photo/PhotoAlbumActivity").registerActivity(PhotoAlbumActivity.class);
                break;
            }
            case 6: {
                RouteService aRouter = ArouterFacade.routeService;
                ArouterFacade.build("/module_web/WebActivity").registerActivity(WebActivity.class);
                break;
            }
            default: {
                RouteService aRouter = ArouterFacade.routeService;
                // The welcome routes sit under /module_main/ like MainActivity, yet they are
                // registered only when routeGroup falls outside 0 to 6, never together with group
                // 1.
                RouteBuilder inviteCode = ArouterFacade.build("/module_main/InviteCodeActivity");
                inviteCode.addParam("nextTarget", "welcome_invite_code_next_target", ParamType.String);
                inviteCode.registerActivity(InviteCodeActivity.class);
                ArouterFacade.build("/module_main/WelcomeActivity").registerActivity(WelcomeActivity.class);
                break;
            }
        }
    }
}
