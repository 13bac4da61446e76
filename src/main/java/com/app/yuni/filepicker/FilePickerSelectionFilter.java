/*
 * Wraps a list as a predicate over media entities: `invoke` returns a boxed `Boolean` telling
 * whether the list contains the given entity. All three `type` branches run the same `contains`
 * check, so `type` does not change the result.
 */
package com.app.yuni.filepicker;

import com.app.yuni.filepicker.entity.MediaEntity;

import java.util.List;

public final class FilePickerSelectionFilter implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final List list;

    public FilePickerSelectionFilter(int type, List list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean contains;
        switch (this.type) {
            case 0:
                // `contains` matches by `MediaEntity.equals`; a non-`MediaEntity` argument throws
                // `ClassCastException` at the cast.
                contains = this.list.contains((MediaEntity) obj);
                break;
            case 1:
                contains = this.list.contains((MediaEntity) obj);
                break;
            default:
                contains = this.list.contains((MediaEntity) obj);
                break;
        }
        return Boolean.valueOf(contains);
    }
}
