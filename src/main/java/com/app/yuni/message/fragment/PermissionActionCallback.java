/*
 * Bundles the conversation fragment's permission and input-panel actions into one Function0 picked
 * by actionId. Cases 0 and 7 check whether both record-audio and Bluetooth-connect permissions are
 * granted and return that Boolean. The others return Unit after asking PermissionManager for
 * permissions with further callbacks, hiding the input panel, opening the photo album or calling
 * the fragment's voice-call check.
 */
package com.app.yuni.message.fragment;

import android.content.Context;

import app.activity.AppInitializer;
import app.activity.ResultDispatcher;

import com.app.yuni.libutil.ToastUtil;
import com.hjq.permissions.permission.base.IPermission;

import permission.PermissionManager;
import com.hjq.permissions.permission.PermissionLists;
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason;

import kotlin.Pair;

public final class PermissionActionCallback implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final ConversationFragment fragment;

    public PermissionActionCallback(ConversationFragment conversationFragment, int i) {
        this.actionId = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final Object invoke() {
        boolean granted;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConversationFragment conversationFragment = fragment;

        switch (actionId) {
            case 0:
                Context context = conversationFragment.requireContext();
                // Bluetooth is checked only when audio is granted, so the result is true only if
                // both are.
                boolean isGranted = PermissionLists.getRecordAudioPermission().isGrantedPermission(context);
                if (isGranted) {
                    Context context2 = conversationFragment.requireContext();
                    isGranted = PermissionLists.getBluetoothConnectPermission().isGrantedPermission(context2);
                }
                granted = isGranted;
                return granted;
            case 1:
                // Requests audio and Bluetooth together, passing fragment callbacks 7 and 8, where
                // the default case passes 11 and 12.
                PermissionManager.request(conversationFragment, new IPermission[]{PermissionLists.getRecordAudioPermission(),
                    PermissionLists.getBluetoothConnectPermission()}, new AppInitializer(9),
                    new MessageFragmentCallback(conversationFragment, 7),
                    new MessageFragmentCallback(conversationFragment, 8));
                return unit;
            case 2:
            // Actions 2 and 6 behave the same.
            case 6:
                conversationFragment.hideInputPanel();
                return unit;
            case 3:
                androidx.fragment.app.FragmentActivity activity = conversationFragment.requireActivity();
                String[] keys = {"enableMultiSelect", "enableCrop"};
                // Opens the album route for a result delivered to the fragment's albumLauncher,
                // with enableMultiSelect and enableCrop both false.
                ToastUtil.navigateForResult(activity, "/module_photo/PhotoAlbumActivity",
                          conversationFragment.albumLauncher,
                          new Pair[]{new Pair(keys[0], false),
                          new Pair(keys[1], false)});
                return unit;
            case 4:
                conversationFragment.checkVoiceCallPermissionAndStart();
                return unit;
            case 5:
                conversationFragment.hideInputPanel(); conversationFragment.interruptPolling(SpecificMomentPollingInterruptReason.PHOTO_PICKER);
                // The input panel is hidden and polling interrupted before the request. Action 3, the one that opens the photo album, is
                // passed as the third callback.
                PermissionManager.request(conversationFragment, new IPermission[]{
                    PermissionLists.getReadMediaImagesPermission(),
                    PermissionLists.getReadMediaVideoPermission()},
                    new PermissionActionCallback(conversationFragment, 3),
                    new ResultDispatcher(16),
                    new MessageFragmentCallback(conversationFragment, 6));
                return unit;
            case 7:
                Context context3 = conversationFragment.requireContext();
                // Same two-permission check as action 0.
                boolean isGranted2 = PermissionLists.getRecordAudioPermission().isGrantedPermission(context3);
                if (isGranted2) {
                    Context context4 = conversationFragment.requireContext();
                    isGranted2 = PermissionLists.getBluetoothConnectPermission().isGrantedPermission(context4);
                }
                granted = isGranted2;
                return granted;
            default:
                // Any actionId above 7 makes this request.
                PermissionManager.request(conversationFragment, new IPermission[]{
                    PermissionLists.getRecordAudioPermission(),
                    PermissionLists.getBluetoothConnectPermission()},
                    new AppInitializer(9),
                    new MessageFragmentCallback(conversationFragment, 11),
                    new MessageFragmentCallback(conversationFragment, 12));
                return unit;
        }
    }
}
