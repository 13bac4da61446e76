/*
 * Repository for spark status and rekindle card requests. Each public method turns its request
 * into a Flow by passing BaseRepository.requestFlow a block that calls the matching flow function
 * with this repository, the params, the flow collector and the continuation. The injected
 * apiService is a public field, so the delegated functions can reach it through the repository
 * instance they are given.
 */
package com.app.yuni.message.repo;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.message.api.MessageApiService;
import com.app.yuni.message.fragment.RepoCallback;

import kotlin.jvm.functions.Function1;

import app.idol.chat.SparkRekindleCardInfoParams;
import app.idol.chat.SparkStatusParams;
import app.idol.chat.UseRekindleCardParams;

import kotlinx.coroutines.flow.Flow;

public final class SparkRepo extends BaseRepository {

    /**
     * Field injection fills this after construction, so it is unset inside the constructor and
     * must not be used there.
     */
    @javax.inject.Inject

    public MessageApiService apiService;

    @javax.inject.Inject

    public SparkRepo(){
        super();
    }

    @org.jetbrains.annotations.NotNull

    public final Flow getSparkStatus(@org.jetbrains.annotations.NotNull

    SparkStatusParams params) {
        // Null is passed where the other two methods pass their callback, so this request gets no
        // RepoCallback or function callback through requestFlow.
        return BaseRepository.requestFlow((collector, continuation) -> SparkRepoGetSparkStatusKt.getSparkStatusFlow(this, params, (kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation), null);
    }

    @org.jetbrains.annotations.NotNull

    public final Flow useRekindleCard(@org.jetbrains.annotations.NotNull

    UseRekindleCardParams params, RepoCallback callback) {
        // The RepoCallback goes straight to requestFlow without a null check. Whether null is
        // accepted depends on requestFlow.
        return BaseRepository.requestFlow((collector, continuation) -> SparkRepoUseRekindleCardKt.useRekindleCardFlow(this, params, (kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation), callback);
    }

    @org.jetbrains.annotations.NotNull

    public final Flow getSparkRekindleCardInfo(@org.jetbrains.annotations.NotNull

    SparkRekindleCardInfoParams params, Function1 callback) {
        // Here the callback is a plain Function1 rather than a RepoCallback; it is passed to
        // requestFlow the same way.
        return BaseRepository.requestFlow((collector, continuation) -> SparkRepoGetSparkRekindleCardInfoKt.getSparkRekindleCardInfoFlow(this, params, (kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation), callback);
    }
}
