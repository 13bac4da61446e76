/*
 * On the next layout of the view it is added to, restores the scroll anchor held in an
 * AnchorRestore and then has the MessageRecyclerView schedule an update.
 */
package app.message.effects;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.message.view.MessageRecyclerView;

/**
 * 单次性 OnLayoutChange 监听，layout 后调 scrollToPositionWithOffset 恢复 anchor。
 */
public final class AnchorRestoreListener implements View.OnLayoutChangeListener {
    public final MessageRecyclerView recyclerView;
    public final AnchorRestore restore;

    public AnchorRestoreListener(MessageRecyclerView recyclerView, AnchorRestore restore) {
        this.recyclerView = recyclerView;
        this.restore = restore;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself before doing anything else, so it runs once. Later layouts,
        // including the one the scroll itself triggers, do not reapply the anchor.
        v.removeOnLayoutChangeListener(this);
        MessageRecyclerView view = recyclerView;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        LinearLayoutManager lm = layoutManager instanceof LinearLayoutManager
                ? (LinearLayoutManager) layoutManager
                : null;
        // Other layout managers skip the scroll but still get scheduleUpdate below.
        if (lm != null) {
            lm.scrollToPositionWithOffset(restore.position, restore.offsetTop);
        }
        int defaultFlag = MessageRecyclerView.DEFAULT_FLAG;
        view.scheduleUpdate();
    }
}
