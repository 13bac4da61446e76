/*
 * Packages a deferred action on the conversation input panel as a no-argument Kotlin function, so
 * it can be handed over as a callback, for example as the completion of the emoji panel animation.
 * kind 0 acts as a backspace on the text field. kind 1 sends the current text. Any other value
 * tells the emoji visibility listener that the panel is shown. Every path returns Unit.
 */
package app.message.effects;

import android.text.Editable;

import com.app.yuni.message.fragment.MessageFragmentCallback;
import com.app.yuni.message.view.ConversationInputEditText;
import com.app.yuni.message.view.ConversationInputPanelView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class InputPanelAction implements Function0 {
    public final int kind;
    public final ConversationInputPanelView panelView;

    public InputPanelAction(ConversationInputPanelView conversationInputPanelView, int i) {
        this.kind = i;
        this.panelView = conversationInputPanelView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ConversationInputPanelView conversationInputPanelView = this.panelView;
        switch (this.kind) {
            case 0:
                // Deletes the selected text, or the code point before the cursor
                ConversationInputEditText conversationInputEditText = conversationInputPanelView.binding.includeInput.etInput;
                Intrinsics.checkNotNullExpressionValue(conversationInputEditText, "etInput");
                Editable text = conversationInputEditText.getText();
                // With no text there is nothing to delete, so the cursor is not touched.
                if (text == null || text.length() == 0) {
                    return unit;
                }
                int selectionStart = conversationInputEditText.getSelectionStart();
                int selectionEnd = conversationInputEditText.getSelectionEnd();
                // A selection made backwards has start greater than end, so min and max put the
                // ends in order. A negative end means there is no selection, and the
                // single-character path below handles it.
                if (selectionStart >= 0 && selectionEnd >= 0 && selectionStart != selectionEnd) {
                    int min = Math.min(selectionStart, selectionEnd);
                    int max = Math.max(selectionStart, selectionEnd);
                    text.delete(min, max);
                    conversationInputEditText.setSelection(min);
                    return unit;
                }
                // Here the cursor is the larger of the two ends, clamped at 0. At 0 there is
                // nothing before it to delete.
                int max2 = Math.max(selectionStart, Math.max(selectionEnd, 0));
                if (max2 == 0) {
                    return unit;
                }
                // Stepping back one code point rather than one char removes a whole surrogate
                // pair. For example, in "abcd" followed by a two-char emoji (length 6) with the
                // cursor at 6, the offset is 4, and delete(4, 6) removes both chars of the emoji.
                int offsetByCodePoints = Character.offsetByCodePoints(text, max2, -1);
                text.delete(offsetByCodePoints, max2);
                conversationInputEditText.setSelection(offsetByCodePoints);
                return unit;
            case 1:
                conversationInputPanelView.sendText();
                return unit;
            default:
                MessageFragmentCallback messageFragmentCallback = conversationInputPanelView.onEmojiVisibilityListener;
                if (messageFragmentCallback != null) {
                    // Passes TRUE to report that the emoji panel is now visible. An unset listener
                    // is skipped.
                    messageFragmentCallback.invoke(Boolean.TRUE);
                    return unit;
                }
                return unit;
        }
    }
}
