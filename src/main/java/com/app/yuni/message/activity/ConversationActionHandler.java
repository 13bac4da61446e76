/*
 * Serves as one callback type for the conversation screen, where the step fixed at construction
 * picks which result invoke handles. The steps cover connection status, background load failure,
 * intimacy level, speech-recognition setup, the current user's profile, chat background data, a
 * spark refresh after a dialog result, and the nickname entered in the rename dialog; any other
 * step reads an Integer status. Some steps create further handlers on the same activity: step 3
 * passes step 8 for the init result, step 4 passes step 7 for the dialog result, and step 5 passes
 * step 1 for the image load. Step 5 stores the portrait URL in pendingTargetId, which step 4 later
 * hands to the dialog it opens.
 */
package com.app.yuni.message.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.message.R;
import com.app.yuni.message.fragment.NicknameDialogFragment;
import com.app.yuni.message.nui.NuiConfig;
import com.app.yuni.message.nui.NuiManager;
import com.app.yuni.message.vm.ConversationViewModel;
import com.core.base.ktx.AppLogger;

import app.message.binding.ConversationBinding;

import app.idol.chat.CurrentUserProfileEntity;
import app.idol.chat.IdolChatBackgroundEntity;
import app.idol.chat.ImIntimacyEntity;
import app.idol.chat.TemporaryAsrApiKeyEntity;
import app.idol.chat.UpdateCurrentUserProfileParams;

import image.ImageLoader;

import io.rong.imlib.IRongCoreListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import app.ui.placeholder.ImageLoadFailedDrawable;

public final class ConversationActionHandler implements Function1 {

    /**
     * Selects the branch in invoke and never changes after construction, so each instance handles
     * one kind of result.
     */
    public final int step;

    /**
     * Activity whose fields and views every branch reads or updates.
     */
    public final ConversationActivity activity;

