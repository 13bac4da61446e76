/*
 * Runs one of several deferred jobs chosen by a step number; each job reads a target and an
 * argument stored at construction and casts them to the types it needs. The jobs span different
 * screens: advancing a conversation's effect queue, switching the service environment and
 * restarting, opening a mirror photo list, starting photo generation, building a JSON
 * alternative-name map, and routing from the welcome screen. Most jobs return Unit, while step 4
 * returns the name map. The target and argument must match the step's expected types, or the casts
 * fail when invoke runs.
 */
package com.app.yuni.message.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.common.config.AppServiceEnvironment;
import com.app.yuni.common.config.ServiceEnvironmentSwitch;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.message.popup.EffectPopup;
import com.app.yuni.mine.R;
import com.app.yuni.mine.activity.AboutYuniDeviceInfoActivity;
import com.app.yuni.mirror.fragment.MirrorBannerFragment;
import com.app.yuni.mirror.fragment.MirrorMakePhotoDialogFragment;
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel;
import com.app.yuni.welcome.activity.WelcomeActivity;
import com.core.base.ktx.AppLogger;
import com.tencent.mmkv.MMKV;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.Json;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.SerializationException;

import app.mirror.binding.MakeFragmentBinding;

import app.idol.model.CardFloor;

import privacy.WelcomePrivacyAgreeDialog;

import app.session.SessionManager;

import stack.ActivityStack;

import tasks.PostFinishTask;

import app.welcome.binding.WelcomeActivityBinding;

public final class DeferredAction implements Function0 {

    /**
     * Chooses the job; step 5 and any other unlisted value run the welcome routing in the default
     * branch.
     */
    public final int step;

    /**
     * First object the job works on; its type depends on the step.
     */
    public final Object target;

    /**
     * Second object the job works on; for example, step 4 expects the Json format and the default
     * branch the welcome activity.
     */
    public final Object argument;

