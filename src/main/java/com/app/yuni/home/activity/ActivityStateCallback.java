/*
 * Receives the folder list from a file picker query, gives every MediaFolder a display nickname,
 * and hands the list back to the FilePickerViewModel through setFolders(). A folder's name is
 * first replaced by a configured alias when the view model's UI config has a case-insensitive
 * match. A count for each final name, kept in insertion order, then decides whether a number
 * suffix is added. The view model both supplies the alias table and receives the result, so
 * setFolders() only gets folders whose nickname is already set.
 */
package com.app.yuni.home.activity;

import com.app.yuni.filepicker.FilePickerUIConfig;
import com.app.yuni.filepicker.FilePickerViewModel;
import com.app.yuni.filepicker.entity.MediaFolder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import common.helpers.CommonUtils2;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * The file picker's folder list arrived (kind 2, the only kind built): requestId holds the start
 * time of the query. (Kinds 0 and 1 served an idol detail panel that this build's AddIdolActivity
 * doesn't have; they are left out.)
 */
public final class ActivityStateCallback implements Function1 {
    /**
     * Always 2, since the only constructor sets it, and invoke's switch has only a default branch.
     */
    public final int kind;
    public final long requestId;
    public final Object target;

    public ActivityStateCallback(long j, FilePickerViewModel filePickerViewModel) {
        this.kind = 2;
        this.requestId = j;
        this.target = filePickerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        long j = this.requestId;
        switch (i) {
            default: {
                FilePickerViewModel filePickerViewModel = (FilePickerViewModel) obj2;
                List list = (List) obj;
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
                // Maps each display name to how many folders have used it so far. Keys are names
                // after aliasing, so two folders whose raw names map to the same alias share one
                // counter.
                Map linkedHashMap = new LinkedHashMap();
                for (MediaFolder mediaFolder : (List<MediaFolder>) list) {
                    String name = mediaFolder.getName();
                    // A null name is treated as an empty string. An empty name skips the alias
                    // lookup below but is still counted, so a second unnamed folder gets the
                    // nickname " 1".
                    if (name == null) {
                        name = "";
                    }
                    FilePickerUIConfig uIConfig = filePickerViewModel.getUiConfig();
                    if (uIConfig != null) {
                        if (name.length() != 0) {
                            Map.Entry matched = null;
                            // The first entry whose key equals the name, ignoring case, wins.
                            // Entries are tried in the iteration order of the getFolderAliases()
                            // map.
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
                    // Example: three folders all named "Camera" get "Camera", "Camera 1" and
                    // "Camera 2", because the stored count is 0, then 1, then 2 when each is read.
                    if (intValue > 0) {
                        mediaFolder.setNickName(name + ' ' + intValue);
                    } else {
                        mediaFolder.setNickName(name);
                    }
                    intValue++;
                    linkedHashMap.put(name, Integer.valueOf(intValue));
                }
                // The same list instance is passed on, with the nicknames set in place on its
                // elements.
                filePickerViewModel.setFolders(list);
                return unit;
            }
        }
    }
}
