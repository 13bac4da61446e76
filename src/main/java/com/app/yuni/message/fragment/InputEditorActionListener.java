/*
 * Sends the keyboard's action button to one of two targets, chosen by an integer id. Id 0 treats
 * the held object as the nickname dialog and submits the nickname. Any other id treats it as the
 * conversation input panel and sends its text.
 */
package com.app.yuni.message.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.yuni.message.view.ConversationInputPanelView;

public final class InputEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Picks the branch in onEditorAction, and it must match the real type of f$0, or the cast
     * there throws ClassCastException.
     */
    public final int $r8$classId;
    public final Object f$0;

    public InputEditorActionListener(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.$r8$classId;
        Object obj = this.f$0;
        switch (i2) {
            case 0:
                NicknameDialogFragment nicknameDialogFragment = (NicknameDialogFragment) obj;
                // Only action codes 6 and 4 are consumed. Returning false for any other code
                // leaves the event to the TextView's default handling.
                if (i != 6 && i != 4) {
                    return false;
                }
                nicknameDialogFragment.submitNickname();
                return true;
            default:
                ConversationInputPanelView conversationInputPanelView = (ConversationInputPanelView) obj;
                if (i != 6 && i != 4) {
                    return false;
                }
                conversationInputPanelView.sendText();
                return true;
        }
    }
}
