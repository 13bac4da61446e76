/*
 * Runs one MessageRecyclerView step chosen by action. Actions 0 and 1 each make a single call.
 * Action 2 scrolls to the bottom and posts a second task with action 3, which scrolls again and
 * schedules an update.
 */
package app.message.effects;

import com.app.yuni.message.view.MessageRecyclerView;

public final class MessageRecyclerViewTask implements Runnable {
    public final int action;
    public final MessageRecyclerView view;

    public MessageRecyclerViewTask(MessageRecyclerView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int action = this.action;
        MessageRecyclerView view = this.view;
        switch (action) {
            case 0:
                int defaultFlag = MessageRecyclerView.DEFAULT_FLAG;
                view.updateBottomState();
                return;
            case 1:
                int defaultFlag2 = MessageRecyclerView.DEFAULT_FLAG;
                view.invokeScrollCallbacks();
                return;
            case 2:
                int defaultFlag3 = MessageRecyclerView.DEFAULT_FLAG;
                // 先滚到底，再通过 post 投递 action 3
                view.scrollToBottom();
                // post puts the follow-up on the view's message queue, so the second scroll runs
                // in a later pass, after the layout the first one requests.
                view.post(new MessageRecyclerViewTask(view, 3));
                return;
            // Every action other than 0–2 lands here, not only 3.
            default:
                int defaultFlag4 = MessageRecyclerView.DEFAULT_FLAG;
                // 再次滚到底并调度更新
                view.scrollToBottom();
                view.scheduleUpdate();
                return;
        }
    }
}
