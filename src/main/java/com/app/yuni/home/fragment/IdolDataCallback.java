/*
 * Handles the single-argument callbacks for one idol's requests, with the idolId fixed at
 * construction and kind selecting the request and its outcome. The requests are idol detail,
 * friend ordering, intimacy and daily tasks. Failure kinds only log. Detail results are cached for
 * any idol, but detail, intimacy and task results reach the UI only while this idolId is still
 * selected, so a late response for an idol the user has moved away from is not shown.
 */
package com.app.yuni.home.fragment;

import app.home.adapter.TaskAdapter;
import kotlin.jvm.functions.Function1;
import com.core.base.ktx.AppLogger;
import app.home.binding.HomeFragmentBinding;
import app.home.data.DailyTaskOverviewEntity;
import app.home.data.HomeFriendItemEntity;
import app.home.data.HomeIntimacyEntity;
import app.home.data.IdolEntity;
import app.util.AppHelper;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * 同一 idolId 下明星详情、好友排序、亲密度与每日任务请求的回调，按 kind 区分。
 */
public final class IdolDataCallback
        implements Function1 {

    public final int kind;
    public final HomeFragment fragment;
    public final long idolId;

    public IdolDataCallback(HomeFragment fragment, long idolId, int kind) {
        this.fragment = fragment;
        this.idolId = idolId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        HomeFragment home = fragment;
        switch (kind) {
            case 0: {
                String msg = (String) p1;
                // Both detail outcomes remove the id from requestedIdolIds, so a failed request
                // does not leave it marked.
                home.requestedIdolIds.remove(idolId);
                AppLogger.logError(
                        home,
                        "HomeFragment 获取明星详情失败，idolId=" + idolId
                                + "，error=" + (msg == null ? "" : msg));
                break;
            }
            case 1: {
                IdolEntity detail = (IdolEntity) p1;
                home.requestedIdolIds.remove(idolId);
                // The cache is filled even when the idol is no longer selected. For example, a
                // response for id 7 arriving after the user picks 9 is cached but not shown.
                home.assetInfoMap.put(idolId, detail);
                if (home.selectedIdolId == idolId) {
                    String msg = detail.getAvatarUrl();
                    // A blank avatar URL, meaning empty or whitespace only, falls back to the
                    // voice avatar URL. VoiceCallCallback later sends selectedIdolMessage as the
                    // call screen's avatar.
                    if (StringsKt.isBlank(msg)) msg = detail.getVoiceAvartUrl();
                    home.selectedIdolMessage = msg;
                    AppHelper contentBinder = home.getContentBinder();
                    long selectedId = home.selectedIdolId;
                    ((HomeFragmentBinding) contentBinder.binding).flAsset.bindIdol(selectedId, detail);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                List<HomeFriendItemEntity> orderedFriends = (List<HomeFriendItemEntity>) p1;
                // The flag is cleared before applying the list, so a load started from
                // loadPendingIdolInfos is not blocked by the finished request.
                home.batchLoadInProgress = false;
                home.applyFriendList(idolId, idolId, orderedFriends);
                if (home.pendingBatchLoad) home.loadPendingIdolInfos();
                break;
            }
            case 3: {
                String msg = (String) p1;
                AppLogger.logError(
                        home, "HomeFragment 获取亲密度失败，idolId=" + idolId
                                + "，error=" + (msg == null ? "" : msg));
                break;
            }
            case 4: {
                HomeIntimacyEntity detail = (HomeIntimacyEntity) p1;
                if (home.selectedIdolId == idolId) home.getContentBinder().bindIntimacy(detail);
                return Unit.INSTANCE;
            }
            case 5: {
                String msg = (String) p1;
                AppLogger.logError(
                        home,
                        "HomeFragment 获取每日任务失败，idolId=" + idolId
                                + "，error=" + (msg == null ? "" : msg));
                break;
            }
            default: {
                DailyTaskOverviewEntity detail = (DailyTaskOverviewEntity) p1;
                // A task overview that arrives after the selection has changed is dropped.
                if (home.selectedIdolId != idolId) return Unit.INSTANCE;
                AppHelper helper = home.getContentBinder();
                HomeFragmentBinding b = (HomeFragmentBinding) helper.binding;
                TextView tv = b.taskCard.tvTaskSummaryValue;
                int xp = detail.getDailyTaskXpRemain();
                // Negative remaining XP is shown as 0. For example, -5 displays "0" and 12
                // displays "12".
                tv.setText(String.valueOf(xp < 0 ? 0 : xp));
                TaskAdapter taskAdapter = (TaskAdapter) helper.taskAdapter;
                List tasks = detail.getTasks();
                taskAdapter.task = detail;
                // toList gives the adapter a separate list, so it does not share the entity's list
                // object.
                taskAdapter.submitList(kotlin.collections.CollectionsKt.toList((Iterable) tasks));
                View rvTaskList = b.taskCard.rvTaskList;
                // 8 and 0 are View.GONE and View.VISIBLE, so an empty task list hides the list
                // view.
                rvTaskList.setVisibility(detail.getTasks().isEmpty() ? 8 : 0);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
