/*
 * Handles clicks on home navigation controls, picking one behaviour per actionId fixed at
 * construction. Ids 0, 2 and 8 navigate by route path. Ids 6 and 7 open the web route with a title
 * and a URL extra, and id 1 posts an OpenPersonalCenterDrawer event on the default EventBus. Ids 3
 * to 5 and 9 to 13 only call the view-context setup, and any other id returns without doing
 * anything. The listener holds no state besides actionId, so one instance can handle repeated
 * clicks.
 */
package com.app.yuni.home.fragment;

import android.view.View;

import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mine.fragment.TokenRechargeDialogFragment;
import com.core.base.event.MessageEvent;

import common.helpers.CommonUtils2;
import kotlin.Pair;
import permission.AudioPermissionHelper;

public final class HomeNavClickListener
    implements View.OnClickListener
{

    /**
     * The only field the listener keeps; it selects the branch in onClick and holds no reference
     * to a fragment or dialog.
     */
    public final int actionId;

    public HomeNavClickListener(int i)
    {
        actionId = i;
    }

    private void ignoreClick(View v)
    {
    }

    @Override
    public void onClick(View v)
    {
        // Cases 0, 1, 6, 7 and 8 play the click sound first and only then navigate or post. Cases
        // 2 to 5 and 9 to 13 only set up the view context.
        switch (actionId) {
            case 0:
                AudioPermissionHelper.performClickFeedback(v.getContext());
                ToastUtil.navigate("/module_home/AddIdolActivity");
                return;

            case 1:
                AudioPermissionHelper.performClickFeedback(v.getContext());
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.OpenPersonalCenterDrawer));
                return;

            // Reaches the same AddIdolActivity route as case 0, but passes
            // home_add_idol_from_app_launch as false and does not call the click feedback.
            case 2:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                ToastUtil.navigateWithExtras("/module_home/AddIdolActivity", new Pair[] {
                    new Pair<>("home_add_idol_from_app_launch", Boolean.FALSE)
                });
                return;

            case 3:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 4:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 5:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 9:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 10:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 11:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 12:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 13:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                return;

            case 6:
                AudioPermissionHelper.performClickFeedback(v.getContext());
                // Cases 6 and 7 go to the same web activity and differ only in the values of the
                // title and URL extras.
                ToastUtil.navigateWithExtras("/module_web/WebActivity", new Pair[] {
                    new Pair<>("web_extra_title", "\u9690\u79C1\u6761\u6B3E"), new Pair<>("web_extra_url", "https://web.app.example/privacy-policy/")
                });
                return;

            case 7:
                AudioPermissionHelper.performClickFeedback(v.getContext());
                ToastUtil.navigateWithExtras("/module_web/WebActivity", new Pair[] {
                    new Pair<>("web_extra_title", "\u670D\u52A1\u6761\u6B3E"), new Pair<>("web_extra_url", "https://web.app.example/service-agreement/")
                });
                return;

            case 8:
                AudioPermissionHelper.performClickFeedback(v.getContext());
                ToastUtil.navigate("/module_mirror/MirrorPictorialBookActivity");
                return;

            default:
                return;
        }
    }

    public HomeNavClickListener(TokenRechargeDialogFragment dialogFragment, int i)
    {
        actionId = i;
    }

}
