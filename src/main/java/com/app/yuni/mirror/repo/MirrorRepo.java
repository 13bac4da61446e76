/*
 * Exposes mirror-feature requests as Flows. Each public method hands BaseRepository.request a
 * coroutine block that carries the method's arguments and this repository. It also passes a second
 * object built from the repository, the caller's callback or id, and an int tag. The tag lets the
 * same shared classes be reused across methods. apiService must be assigned before any block calls
 * getApiService, which throws otherwise.
 */
package com.app.yuni.mirror.repo;

import app.activity.ActionDispatcher;
import app.activity.ResultDispatcher;
import app.base.activity.MirrorDetailCallback;
import app.base.activity.PictorialBookLoadCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.base.repository.BaseRepository;
import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.home.repo.HomeRepoCallbackHandler;
import com.app.yuni.home.repo.HomeRepoErrorHandler;
import com.app.yuni.message.fragment.ConversationItemAction;
import com.app.yuni.message.vm.IdolErrorLogCallback;
import com.app.yuni.mirror.api.MirrorApiService;
import com.app.yuni.mirror.fragment.FloorAdapterCallback;

import kotlinx.coroutines.flow.Flow;

public final class MirrorRepo extends BaseRepository {
    /**
     * Stays null until assigned from outside; read through getApiService.
     */
    public MirrorApiService apiService;

    public final Flow deleteUserWork(int i4) {
        // The work id goes both to the request block and to ConversationItemAction, with tag 1.
        return request(new MirrorRepo$deleteUserWork$1(i4, this, null), new ConversationItemAction(i4, 1, this));
    }

    public final Flow getBannerList(long j5, FloorAdapterCallback floorAdapterCallback) {
        // HomeRepoErrorHandler is shared by five methods here, each using its own tag from 5 to 9
        // and the same long id that the request block gets.
        return request(new MirrorRepo$getBannerList$1(j5, this, null), new HomeRepoErrorHandler(this, j5, floorAdapterCallback, 9));
    }

    public final Flow getCardList(long j5, long j10, ActionDispatcher actionDispatcher) {
        return request(new MirrorRepo$getCardList$1(j5, j10, this, null), new HomeRepoErrorHandler(this, j5, actionDispatcher, 5));
    }

    public final Flow getCardListWithFloors(long j5, FloorAdapterCallback floorAdapterCallback) {
        return request(new MirrorRepo$getCardListWithFloors$1(j5, this, null), new HomeRepoErrorHandler(this, j5, floorAdapterCallback, 7));
    }

    public final Flow getGalleryDetailList(String str, long j5, int i4, ActionDispatcher actionDispatcher) {
        // A null typeCode throws before any request is built.
        Intrinsics.checkNotNullParameter(str, "typeCode");
        return request(new MirrorRepo$getGalleryDetailList$1(str, j5, i4, this, 12, null), new HomeRepoCallbackHandler(this, str, j5, actionDispatcher, 2));
    }

    public final Flow getGalleryFilterTypes(MirrorDetailCallback mirrorDetailCallback) {
        // The three methods without ids share MultiCaseLambda and use tags 16, 15 and 14.
        return request(new MirrorRepo$getGalleryFilterTypes$1(this, null), new MultiCaseLambda(16, this, mirrorDetailCallback));
    }

    public final Flow getGalleryFriends(PictorialBookLoadCallback pictorialBookLoadCallback) {
        return request(new MirrorRepo$getGalleryFriends$1(this, null), new MultiCaseLambda(15, this, pictorialBookLoadCallback));
    }

    public final Flow getHomeFriendList(Function1 resultCallback) {
        return request(new MirrorRepo$getHomeFriendList$1(this, null), new MultiCaseLambda(14, this, resultCallback));
    }

    /**
     * Reading the service before it is assigned throws an uninitialized-property exception that
     * names mMirrorApiService; that call always throws, so the trailing throw null is never
     * reached.
     */
    public final MirrorApiService getApiService() {
        MirrorApiService mirrorApiService = this.apiService;
        if (mirrorApiService != null) {
            return mirrorApiService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMirrorApiService");
        throw null;
    }

    public final Flow getUserWorkStatus(long j5, IdolErrorLogCallback idolErrorLogCallback) {
        return request(new MirrorRepo$getUserWorkStatus$1(j5, this, null), new HomeRepoErrorHandler(this, j5, idolErrorLogCallback, 8));
    }

    public final Flow remakeUserWork(long j5, ResultDispatcher resultDispatcher) {
        return request(new MirrorRepo$remakeUserWork$1(j5, this, null), new HomeRepoErrorHandler(this, j5, resultDispatcher, 6));
    }
}
