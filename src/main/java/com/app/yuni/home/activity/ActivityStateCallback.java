package com.app.yuni.home.activity;

import com.app.yuni.filepicker.FilePickerUIConfig;
import com.app.yuni.filepicker.FilePickerViewModel;
import com.app.yuni.filepicker.entity.MediaFolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import common.helpers.CommonUtils2;
import app.home.data.IdolEntity;
import app.home.data.IdolEntityMapperKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import widget.IdolDetailPanel;

/**
 * Kinds 0 and 1 report an idol detail load for the id in requestId. The file-picker constructor
 * fixes kind at 2, which falls to the default branch.
 */
public final class ActivityStateCallback implements Function1 {
    public final int kind;
    public final long requestId;
    public final Object target;

    public ActivityStateCallback(AddIdolActivity addIdolActivity, long j, int i) {
        this.kind = i;
        this.target = addIdolActivity;
        this.requestId = j;
    }

    public ActivityStateCallback(long j, FilePickerViewModel filePickerViewModel) {
        this.kind = 2;
        this.requestId = j;
        this.target = filePickerViewModel;
    }

    @Override // callback.ResultCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i2 = 0;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        long j = this.requestId;
        switch (i) {
            case 0: {
                AddIdolActivity activity = (AddIdolActivity) obj2;
                // Failure path: the id leaves the loading set so a later request for it is not
                // treated as already running.
                activity.loadingDetailIds.remove(j);
                return unit;
            }
            case 1: {
                AddIdolActivity activity = (AddIdolActivity) obj2;
                IdolEntity detail = (IdolEntity) obj;
                int index = AddIdolActivity.DEFAULT_INDEX;
                IdolEntity normalized = IdolEntityMapperKt.normalize(detail);
                // The id leaves the loading set before caching, so the detail is never both
                // loading and cached.
                activity.loadingDetailIds.remove(j);
                activity.detailCache.put(j, normalized);
                ArrayList idols = activity.idols;
                Iterator iterator = idols.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    if (((IdolEntity) iterator.next()).getId() == normalized.getId()) {
                        break;
                    }
                    i2++;
                }
                // Only an idol already in the list is patched. A detail for an id that is not
                // listed is cached but not inserted.
                if (i2 >= 0) {
                    // Keep the existing lists where the loaded detail brings empty ones
                    IdolEntity existing = IdolEntityMapperKt.normalize((IdolEntity) idols.get(i2));
                    IdolEntity incoming = IdolEntityMapperKt.normalize(normalized);
                    Collection mediaList = (Collection) incoming.getMediaList();
                    // Example: the incoming detail has no media and the listed item has 3, so the
                    // merged item keeps those 3.
                    List mergedMedia = (List) (mediaList.isEmpty() ? existing.getMediaList() : mediaList);
                    Collection detailList = (Collection) incoming.getDetailList();
                    idols.set(i2, IdolEntity.copyWith(existing, null, null, null, null, null, false, mergedMedia,
                            (List) (detailList.isEmpty() ? existing.getDetailList() : detailList), 255));
                }
                // The panel is rebound only if the user is still viewing this idol, so late
                // responses for other idols do not overwrite it.
                if (activity.currentIdolId == j) {
                    IdolDetailPanel detailPanel = activity.detailPanel;
                    if (detailPanel != null) {
                        detailPanel.bind(normalized, true);
                    }
                }
                return unit;
            }
            default: {
                FilePickerViewModel filePickerViewModel = (FilePickerViewModel) obj2;
                List list = (List) obj;
                // requestId holds a start time here, so the log shows the milliseconds elapsed
                // along with folder and file counts.
                StringBuilder builder = CommonUtils2.buildLongBuilder(System.currentTimeMillis() - j,
                        "FilePickerViewModel222\n                        onFastCallBack=======\n                        \u8017\u65f6\uff1a",
                        "\n                        loadData: ").append(list.size())
                        .append(" \u4e2a\u6587\u4ef6\u5939, \n                        ");
                int fileCount = 0;
                for (MediaFolder mediaFolder : (List<MediaFolder>) list) {
                    fileCount += mediaFolder.getMediaEntityList().size();
                }
                StringsKt.trimIndent(builder.append(fileCount).append(" \u4e2a\u6587\u4ef6\n                        ")
                        .toString());
                Map linkedHashMap = new LinkedHashMap();
                for (MediaFolder mediaFolder : (List<MediaFolder>) list) {
                    String name = mediaFolder.getName();
                    if (name == null) {
                        name = "";
                    }
                    FilePickerUIConfig uIConfig = filePickerViewModel.uiConfig;
                    if (uIConfig != null) {
                        // Empty names skip the alias lookup. The first alias entry accepted by
                        // p_2.I replaces the name.
                        if (name.length() != 0) {
                            Map.Entry matched = null;
                            Iterator it = uIConfig.getFolderAliases().entrySet().iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    Map.Entry entry = (Map.Entry) it.next();
                                    if (StringsKt.equals((String) entry.getKey(), name, true)) {
                                        matched = entry;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            Map.Entry entry2 = matched;
                            if (entry2 != null) {
                                name = (String) entry2.getValue();
                            }
                        }
                    }
                    // Folders sharing a display name get a running number
                    int intValue = ((Number) linkedHashMap.getOrDefault(name, 0)).intValue();
                    if (intValue > 0) {
                        mediaFolder.setNickName(name + ' ' + intValue);
                    } else {
                        mediaFolder.setNickName(name);
                    }
                    intValue++;
                    linkedHashMap.put(name, Integer.valueOf(intValue));
                }
                // Nicknames are set on the same objects before the list is handed over.
                filePickerViewModel.setFolders(list);
                return unit;
            }
        }
    }
}
