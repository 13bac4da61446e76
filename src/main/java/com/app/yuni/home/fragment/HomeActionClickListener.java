/*
 * Routes a click on a home-screen control to one of five behaviours, chosen by the actionId given
 * at construction, all acting on the owning HomeFragment. Every branch first calls
 * CommonUtils2.setupViewContext with the clicked view. Ids 0 to 3 then open a conversation,
 * request voice-call permissions, post a tab-switch event or open the gallery detail for the
 * selected idol. Any other id falls through to the flash-message path below the switch.
 */
package com.app.yuni.home.fragment;

import android.os.BaseBundle;
import android.view.View;

import com.app.yuni.libutil.ToastUtil;
import com.core.base.event.MessageEvent;

import app.home.data.HomeFriendItemEntity;
import common.helpers.CommonUtils2;
import kotlin.Pair;

public final class HomeActionClickListener
    implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        switch (actionId) {
            case 3:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                HomeFriendItemEntity selectedIdol = fragment.getSelectedIdol();
                // Without a selected idol the click stops after the setup call, because idolId and
                // idolName are read from that entity.
                if (selectedIdol != null)
                    ToastUtil.navigateWithExtras("/module_mirror/MirrorGalleryDetailActivity", new Pair[] {
                        new Pair<>("idolId", selectedIdol.getIdolId()), new Pair<>("idolName", selectedIdol.getIdolName())
                    });
                return;

            case 2:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                MessageEvent event = new MessageEvent(MessageEvent.MessageType.SwitchMainTab);
                BaseBundle extras = event.extras;
                // The event carries the tab index 2 and the fragment's selectedIdolId, read at
                // click time rather than at construction.
                extras.putInt("key_int", 2);
                extras.putLong("message_extra_idol_id", fragment.selectedIdolId);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                return;

            case 1:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                fragment.requestVoiceCallPermissions();
                return;

            case 0:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                fragment.openConversation(null, null);
                return;

            default:
                CommonUtils2.setupViewContext(v, "getContext(...)");
                break;
        }
        // Any other action opens the flash message of the selected idol, if it has one
        HomeFriendItemEntity selectedIdol1 = fragment.getSelectedIdol();
        if (selectedIdol1 != null)
        {
            if (!selectedIdol1.getHasFlashMessage())
                selectedIdol1 = null;
            if (selectedIdol1 != null)
                fragment.openIdolFlash(selectedIdol1);
        }
    }

    /**
     * Fixed for each listener instance, so one class serves several buttons by id.
     */
    public final int actionId;
    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment homefragment, int i)
    {
        actionId = i;
        fragment = homefragment;
    }
}
