/*
 * A function object whose action depends on kind. Kind 0 emits a reply-suggestion result with an
 * empty list tagged with idolId into the view model's suggestion events. Any other kind logs an
 * error message for idolId. Both branches return Unit.
 */
package com.app.yuni.message.vm;

import kotlin.jvm.functions.Function1;

import app.idol.chat.ReplySuggestionsResult;

import com.core.base.ktx.AppLogger;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ConversationRefreshCallback implements Function1 {
    public final int kind;
    public final ConversationViewModel viewModel;
    public final long idolId;

    public ConversationRefreshCallback(ConversationViewModel model, long j, int i) {
        this.kind = i;
        this.viewModel = model;
        this.idolId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is unused in this branch, and the return value of tryEmit is
                // ignored.
                this.viewModel._suggestionEvents.tryEmit(new ReplySuggestionsResult(EmptyList.INSTANCE, this.idolId));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                // A null error message is logged as an empty string.
                if (str == null) {
                    str = "";
                }
                AppLogger.logError(this.viewModel, "ConversationViewModel 刷新语音通话权益失败，idolId=" + this.idolId + ", error=" + str);
                return Unit.INSTANCE;
        }
    }
}
