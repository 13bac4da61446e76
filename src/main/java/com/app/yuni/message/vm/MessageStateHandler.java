/*
 * Applies a message update chosen by kind, then inserts the message into the conversation view
 * model. Kinds 0, 2 and 4 mark the message PROGRESS themselves. Kinds 1, 3 and any other value
 * pass it to the view model's updateDeliveryState instead. Kinds 2 and 4 pass true as the first
 * insert flag, where the others pass false, and every kind passes true as the second flag.
 */
package com.app.yuni.message.vm;

import com.app.yuni.message.entity.UiMessage;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MessageStateHandler implements Function1 {
    public final int kind;
    public final ConversationViewModel viewModel;

    public MessageStateHandler(ConversationViewModel conversationViewModel, int i) {
        this.kind = i;
        this.viewModel = conversationViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UiMessage uiMessage = (UiMessage) obj;
        switch (this.kind) {
            case 0:
                // The state is set on the message before insertion, so the inserted entry already
                // carries PROGRESS.
                uiMessage.updateDeliveryState(UiMessage.DeliveryState.PROGRESS);
                this.viewModel.insertMessage(uiMessage, false, true);
                break;
            case 1:
                // The view model's updateDeliveryState runs before insertMessage, so insertion
                // sees whatever state it has set.
                this.viewModel.updateDeliveryState(uiMessage);
                this.viewModel.insertMessage(uiMessage, false, true);
                break;
            case 2:
                uiMessage.updateDeliveryState(UiMessage.DeliveryState.PROGRESS);
                this.viewModel.insertMessage(uiMessage, true, true);
                break;
            case 3:
                this.viewModel.updateDeliveryState(uiMessage);
                this.viewModel.insertMessage(uiMessage, false, true);
                break;
            case 4:
                uiMessage.updateDeliveryState(UiMessage.DeliveryState.PROGRESS);
                this.viewModel.insertMessage(uiMessage, true, true);
                break;
            // Any kind outside 0 to 4 behaves exactly like kinds 1 and 3.
            default:
                this.viewModel.updateDeliveryState(uiMessage);
                this.viewModel.insertMessage(uiMessage, false, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
