/*
 * Handles a click on a button of the spark details fragment, choosing the branch by the action
 * type fixed at construction. Type 0 only calls the fragment's getViewModel. Any other value
 * builds a rekindle card dialog that carries the fragment's idol id and instance id, then passes
 * it to ToastUtil.showForResult with a tag, a request key and a SparkDetailsCallback.
 */
package com.app.yuni.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.app.yuni.libutil.ToastUtil;

import java.util.concurrent.atomic.AtomicLong;

import permission.AudioPermissionHelper;

/**
 * SparkDetailsFragment 按钮点击监听。
 */
public final class ActionClickListener implements View.OnClickListener {
    // 操作类型：0 调用 getViewModel()，其他值打开 RekindleCardFragment 弹窗
    public final int actionType;

    // SparkDetailsFragment 引用
    public final SparkDetailsFragment fragment;

    /**
     * 构造点击监听器。
     *
     * @param fragment SparkDetailsFragment 引用
     * @param actionType 操作类型（0 或其他值）
     */
    public ActionClickListener(SparkDetailsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    /**
     * 处理操作按钮点击事件。
     *
     * @param view 点击的视图
     */
    @Override
    public void onClick(View view) {
        int i = this.actionType;
        SparkDetailsFragment fragment = this.fragment;
        switch (i) {
            case 0: {
                AtomicLong permissionState = AudioPermissionHelper.lastClickTime;
                fragment.getViewModel();
                return;
            }
            default: {
                AtomicLong permissionState = AudioPermissionHelper.lastClickTime;
                // Both ids are read from the fragment when the click happens, not when the
                // listener is built, so a later change to idolId or idolInstanceId shows up on the
                // next click.
                long idolId = fragment.idolId;
                long idolInstanceId = fragment.idolInstanceId;
                RekindleCardDialogFragment dialog = new RekindleCardDialogFragment();
                Bundle args = new Bundle();
                args.putLong("arg_idol_id", idolId);
                args.putLong("arg_idol_instance_id", idolInstanceId);
                dialog.setArguments(args);
                // The fragment manager and the view lifecycle owner both come from the fragment,
                // so this branch needs the fragment's view to exist; getViewLifecycleOwner throws
                // when it does not.
                ToastUtil.showForResult(fragment.getParentFragmentManager(), fragment.getViewLifecycleOwner(), dialog, "RekindleCardFragment",
                        "request_key_use_rekindle_card", new SparkDetailsCallback(fragment, 1));
                return;
            }
        }
    }
}
