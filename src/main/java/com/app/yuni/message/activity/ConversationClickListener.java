/*
 * Dispatches a view click to one screen action chosen by a kind fixed at construction, and casts
 * the stored target to the activity that action needs. The target must match the kind: kinds 0, 1,
 * 2 and 4 expect a ConversationActivity and every other kind expects an IntimacyDetailActivity, or
 * the cast fails at click time.
 */
package com.app.yuni.message.activity;

import android.view.View;

import com.app.yuni.libutil.ToastUtil;

import kotlin.Pair;

import network.ServiceCallback;

import permission.AudioPermissionHelper;

/**
 * 会话页与亲密度详情页的点击处理：
 * <ul>
 *   <li>kind=0：关闭 ConversationActivity</li>
 *   <li>kind=1：若 idolId>0 则跳转偶像资料页</li>
 *   <li>kind=2：若 idolId>0 则跳转亲密度详情</li>
 *   <li>kind=4：火花图标/文案，展示火花详情</li>
 *   <li>其他：关闭 IntimacyDetailActivity</li>
 * </ul>
 */
public final class ConversationClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; kind 3 and any unlisted value fall to the default branch.
     */
    public final int kind;
    /**
     * Held under the callback type and cast on each click, so a mismatched target fails only when
     * the view is clicked.
     */
    public final ServiceCallback target;

    public ConversationClickListener(ServiceCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The spark icon and status text share this listener (kind 4). */
    public ConversationClickListener(ConversationActivity conversationActivity) {
        this(conversationActivity, 4);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                onClickBack(view);
                break;
            case 1:
                onClickSettings(view);
                break;
            case 2:
                onClickIntimacyBar(view);
                break;
            case 4:
                onClickSpark(view);
                break;
            default:
                onClickIntimacyBack(view);
                break;
        }
    }

    private void onClickBack(View v) {
        ((ConversationActivity) target).finish();
    }

    private void onClickSettings(View v) {
        ConversationActivity activity = (ConversationActivity) target;
        // Both navigation actions do nothing until the idol id is known (greater than 0).
        if (activity.idolId > 0) {
            // The profile screen always opens with the friend flag set to true, along with the
            // activity's target, instance id, name and avatar.
            ToastUtil.navigate("/module_home/IdolProfileActivity", new Pair[]{
                    new Pair("extra_idol_profile_idol_id", Long.valueOf(activity.idolId)),
                    new Pair("extra_idol_profile_target_id", activity.targetId),
                    new Pair("extra_idol_profile_idol_instance_id", activity.idolInstanceId),
                    new Pair("extra_idol_profile_idol_name", activity.idolName),
                    new Pair("extra_idol_profile_idol_avatar", activity.idolAvatar),
                    new Pair("extra_idol_profile_is_friend", Boolean.TRUE),
            });
        }
    }

    private void onClickIntimacyBar(View v) {
        ConversationActivity activity = (ConversationActivity) target;
        if (activity.idolId > 0) {
            // Only the idol id and the avatar are passed to the detail screen.
            ToastUtil.navigate("/module_message/IntimacyDetailActivity", new Pair[]{
                    new Pair("message_extra_idol_id", Long.valueOf(activity.idolId)),
                    new Pair("message_extra_idol_avatar", activity.idolAvatar),
            });
        }
    }

    private void onClickSpark(View view) {
        // The click feedback is given first, then the spark fragment is shown in the same click.
        AudioPermissionHelper.performClickFeedback(view.getContext());
        ((ConversationActivity) target).showSparkFragment();
    }

    private void onClickIntimacyBack(View v) {
        ((IntimacyDetailActivity) target).finish();
    }
}
