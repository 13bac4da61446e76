/*
 * Repository for starting and ending voice sessions. Each method returns the Flow that
 * BaseRepository.requestFlow builds from a block calling the matching flow function with this
 * repository, the request value, the collector and the continuation. The caller's callback is
 * passed to requestFlow along with it.
 */
package com.app.yuni.message.repo;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.message.activity.VoiceCallDispatchCallback;
import com.app.yuni.message.api.MessageApiService;

import kotlin.jvm.functions.Function1;

import app.idol.chat.VoiceSessionStartParams;

import kotlinx.coroutines.flow.Flow;

public final class VoiceCallRepo extends BaseRepository {

    @javax.inject.Inject

    public MessageApiService apiService;

    @javax.inject.Inject

    public VoiceCallRepo(){
        super();
    }

    @org.jetbrains.annotations.NotNull

    public final Flow startVoiceSession(@org.jetbrains.annotations.NotNull

    VoiceSessionStartParams params, @org.jetbrains.annotations.NotNull

    VoiceCallDispatchCallback callback) {
        // Start uses the typed VoiceCallDispatchCallback, while end below takes a plain Function1.
        // Both reach requestFlow as its callback argument.
        return BaseRepository.requestFlow((collector, continuation) -> VoiceCallRepoStartVoiceSessionKt.startVoiceSessionFlow(this, params, (kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation), callback);
    }

    @org.jetbrains.annotations.NotNull

    public final Flow endVoiceSession(@org.jetbrains.annotations.NotNull

    String sessionId, @org.jetbrains.annotations.NotNull

    Function1 callback) {
        // Only the session id string is sent here, so ending a session needs no params object.
        return BaseRepository.requestFlow((collector, continuation) -> VoiceCallRepoEndVoiceSessionKt.endVoiceSessionFlow(this, sessionId, (kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation), callback);
    }
}
