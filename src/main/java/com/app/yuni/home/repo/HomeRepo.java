/*
 * Exposes the home screen's server calls as Flows. Every public method builds a per-call request
 * object from its arguments and this repo, pairs it with a result handler that is given the
 * caller's homeView callback, and returns whatever BaseRepository.request produces. The only state
 * is homeApiService, which must be assigned before getHomeApiService is read. The methods share
 * nothing else and can be called in any order.
 */
package com.app.yuni.home.repo;

import kotlin.jvm.functions.Function1;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.home.activity.IdolRemoveCallback;
import com.app.yuni.home.activity.LambdaHandler;
import com.app.yuni.home.api.HomeApiService;
import com.app.yuni.home.fragment.HomeFragmentActions;
import com.app.yuni.home.fragment.IdolDataCallback;
import com.app.yuni.home.fragment.IdolProfileCallback;
import com.app.yuni.home.fragment.IdolProfileYuniCallback;
import com.app.yuni.home.fragment.InteractionReportCallback;
import com.app.yuni.home.fragment.VoiceCallCallback;

import app.home.data.AddIdolFriendParams;
import app.home.data.IdolInteractionReportParams;
import app.home.data.IdolListParams;
import app.home.data.UpdateHomeFriendOrderParams;
import app.home.data.VoiceSessionStartParams;

import kotlin.UninitializedPropertyAccessException;

import kotlinx.coroutines.flow.Flow;

import app.activity.ResultDispatcher;

/**
 * 首页相关 Repository，封装 HomeApi 的服务调用
 */
public final class HomeRepo extends BaseRepository {
    /**
     * Public and non-final, so it is assigned from outside; until then it is null, and
     * getHomeApiService is the checked way to read it.
     */
    public HomeApiService homeApiService;
    
    public final HomeApiService getHomeApiService() {
        HomeApiService service = this.homeApiService;
        // A null field throws UninitializedPropertyAccessException instead of returning null, so
        // any path that reaches this getter before the service is set fails at once.
        if (service == null) {
            throw new UninitializedPropertyAccessException("lateinit property mHomeApiService has not been initialized");
        }
        return service;
    }
    
