package com.app.yuni.mirror.vm;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.entity.MediaFolder;
import com.app.yuni.filepicker.query.QueryBuilder;

import functions.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.n_2;
import kotlin.collections.p_2;

import kotlinx.coroutines.r_2;

/**
 * kind selects the behaviour. 0 rebuilds folders for the view model, 1 adds query conditions, and
 * any other value tests membership in the owner list.
 */
public final class MirrorLambdaHandler implements ResultCallback {
    public final int kind;
    public final Object owner;

    public MirrorLambdaHandler(int i4, Object obj) {
        this.kind = i4;
        this.owner = obj;
    }

    @Override // functions.ResultCallback
    public final Object invoke(Object obj) {
        MirrorMakePhotoViewModel mirrorMakePhotoViewModel;
        MediaFolder copyWith;
        switch (this.kind) {
            case 0:
                mirrorMakePhotoViewModel = (MirrorMakePhotoViewModel) this.owner;
                List list = (List) obj;
                mirrorMakePhotoViewModel.getClass();
                ArrayList arrayList = new ArrayList(p_2.C((Iterable) list, 10));
                for (MediaFolder mediaFolder : (Iterable<MediaFolder>) list) {
                    // Each folder is replaced through copyWith, keeping one output entry per input
                    // folder in the same order.
                    copyWith = MediaFolder.copyWith(mediaFolder, n_2.r0((Collection) mediaFolder.getMediaEntityList()));
                    arrayList.add(copyWith);
                }
                r_2.v(androidx.lifecycle.n_2.h(mirrorMakePhotoViewModel), null, null, new MirrorMakePhotoViewModel$loadData$1$result$2$1(mirrorMakePhotoViewModel, arrayList, null), 3);
                return kotlin.p_2.a;
            case 1:
                mirrorMakePhotoViewModel = (MirrorMakePhotoViewModel) this.owner;
                QueryBuilder queryBuilder = (QueryBuilder) obj;
                mirrorMakePhotoViewModel.getClass();
                // Keeps entries larger than zero bytes and not hidden. appendAnd must sit between
                // the two conditions to join them.
                queryBuilder.sizeGreaterThan(0L);
                queryBuilder.appendAnd();
                queryBuilder.excludeHidden();
                return kotlin.p_2.a;
            default:
                // For this kind the owner must be a List, or the cast fails.
                return Boolean.valueOf(((List) this.owner).contains((MediaEntity) obj));
        }
    }
}
