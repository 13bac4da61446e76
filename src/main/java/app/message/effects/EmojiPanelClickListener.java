/*
 * Serves two emoji panel buttons with one click type, chosen by kind: 0 runs the panel's delete
 * callback and any other value runs its send callback. The callback fields are read at click time,
 * so a callback assigned after the listener was built still takes effect. An unset callback makes
 * the click do nothing.
 */
package app.message.effects;

import android.view.View;

import com.app.yuni.message.view.EmojiPanelView;

import permission.AudioPermissionHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;


public final class EmojiPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final EmojiPanelView panelView;

    public EmojiPanelClickListener(EmojiPanelView emojiPanelView, int i) {
        this.kind = i;
        this.panelView = emojiPanelView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind has no range check, so every value other than 0 goes to the send callback.
        switch (this.kind) {
            case 0:
                AtomicLong clickTime = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                EmojiPanelView emojiPanelView = this.panelView;
                Function0 action = emojiPanelView.deleteClickListener;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            default:
                AtomicLong clickTime2 = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                EmojiPanelView emojiPanelView2 = this.panelView;
                Function0 action2 = emojiPanelView2.sendClickListener;
                if (action2 != null) {
                    action2.invoke();
                    return;
                }
                return;
        }
    }
}
