package com.app.yuni.message.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 昵称弹窗返回键监听器，拦截 KEYCODE_BACK，在抬起事件时 finish 所在 Activity。
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    // 昵称弹窗所在 Fragment
    public final NicknameDialogFragment fragment;

    /**
     * 构造返回键拦截监听器。
     *
     * @param fragment 昵称弹窗所在的 Fragment
     */
    public BackKeyDismissListener(NicknameDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 处理物理按键事件，拦截返回键，抬起时 finish Activity。
     *
     * @param dialog 当前弹窗
     * @param keyCode 按键码
     * @param event 按键事件
     * @return true 表示消费事件；false 表示继续分发
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Every other key passes on unconsumed.
        if (keyCode != 4) {
            return false;
        }
        // Action 1 is ACTION_UP, so one press finishes the Activity only once.
        if (event != null && event.getAction() == 1) {
            this.fragment.getViewModel();
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // The down event is consumed too, so back never dismisses the dialog by itself.
        return true;
    }
}