    public DeferredAction(int step, Object target, Object argument) {
        this.step = step;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int currentStep = this.step;
        File outputFile = null;
        Boolean bool = null;
        switch (currentStep) {
            case 0: {
                ConversationActivity conversationActivity = (ConversationActivity) this.target;
                EffectPopup effectPopup = (EffectPopup) this.argument;
                // Clears the reference only if it still points to this popup, so a newer popup
                // that is already assigned is not lost.
                if (conversationActivity.effectPopup == effectPopup) {
                    conversationActivity.effectPopup = null;
                }
                conversationActivity.currentEffect = null;
                // Clearing the current effect first lets playNextEffect start the next queued
                // effect.
                conversationActivity.playNextEffect();
                return Unit.INSTANCE;
            }
            case 1: {
                AboutYuniDeviceInfoActivity aboutYuniDeviceInfoActivity = (AboutYuniDeviceInfoActivity) this.target;
                AppServiceEnvironment appServiceEnvironment = (AppServiceEnvironment) this.argument;
                // pendingRefresh blocks re-entry while a switch is under way, so a repeated tap
                // during the switch is ignored.
                if (!aboutYuniDeviceInfoActivity.pendingRefresh) {
                    aboutYuniDeviceInfoActivity.pendingRefresh = true;
                    Object switchResult;

                    // The outcome is held as Unit on success or as a failure wrapper for any
                    // throwable, then checked in two places below.
                    try {
                        ServiceEnvironmentSwitch.switchTo(appServiceEnvironment, aboutYuniDeviceInfoActivity);
                        switchResult = Unit.INSTANCE;
                    } catch (Throwable th) {
                        switchResult = ResultKt.createFailure(th);
                    }
                    if (!(switchResult instanceof Result.Failure)) {
                        // Creates the shared stack lazily, with a second check inside the lock so
                        // two threads cannot both create it.
                        if (ActivityStack.instance == null) {
                            synchronized (ActivityStack.class) {
                                if (ActivityStack.instance == null) {
                                    ActivityStack.instance = new ActivityStack();
                                }
                            }
                        }
                        ActivityStack activityStack = ActivityStack.instance;
                        Intrinsics.checkNotNull(activityStack);
                        // Every tracked activity is closed; then this activity removes its task
                        // and finishes its affinity.
                        activityStack.finishAll();

                        // Each finish call has its own try, so a throw from one still lets the
                        // other run; their failures are dropped.
                        try {
                            aboutYuniDeviceInfoActivity.finishAndRemoveTask();
                        } catch (Throwable th2) {
                            ResultKt.createFailure(th2);

                        }
                        try {
                            aboutYuniDeviceInfoActivity.finishAffinity();
                        } catch (Throwable th3) {
                            ResultKt.createFailure(th3);

                        }
                        // After 200 ms on the main thread, a follow-up task in mode 2 runs once
                        // both finish calls have been issued.
                        new Handler(Looper.getMainLooper()).postDelayed(new PostFinishTask(2), 200L);
                    }
                    // A failed switch resets pendingRefresh so another attempt is allowed, then
                    // shows the failure toast and redisplays the device info.
                    Throwable failure = switchResult instanceof Result.Failure ? ((Result.Failure) switchResult).exception : null;
                    if (failure != null) {
                        aboutYuniDeviceInfoActivity.pendingRefresh = false;
                        String string = aboutYuniDeviceInfoActivity.getString(R.string.mine_about_yuni_device_info_service_environment_switch_failed);
                        ToastUtil.showToast(string);
                        aboutYuniDeviceInfoActivity.refreshDeviceInfo();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Pair[] pairArr = new Pair[4];
                MirrorBannerFragment mirrorBannerFragment = (MirrorBannerFragment) this.target;
                CardFloor cardFloor = (CardFloor) this.argument;

                // The four extras pass the banner's idol id and name together with the chosen
                // floor's id and title.
                pairArr[0] = new Pair("idolId", mirrorBannerFragment.idolId);
                pairArr[1] = new Pair("idolName", mirrorBannerFragment.idolName);
                pairArr[2] = new Pair("floorId", cardFloor.getFloorId());
                pairArr[3] = new Pair("floorTitle", cardFloor.getFloorTitle());
                ToastUtil.navigateWithArgs("/module_mirror/MirrorPhotoListActivity", pairArr);
                return Unit.INSTANCE;
            }
            case 3: {
                MirrorMakePhotoDialogFragment mirrorMakePhotoDialogFragment = (MirrorMakePhotoDialogFragment) this.target;
                MakeFragmentBinding makeFragmentBinding = (MakeFragmentBinding) this.argument;
                SessionManager sessionManager = SessionManager.instance;
                // Does nothing while a photo is already being made.
                if (mirrorMakePhotoDialogFragment.isMaking) {
                    return Unit.INSTANCE;
                }
                String photoPath = mirrorMakePhotoDialogFragment.photoPath;

                // Fall back to the last stored photo path
                if (photoPath == null) {
                    photoPath = SessionManager.getSessionString("mirror_last_photo_path");
                    // A blank stored path counts as no path.
                    if (StringsKt.isBlank(photoPath)) {
                        photoPath = null;
                    }
                }

                if (photoPath != null) {
                    File file = new File(photoPath);
                    // A path whose file no longer exists is treated as no photo, so the first
                    // toast below is shown.
                    if (file.exists()) {
                        outputFile = file;
                    }
                }

                if (outputFile == null) {
                    ToastUtil.showToast("请先选择照片");
                } else if (mirrorMakePhotoDialogFragment.templateId.length() == 0) {
                    ToastUtil.showToast("模板信息错误");
                } else {
                    // The button is disabled and its label hidden (4 is View.INVISIBLE, which
                    // keeps the layout) while the progress bar is shown (0 is View.VISIBLE).
                    makeFragmentBinding.btnMakePhoto.setEnabled(false);
                    makeFragmentBinding.tvMakePhoto.setVisibility(4);
                    makeFragmentBinding.pbMakePhoto.setVisibility(0);
                    mirrorMakePhotoDialogFragment.outputFile = outputFile;
                    String absolutePath = outputFile.getAbsolutePath();

                    // The absolute path is saved so that a later run with no chosen photo falls
                    // back to it.
                    sessionManager.putSessionString("mirror_last_photo_path", absolutePath);
                    ((MirrorMakePhotoViewModel) mirrorMakePhotoDialogFragment.getViewModel()).loadAssetSummary();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                SerialDescriptor typeDescriptor = (SerialDescriptor) this.target;
                Json jsonFormat = (Json) this.argument;
                // Insertion-ordered map from each alternative name to the index of the element
                // that declares it.
                Map namesMap = new LinkedHashMap();

                jsonFormat.getConfiguration().getNamingStrategy();
                // Walks every element by index; an element without a JsonNames annotation adds
                // nothing.
                int count = typeDescriptor.getElementsCount();
                for (int index = 0; index < count; index++) {
                    Iterable annotations = typeDescriptor.getElementAnnotations(index);
                    ArrayList arrayList = new ArrayList();

                    for (Object next : annotations) {
                        if (next instanceof JsonNames) {
                            arrayList.add(next);
                        }
                    }
                    // singleOrNull returns null when the filtered list is empty or holds more than
                    // one annotation, so the element's names are skipped in both cases.
                    JsonNames alternativeNames = (JsonNames) CollectionsKt.singleOrNull(arrayList);
                    if (alternativeNames != null) {
                        String[] names = alternativeNames.names();
                        if (names != null) {
                            for (String name : names) {
                                // The label only affects the error text: enum descriptors say enum
                                // value and all others say property.
                                String kind = Intrinsics.areEqual(typeDescriptor.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // A name already in the map throws SerializationException naming both
                                // elements. Example: elements 0 and 2 both list "id", so the
                                // exception names element 2 and element 0. A name repeated within
                                // one element names that element twice.
                                if (!namesMap.containsKey(name)) {
                                    namesMap.put(name, Integer.valueOf(index));
                                } else {
                                    String message = "The suggested name '" + name + "' for " + kind + ' ' + typeDescriptor.getElementName(index) + " is already one of the names for " + kind + ' ' + typeDescriptor.getElementName(((Number) MapsKt.getValue(namesMap, name)).intValue()) + " in " + typeDescriptor;
                                    throw new SerializationException(message);
                                }
                            }
                        }
                    }
                }
                // With no alternative names, the shared empty map is returned instead of the new
                // one, so a descriptor whose elements carry no JsonNames yields an empty map.
                return namesMap.isEmpty() ? MapsKt.emptyMap() : namesMap;
            }
            default: {
                WelcomeActivityBinding welcomeActivityBinding = (WelcomeActivityBinding) this.target;
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.argument;
                SessionManager sessionManager2 = SessionManager.instance;
                // A user who has accepted the agreement and has user info goes straight to the
                // main screen, and the welcome screen closes.
                if (sessionManager2.isAgreementAccepted() && sessionManager2.hasUserInfo()) {
                    AppLogger.info(welcomeActivityBinding, "========== 已登录，进入主页 ==========");
                    ToastUtil.navigate("/module_main/MainActivity");
                    welcomeActivity.finish();
                } else if (sessionManager2.isAgreementAccepted()) {
                    if (!sessionManager2.hasUserInfo()) {
                        // The gate flag lives in the device store; if that store is null, bool
                        // stays null and checkNotNull throws.
                        MMKV deviceStore = sessionManager2.getDeviceStore();
                        if (deviceStore != null) {
                            bool = Boolean.valueOf(deviceStore.decodeBool("temp_invite_code_gate_completed"));
                        }
                        Intrinsics.checkNotNull(bool);
                        // Until the temporary invite-code gate is completed, the invite-code
                        // screen opens with search_idol as its next target; once it is completed,
                        // idol search opens directly.
                        if (!bool.booleanValue()) {
                            AppLogger.info(welcomeActivityBinding, "========== 未登录，先进入临时邀请码门禁 ==========");
                            ToastUtil.navigateWithArgs("/module_main/InviteCodeActivity", new Pair<>("welcome_invite_code_next_target", "search_idol"));
                        } else {
                            AppLogger.info(welcomeActivityBinding, "========== 未登录，启动 SearchIdolActivity ==========");
                            ToastUtil.navigate("/module_home/SearchIdolActivity");
                        }
                    } else {
                        AppLogger.info(welcomeActivityBinding, "========== 未登录，启动 SearchIdolActivity ==========");
                        ToastUtil.navigate("/module_home/SearchIdolActivity");
                    }
                    // The welcome screen closes after either route in this branch.
                    welcomeActivity.finish();
                } else {
                    // Without an accepted agreement, the privacy dialog is shown and the welcome
                    // screen stays open.
                    AppLogger.info(welcomeActivityBinding, "========== 未同意协议，显示隐私弹窗 ==========");
                    FragmentManager fragmentManager = welcomeActivity.getSupportFragmentManager();
                    ToastUtil.showDialog(fragmentManager, new WelcomePrivacyAgreeDialog(), "WelcomePrivacyAgreeDialog", false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
