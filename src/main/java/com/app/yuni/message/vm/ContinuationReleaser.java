/*
 * A one-argument function that ignores its argument, detaches a ConversationCallback from its
 * pending coroutine and returns Unit. Afterwards, onSuccess and onError on that callback find no
 * continuation and resume nothing.
 */
package com.app.yuni.message.vm;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ContinuationReleaser implements Function1 {
    public final ConversationCallback conversationCallback;

    public ContinuationReleaser(ConversationCallback conversationCallback) {
        this.conversationCallback = conversationCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Drops the callback's reference to its pending continuation.
        conversationCallback.continuation = null;
        return Unit.INSTANCE;
    }
}
