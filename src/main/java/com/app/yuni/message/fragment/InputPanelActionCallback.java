/*
 * Runs one of four input-panel actions on the conversation binding, chosen by actionId: hiding the
 * keyboard, hiding both keyboard and emoji panel, or reporting whether the emoji panel or the
 * keyboard is showing.
 */
package com.app.yuni.message.fragment;

import app.message.binding.ConversationFragmentBinding;

import com.app.yuni.message.view.ConversationInputPanelView;

public final class InputPanelActionCallback implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final ConversationFragmentBinding inputPanel;

    public InputPanelActionCallback(ConversationFragmentBinding conversationFragmentBinding, int i) {
        this.actionId = i;
        this.inputPanel = conversationFragmentBinding;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                // Hide the keyboard if it is showing
                ConversationInputPanelView inputPanelView = inputPanel.inputPanelView;
                if (inputPanelView.keyboardVisible) {
                    inputPanelView.hideKeyboard(inputPanelView.findFocus());
                }
                return kotlin.Unit.INSTANCE;

            case 1:
                // Check if emoji panel is visible
                return inputPanel.inputPanelView.binding.emojiPanelView.getVisibility() == 0;

            case 2:
                inputPanel.inputPanelView.hideKeyboard(null); inputPanel.inputPanelView.hideEmojiPanel();
                return kotlin.Unit.INSTANCE;

            // Every actionId other than 0, 1 and 2 lands here.
            default:
                // Check if keyboard is visible
                return inputPanel.inputPanelView.keyboardVisible;
        }
    }
}
