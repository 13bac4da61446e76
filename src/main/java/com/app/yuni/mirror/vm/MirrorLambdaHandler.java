/*
 * Three small callbacks chosen by kind, and the type of owner depends on kind. Kind 0 takes a list
 * of MediaFolder, copies each folder with a new mutable copy of its media list, and launches a
 * coroutine in the view model's scope with the copies. Kind 1 narrows a media QueryBuilder to
 * files of nonzero size that are not hidden. Any other kind tests whether owner, a List, contains
 * the given MediaEntity.
 */
package com.app.yuni.mirror.vm;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.entity.MediaFolder;
import com.app.yuni.filepicker.query.QueryBuilder;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MirrorLambdaHandler implements Function1 {
    public final int kind;
    /**
     * A MirrorMakePhotoViewModel for kinds 0 and 1, a List otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object owner;

    public MirrorLambdaHandler(int i4, Object obj) {
        this.kind = i4;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MirrorMakePhotoViewModel mirrorMakePhotoViewModel;
        MediaFolder copyWith;
        switch (this.kind) {
            case 0:
                mirrorMakePhotoViewModel = (MirrorMakePhotoViewModel) this.owner;
                List list = (List) obj;
                // Serves only as a null check, throwing NullPointerException for a null view
                // model.
                mirrorMakePhotoViewModel.getClass();
                // Presized to the list's size, or to 10 when the input is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
                for (MediaFolder mediaFolder : (Iterable<MediaFolder>) list) {
                    // toMutableList makes a new list, so edits to a copy's media list do not
                    // change the incoming folder's list.
                    copyWith = MediaFolder.copyWith(mediaFolder, (ArrayList) CollectionsKt.toMutableList((Collection) mediaFolder.getMediaEntityList()));
                    arrayList.add(copyWith);
                }
                // The copies go to a coroutine in viewModelScope, which is cancelled when the view
                // model is cleared.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mirrorMakePhotoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MirrorMakePhotoViewModel$loadData$1$result$2$1(mirrorMakePhotoViewModel, arrayList, null));
                return kotlin.Unit.INSTANCE;
            case 1:
                mirrorMakePhotoViewModel = (MirrorMakePhotoViewModel) this.owner;
                QueryBuilder queryBuilder = (QueryBuilder) obj;
                mirrorMakePhotoViewModel.getClass();
                // Builds size > 0 AND not hidden; and() joins the two conditions between the
                // calls.
                queryBuilder.sizeGreaterThan(0L);
                queryBuilder.and();
                queryBuilder.excludeHidden();
                return kotlin.Unit.INSTANCE;
            default:
                // Membership uses the list's equals-based contains, boxed as Boolean.
                return Boolean.valueOf(((List) this.owner).contains((MediaEntity) obj));
        }
    }
}
