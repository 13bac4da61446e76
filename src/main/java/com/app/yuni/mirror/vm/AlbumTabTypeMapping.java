/*
 * Built once when the class loads. ALL, RECENT and FOLDER get 1, 2 and 3, and any other constant
 * stays 0. Each write is guarded, so a constant missing at run time leaves its slot at 0 instead
 * of failing class loading.
 */
package com.app.yuni.mirror.vm;

import com.app.yuni.filepicker.entity.AlbumTabType;

public abstract class AlbumTabTypeMapping {
    public static final int[] $SwitchMap$com$app$yuni$filepicker$entity$AlbumTabType;

    // Maps each tab type's ordinal to its case number in switch statements.
    static {
        int[] iArr = new int[AlbumTabType.values().length];
        try {
            iArr[AlbumTabType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AlbumTabType.RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AlbumTabType.FOLDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$app$yuni$filepicker$entity$AlbumTabType = iArr;
    }
}
