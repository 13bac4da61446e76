/*
 * A single Function1 implementation serves as many small callbacks, and the case number fixed at
 * construction chooses what invoke does with its argument. Some cases only null-check a list. Some
 * show a toast message, with or without a fallback text. One posts a progress event on the
 * EventBus. Two map a WorkInfo to a progress value or a running flag. The rest turn media folders
 * or items into sequences, keys or key/item pairs. Callers must pass the type their case casts to,
 * or a ClassCastException is thrown.
 */
package app.activity;

import android.net.Uri;

import androidx.work.WorkInfo;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.entity.MediaFolder;
import com.app.yuni.filepicker.query.QueryType;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.mirror.vm.MirrorViewModel;
import com.app.yuni.mirror.vm.WorkStateSwitchMap;
import com.core.base.event.MessageEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.media.RecentUsedMediaCacheItem;

import java.util.ArrayList;
import java.util.List;

// Shared callback whose behaviour is selected by caseId.
public final class ResultDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value,
     * including a negative one, falls to the default key selector.
     */
    public final int caseId;

    public ResultDispatcher(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns a value: Unit for the callbacks that only have side effects, and
        // the mapped result for the others.
        switch (this.caseId) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                return Unit.INSTANCE;
            case 1:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "it");
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                // A null message is replaced by a fixed fallback text, so a toast always appears.
                // Cases 7, 8, 11 and 20 follow the same pattern, each with its own fallback.
                if (str == null) {
                    str = "重新制作失败";
                }
                ToastUtil.show(str);
                return Unit.INSTANCE;
            case 3:
                Long workId = (Long) obj;
                MessageEvent eventBusMessage = new MessageEvent(MessageEvent.MessageType.MirrorStartMakeProgress);
                // With no workId this throws a NullPointerException, before any event is built
                // into the extras or posted.
                Intrinsics.checkNotNull(workId);
                long longValue = workId.longValue();
                // Subscribers read the id from the event's extras under the key "workId".
                eventBusMessage.extras.putLong("workId", longValue);
                EventBus.getDefault().post(eventBusMessage);
                return Unit.INSTANCE;
            case 4:
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "it");
                return Unit.INSTANCE;
            case 5:
                return ((QueryType) obj).getType();
            case 6:
                return ((QueryType) obj).getType();
            case 7:
                String str2 = (String) obj;
                if (str2 == null) {
                    str2 = "获取会话信息失败";
                }
                ToastUtil.show(str2);
                return Unit.INSTANCE;
            case 8:
                String str3 = (String) obj;
                if (str3 == null) {
                    str3 = "获取明星信息失败";
                }
                ToastUtil.show(str3);
                return Unit.INSTANCE;
            case 9:
                String str4 = (String) obj;
                return Unit.INSTANCE;
            case 10:
                String str5 = (String) obj;
                // A null, empty or whitespace-only message is dropped without a toast. Cases 15
                // and 17 behave the same way.
                if (str5 != null && !StringsKt.isBlank(str5)) {
                    ToastUtil.show(str5);
                }
                return Unit.INSTANCE;
            case 11:
                String str6 = (String) obj;
                if (str6 == null) {
                    str6 = "获取亲密度详情失败";
                }
                ToastUtil.show(str6);
                return Unit.INSTANCE;
            case 12:
                String str7 = (String) obj;
                return Unit.INSTANCE;
            case 13:
                String str8 = (String) obj;
                Intrinsics.checkNotNullParameter(str8, "it");
                return Unit.INSTANCE;
            case 14:
                String str9 = (String) obj;
                Intrinsics.checkNotNullParameter(str9, "it");
                return Unit.INSTANCE;
            case 15:
                String str10 = (String) obj;
                if (str10 != null && !StringsKt.isBlank(str10)) {
                    ToastUtil.show(str10);
                }
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Unit.INSTANCE;
            case 17:
                String str11 = (String) obj;
                if (str11 != null && !StringsKt.isBlank(str11)) {
                    ToastUtil.show(str11);
                }
                return Unit.INSTANCE;
            case 18:
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(list4, "it");
                return Unit.INSTANCE;
            case 19:
                List list5 = (List) obj;
                Intrinsics.checkNotNullParameter(list5, "it");
                return Unit.INSTANCE;
            case 20:
                String str12 = (String) obj;
                if (str12 == null) {
                    str12 = "发送验证码失败";
                }
                ToastUtil.show(str12);
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Unit.INSTANCE;
            case 22:
                MediaFolder mediaFolder = (MediaFolder) obj;
                Intrinsics.checkNotNullParameter(mediaFolder, "it");
                // Wraps the folder's media list in a lazy sequence instead of copying it. Case 25
                // does the same.
                return CollectionsKt.asSequence(mediaFolder.getMediaEntityList());
            case 23:
                WorkInfo workInfo = (WorkInfo) obj;
                // This result is used for a null WorkInfo and for any state that the table does
                // not map to 1 through 4.
                float noProgress = 0.0f;
                WorkInfo.State state = workInfo != null ? workInfo.getState() : null;
                // A null state becomes -1, so no branch matches and 0 is returned. Otherwise the
                // state's ordinal is translated through the lookup table into a branch number.
                switch (state == null ? -1 : WorkStateSwitchMap.$SwitchMap$androidx$work$WorkInfo$State[state.ordinal()]) {
                    case 1:
                        Object progressValue = workInfo.getProgress().getKeyValueMap().get("progress");
                        Float fallbackProgress = 0.0f;
                        // The "progress" entry is used only if it is a Float. A missing value, or
                        // one of another type such as an Integer 50, yields 0.0f instead.
                        if (!(progressValue instanceof Float)) {
                            progressValue = fallbackProgress;
                        }
                        return progressValue;
                    case 2:
                        Object resultValue = workInfo.getOutputData().getKeyValueMap().get("progress");
                        Float fallbackResult = 90.0f;
                        // Reads the same key, but from the output data, and falls back to 90
                        // instead of 0.
                        if (!(resultValue instanceof Float)) {
                            resultValue = fallbackResult;
                        }
                        return resultValue;
                    case 3:
                    case 4:
                        // Both of these states reset the view model's stored work state and then
                        // leave the switch, returning 0.
                        MirrorViewModel.clearWorkState();
                        break;
                }
                return Float.valueOf(noProgress);
            case 24:
                WorkInfo workInfo2 = (WorkInfo) obj;
                // True only for RUNNING or ENQUEUED. A null WorkInfo, or any other state, gives
                // false.
                return Boolean.valueOf(((workInfo2 != null ? workInfo2.getState() : null) == WorkInfo.State.RUNNING || (workInfo2 != null ? workInfo2.getState() : null) == WorkInfo.State.ENQUEUED) ? true : false);
            case 25:
                MediaFolder mediaFolder2 = (MediaFolder) obj;
                Intrinsics.checkNotNullParameter(mediaFolder2, "it");
                return CollectionsKt.asSequence(mediaFolder2.getMediaEntityList());
            case 26:
                RecentUsedMediaCacheItem recentUsedMediaCacheItem = (RecentUsedMediaCacheItem) obj;
                Intrinsics.checkNotNullParameter(recentUsedMediaCacheItem, "it");
                String str13 = recentUsedMediaCacheItem.path;
                // Prefers path, then uri, and gives an empty string when both are null, so the
                // result is never null.
                if (str13 == null && (str13 = recentUsedMediaCacheItem.uri) == null) {
                    str13 = "";
                }
                return str13;
            case 27:
                MediaEntity mediaEntity = (MediaEntity) obj;
                Intrinsics.checkNotNullParameter(mediaEntity, "item");
                String path = mediaEntity.getPath();
                // An entity without a path yields null instead of a pair keyed by its path.
                if (path != null) {
                    return new Pair(path, mediaEntity);
                }
                return null;
            case 28:
                MediaEntity mediaEntity2 = (MediaEntity) obj;
                Intrinsics.checkNotNullParameter(mediaEntity2, "item");
                Uri entityUri = mediaEntity2.getUri();
                // Pairs the entity with its uri string. A missing uri gives null.
                if (entityUri != null) {
                    String uri = entityUri.toString();
                    if (uri != null) {
                        return new Pair(uri, mediaEntity2);
                    }
                }
                return null;
            default:
                MediaEntity mediaEntity3 = (MediaEntity) obj;
                Intrinsics.checkNotNullParameter(mediaEntity3, "it");
                String key = mediaEntity3.getPath();
                // Falls back to the uri string and finally to an empty string. Every entity that
                // has neither a path nor a uri therefore maps to the same empty key.
                if (key == null) {
                    Uri fallbackUri = mediaEntity3.getUri();
                    String uriString = fallbackUri != null ? fallbackUri.toString() : null;
                    key = uriString != null ? uriString : "";
                }
                return key;
        }
    }

    // Always dispatches to the work-progress mapping.
    public ResultDispatcher(MirrorViewModel model) {
        this.caseId = 23;
    }
}