    /**
     * 获取首页关注的虚拟人列表
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getHomeFriendList(@org.jetbrains.annotations.NotNull()
    Function1 homeView) {
        // The request object gets only this repo, so this call takes no query input from the
        // caller; homeView goes only to the handler.
        return BaseRepository.request(new HomeRepo$getHomeFriendList$1(this, null), new MultiCaseLambda(4, this, homeView));
    }
    
    /**
     * 获取虚拟人列表
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getIdolList(@org.jetbrains.annotations.NotNull()
    IdolListParams params, @org.jetbrains.annotations.NotNull()
    Function1 homeView) {
        // params is handed to both the request object and the LambdaHandler, so the handler also
        // holds the query the result belongs to.
        return BaseRepository.request(new HomeRepo$getIdolList$1(params, this, null), new LambdaHandler(this, params, homeView, 4));
    }
    
    /**
     * 更新首页用户关注的虚拟人顺序
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow updateHomeFriendOrder(@org.jetbrains.annotations.NotNull()
    UpdateHomeFriendOrderParams params, @org.jetbrains.annotations.NotNull()
    HomeFragmentActions homeView) {
        // The handler here receives a HomeFragmentActions instead of a Function1, and
        // MultiCaseLambda gets 3 here but 4 in getHomeFriendList.
        return BaseRepository.request(new HomeRepo$updateHomeFriendOrder$1(params, this, null),
                new MultiCaseLambda(3, this, homeView));
    }
    
    /**
     * 添加关注的虚拟人
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow addIdolFriend(@org.jetbrains.annotations.NotNull()
    AddIdolFriendParams params, @org.jetbrains.annotations.NotNull()
    Function1 homeView) {
        // LambdaHandler is built with 2 here, 4 in getIdolList and 3 in startVoiceSession; each
        // method passes its own number.
        return BaseRepository.request(new HomeRepo$addIdolFriend$1(params, this, null),
                new LambdaHandler(this, params, homeView, 2));
    }
    
    /**
     * 删除关注的虚拟人
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow removeIdolFriend(long idolId, @org.jetbrains.annotations.NotNull()
    IdolRemoveCallback homeView) {
        // idolId goes to the handler as well as the request; IdResultHandler is built with 1 here,
        // and the four other methods using it pass 0, 2, 3 and 4.
        return BaseRepository.request(new HomeRepo$removeIdolFriend$1(idolId, this, null),
                new IdResultHandler(this, idolId, homeView, 1));
    }
    
    /**
     * 获取火花状态
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getSparkStatus(long userId, @org.jetbrains.annotations.Nullable()
    java.lang.Long idolId, @org.jetbrains.annotations.NotNull()
    IdolProfileCallback homeView) {
        // idolId may be null and is passed on unchanged; the request object's third argument is
        // always null from this method.
        return BaseRepository.request(new HomeRepo$getSparkStatus$1(userId, idolId, null, this, null),
                new DailyResultHandler(this, userId, idolId, homeView));
    }
    
    /**
     * 上报虚拟人互动
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow reportIdolInteraction(long userId, @org.jetbrains.annotations.NotNull()
    IdolInteractionReportParams params, @org.jetbrains.annotations.NotNull()
    InteractionReportCallback homeView) {
        // This DailyResultHandler form takes params first and a trailing 0, unlike the userId and
        // idolId form used by getSparkStatus.
        return BaseRepository.request(new HomeRepo$reportIdolInteraction$1(params, userId, this, null),
                new DailyResultHandler(params, this, userId, homeView, 0));
    }
    
    /**
     * 获取虚拟人主页信息
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getIdolPageInfo(long idolId, @org.jetbrains.annotations.NotNull()
    ResultDispatcher homeView) {
        // Same shape as getIdolPersonality and getIdolDetail; only the callback type and the
        // handler number differ.
        return BaseRepository.request(new HomeRepo$getIdolPageInfo$1(idolId, this, null),
                new IdResultHandler(this, idolId, homeView, 3));
    }
    
    /**
     * 获取虚拟人性格信息
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getIdolPersonality(long idolId, @org.jetbrains.annotations.NotNull()
    IdolProfileYuniCallback homeView) {
        return BaseRepository.request(new HomeRepo$getIdolPersonality$1(idolId, this, null),
                new IdResultHandler(this, idolId, homeView, 4));
    }
    
    /**
     * 获取指定 ID 的虚拟人详情
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getIdolDetail(long idolId, @org.jetbrains.annotations.NotNull()
    Function1 homeView) {
        return BaseRepository.request(new HomeRepo$getIdolDetail$1(idolId, this, null), new IdResultHandler(this, idolId, homeView, 2));
    }
    
    /**
     * 获取用户与指定 Yuni 的亲密度信息
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getIntimacyInfo(long userId, long idolId, @org.jetbrains.annotations.NotNull()
    Function1 homeView) {
        // IntimacyResultHandler appears only here, and it is the only handler in this repo that
        // receives two ids.
        return BaseRepository.request(new HomeRepo$getIntimacyInfo$1(userId, idolId, this, null),
                new IntimacyResultHandler(this, userId, idolId, homeView));
    }
    
    /**
     * 获取用户今日日常任务
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow getTodayDailyTask(long userId, @org.jetbrains.annotations.NotNull()
    IdolDataCallback homeView) {
        // The handler is keyed by userId, not an idol id, although it shares IdResultHandler with
        // the idol lookups.
        return BaseRepository.request(new HomeRepo$getTodayDailyTask$1(userId, this, null),
                new IdResultHandler(this, userId, homeView, 0));
    }
    
    /**
     * 启动语音会话
     */
    @org.jetbrains.annotations.NotNull()
    public final Flow startVoiceSession(@org.jetbrains.annotations.NotNull()
    VoiceSessionStartParams params, @org.jetbrains.annotations.NotNull()
    VoiceCallCallback homeView) {
        // params reaches both the request and the handler, as in getIdolList and addIdolFriend.
        return BaseRepository.request(new HomeRepo$startVoiceSession$1(params, this, null),
                new LambdaHandler(this, params, homeView, 3));
    }
}