    public ConversationActionHandler(ConversationActivity conversationActivity, int step) {
        this.step = step;
        this.activity = conversationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int currentStep = this.step;
        NicknameDialogFragment previousFragment = null;
        String trimmed = null;
        // Empty-string fallback for a null nickname, so the later trims and length checks never
        // see null.
        String value = "";

        Unit unit = Unit.INSTANCE;

        ConversationActivity conversationActivity = this.activity;
        switch (currentStep) {
            case 0: {
                // The latest status is stored before the UI refresh so that the refresh reads the
                // new value.
                conversationActivity.connectionStatus = (IRongCoreListener.ConnectionStatusListener.ConnectionStatus) obj;
                conversationActivity.updateConnectionStatusUi();
                return unit;
            }

            case 1: {
                boolean loaded = ((Boolean) obj).booleanValue();
                // Only a failed load swaps in the failure placeholder; a successful load leaves
                // the loaded image in place.
                if (!loaded) {
                    ConversationBinding binding = (ConversationBinding) conversationActivity.getBinding();

                    binding.ivBg.setImageDrawable(new ImageLoadFailedDrawable(conversationActivity));

                }
                return unit;
            }
            case 2: {
                ImIntimacyEntity intimacy = (ImIntimacyEntity) obj;
                // A null record skips every change, so the heart keeps its earlier visibility and
                // state.
                if (intimacy != null) {
                    conversationActivity.getClass();
                    int level = intimacy.getLevel();
                    ConversationBinding binding = (ConversationBinding) conversationActivity.getBinding();

                    // The heart becomes visible (0 is View.VISIBLE) whenever a record arrives, and
                    // it is selected only for a positive level: level 0 shows an unselected heart
                    // and level 3 a selected one.
                    binding.includeToolbar.toolbarIvHeart.setVisibility(0);

                    binding.includeToolbar.toolbarIvHeart.setSelected(level > 0);

                    ConversationBinding binding2 = (ConversationBinding) conversationActivity.getBinding();

                    binding2.includeToolbar.toolbarIvHeart.setImageResource(level >= 6 ? R.drawable.message_ic_heart : level >= 5 ? R.drawable.message_ic_heart : level >= 4? R.drawable.message_ic_heart : level >= 3? R.drawable.message_ic_heart : level >= 2? R.drawable.message_ic_heart : level >= 1? R.drawable.message_ic_heart : R.drawable.message_ic_heart);

                }
                return unit;
            }

            case 3: {
                TemporaryAsrApiKeyEntity tempAsrKey = (TemporaryAsrApiKeyEntity) obj;
                // Builds the recognizer config from the temporary key's expiry, lifetime, key and
                // model plus a fixed websocket endpoint. The init result goes to a step-8 handler,
                // which falls into the default branch.
                NuiManager.INSTANCE.init(conversationActivity.getApplicationContext(), new NuiConfig(tempAsrKey.getExpiresAt(), tempAsrKey.getExpireInSeconds(), tempAsrKey.getTemporaryApiKey(), tempAsrKey.getModel(), "wss://dashscope.aliyuncs.com/api-ws/v1/inference"), new ConversationActionHandler(conversationActivity, 8));
                return unit;
            }

            case 4: {
                CurrentUserProfileEntity profile = (CurrentUserProfileEntity) obj;
                // Clears the request flag as soon as a profile arrives, before deciding whether to
                // prompt.
                conversationActivity.dataRequested = false;
                String nickname = profile.getNickname();
                if (nickname != null) {
                    trimmed = StringsKt.trim((CharSequence) nickname).toString();
                }
                if (trimmed == null) {
                    trimmed = value;
                }
                // The rename dialog opens only for a nickname that is null or blank after
                // trimming, where "  " trims to length 0. It also opens only while the activity is
                // not finishing or destroyed, so no dialog is added to an activity on its way out.
                if (trimmed.length() <= 0 && !conversationActivity.isFinishing() && !conversationActivity.isDestroyed()) {
                    FragmentManager fragmentManager = conversationActivity.getSupportFragmentManager();
                    Pair[] bodyPortrait = new Pair[1];

                    // pendingTargetId holds the half-body image URL written by step 5. If step 5
                    // has not run yet, the dialog gets whatever value the field held.
                    String portraitUrl = conversationActivity.pendingTargetId;
                    final NicknameDialogFragment nicknameDialog = new NicknameDialogFragment();
                    bodyPortrait[0] = new Pair<>("bundle_key_body_image_url", portraitUrl);
                    nicknameDialog.setArguments(androidx.core.os.BundleKt.bundleOf(bodyPortrait));
                    ConversationActionHandler resultCallback = new ConversationActionHandler(conversationActivity, 7);
                    // The tag lets step 5 find the open dialog later, and the request key ties the
                    // dialog's result to the step-7 handler.
                    ToastUtil.showDialogForResult(fragmentManager, conversationActivity, nicknameDialog, "MessageRenameFragment", "request_key_message_rename", resultCallback);
                }


                return unit;
            }
            case 5: {
                IdolChatBackgroundEntity bgData = (IdolChatBackgroundEntity) obj;
                String backgroundUrl = StringsKt.trim((CharSequence) bgData.getChatBackgroundUrl()).toString();
                String idolWithHeartUrl = StringsKt.trim((CharSequence) bgData.getHalfBodyImageUrl()).toString();
                // Each URL is trimmed before it is used or stored.
                conversationActivity.voiceAvatarUrl = StringsKt.trim((CharSequence) bgData.getVoiceAvartUrl()).toString();
                conversationActivity.pendingTargetId = idolWithHeartUrl;
                // If the rename dialog is already showing, it is updated in place so it gets the
                // new portrait without reopening.
                Fragment existingFragment = conversationActivity.getSupportFragmentManager().findFragmentByTag("MessageRenameFragment");
                if (existingFragment instanceof NicknameDialogFragment) {
                    previousFragment = (NicknameDialogFragment) existingFragment;
                }
                NicknameDialogFragment nicknameDialog = previousFragment;
                if (nicknameDialog != null) {
                    String bodyImageUrl = StringsKt.trim((CharSequence) idolWithHeartUrl).toString();
                    Bundle args = nicknameDialog.getArguments();

                    // A dialog with no arguments gets a fresh Bundle, so the URL is still stored
                    // for when its view is created.
                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putString("bundle_key_body_image_url", bodyImageUrl);
                    nicknameDialog.setArguments(args);
                    // Only refresh the portrait once the dialog's view exists
                    if (nicknameDialog.getView() != null) {
                        nicknameDialog.loadPortrait(bodyImageUrl);
                    }
                }
                // The step-1 handler receives the load outcome and shows the failure placeholder
                // on false.
                final ConversationActionHandler callback = new ConversationActionHandler(conversationActivity, 1);

                ImageLoader.loadImage(conversationActivity, backgroundUrl, ((ConversationBinding) conversationActivity.getBinding()).ivBg, callback);
                return unit;
            }

            case 6: {
                // The bundle's contents are not read; any dialog result triggers the refresh. The
                // refresh is skipped when no idol instance is known (id 0 or less).
                Bundle result = (Bundle) obj;
                if (conversationActivity.idolInstanceId > 0) {
                    ((ConversationViewModel) conversationActivity.getViewModel()).refreshToolbarSparkStatus(conversationActivity.idolInstanceId);
                }
                return unit;
            }
            case 7: {
                Bundle bundle = (Bundle) obj;
                String value2 = bundle.getString("bundle_key_message_nickname");
                // A missing key falls back to the empty string, so trimming never sees null.
                String trimmedNickname = StringsKt.trim((CharSequence) value2 != null ? value2 : value).toString();
                // initialized blocks a second submission once an update has started, so a second
                // confirm after a successful start is ignored.
                if (trimmedNickname.length() > 0 && !StringsKt.isBlank(trimmedNickname) && !conversationActivity.initialized) {
                    long idolId = conversationActivity.idolId;

                    // Without a valid idol id the update is not sent and initialized stays false,
                    // so another attempt can go through after the toast.
                    if (idolId <= 0) {
                        String profileFailedToast = conversationActivity.getString(R.string.message_profile_update_failed_toast);
                        ToastUtil.showToast(profileFailedToast);
                    } else {
                        // Set before the request is made, so repeated results that arrive while it
                        // is in flight do nothing.
                        conversationActivity.initialized = true;
                        // The repository's flow is turned into LiveData so its result is observed
                        // within the activity's lifecycle. The observer wraps a handler that
                        // receives the trimmed nickname.
                        LiveData nicknameLiveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(((ConversationViewModel) conversationActivity.getViewModel()).getMessageRepo().updateCurrentUserProfile(new UpdateCurrentUserProfileParams(trimmedNickname, idolId)));

                        MultiCaseLambda call = new MultiCaseLambda(5, conversationActivity, trimmedNickname);

                        nicknameLiveData.observe(conversationActivity, new ObserverAdapter(call, 0));
                    }

                }


                return unit;
            }

            default: {
                // Reached by step 8 (the recognizer init result) and by any other unlisted step,
                // and the object must be an Integer. Zero means success and logs nothing; any
                // other code is logged with its value.
                int result = ((Integer) obj).intValue();
                if (result != 0) {
                    AppLogger.error(conversationActivity, "NUI 初始化失败，ret=" + result);
                }

                return unit;
            }

        }

    }
}
