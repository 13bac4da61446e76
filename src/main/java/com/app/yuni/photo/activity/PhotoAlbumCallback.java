/*
 * Kotlin Function1 object serving two observers of PhotoAlbumActivity, selected by kind. Kind 0
 * receives a list of AlbumTabItem and passes their titles, in order, to bindAlbums. Any other kind
 * receives a Boolean and copies it to the original-image checkbox. Both branches return Unit, as a
 * Kotlin lambda must.
 */
package com.app.yuni.photo.activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.filepicker.binding.FilepickerActivityAlbumBinding;
import app.filepicker.model.AlbumTabItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoAlbumCallback implements Function1 {
    /**
     * 0 selects the tab-list branch; any other value selects the checkbox branch.
     */
    public final int kind;
    public final PhotoAlbumActivity activity;

    public PhotoAlbumCallback(PhotoAlbumActivity photoAlbumActivity, int kind) {
        this.kind = kind;
        this.activity = photoAlbumActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PhotoAlbumActivity photoAlbumActivity = this.activity;
        switch (kind) {
            case 0:
                List tabs = (List) obj;
                int defaultTab = PhotoAlbumActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tabs, "tabs");
                // An empty list returns without calling bindAlbums, so the albums already shown
                // stay as they are.
                if (!tabs.isEmpty()) {
                    Iterable iterable = tabs;
                    // collectionSizeOrDefault uses the list's size and falls back to 10 only for
                    // non-collection iterables.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each element must be an AlbumTabItem; tabs titled A and B produce
                        // bindAlbums([A, B]).
                        arrayList.add(((AlbumTabItem) it.next()).getTitle());
                    }
                    photoAlbumActivity.bindAlbums(arrayList);
                }
                return unit;
            default:
                // Unboxing a null Boolean throws NullPointerException, so the value must be
                // non-null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int defaultTabValue = PhotoAlbumActivity.INITIAL_INDEX;
                ((FilepickerActivityAlbumBinding) photoAlbumActivity.getBinding()).cboxOriginal.setChecked(booleanValue);
                return unit;
        }
    }
}
