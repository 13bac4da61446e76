/*
 * One Function1 whose kind picks which of three bodies invoke runs, with payload holding the
 * object that body needs. Kind 0 copies each loaded MediaFolder with its own media list and hands
 * the copies to a coroutine in the view model's scope. Kind 1 adds size and hidden-file clauses to
 * a QueryBuilder, and any other kind tests membership in the payload list. Kinds 0 and 1 return
 * Unit, the others a Boolean.
 */
package com.app.yuni.photo.vm;

import kotlin.jvm.functions.Function1;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.entity.MediaFolder;
import com.app.yuni.filepicker.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Shared callback; {@code kind} selects which of the three bodies runs. */
public final class PhotoAlbumLambda implements Function1 {
    public final int kind;
    /**
     * The view model for kinds 0 and 1, a List otherwise; a payload that does not match kind fails
     * as a ClassCastException in invoke.
     */
    public final Object payload;

    public PhotoAlbumLambda(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.payload;
        switch (kind) {
            case 0:
                // Folders loaded: copy each folder's media list and publish the result.
                PhotoAlbumViewModel model = (PhotoAlbumViewModel) target;
                List folders = (List) arg;
                ArrayList selectionCache = PhotoAlbumViewModel.cachedSelection;
                Iterable<MediaFolder> folderIterable = (Iterable) folders;
                // collectionSizeOrDefault uses the list's size, so three folders give capacity 3;
                // the 10 applies only to an argument that is not a Collection.
                ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(folderIterable, 10));
                for (MediaFolder folder : folderIterable) {
                    // toMutableList builds a new list, so the copy's media list is separate from
                    // the source folder's.
                    result.add(MediaFolder.copyWith(folder, (ArrayList) CollectionsKt.toMutableList((Collection) folder.getMediaEntityList())));
                }
                // Runs asynchronously: invoke returns Unit before the coroutine receives the
                // copies.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoAlbumViewModel$loadData$1$result$2$1(model, result, null));
                return unit;
            case 1:
                // Size filter for the media query.
                PhotoAlbumViewModel viewModel = (PhotoAlbumViewModel) target;
                QueryBuilder queryBuilder = (QueryBuilder) arg;
                queryBuilder.sizeGreaterThan(viewModel.minFileSize);
                queryBuilder.and();
                queryBuilder.excludeHidden();
                long limit = viewModel.maxFileSize;
                // A zero, negative or Long.MAX_VALUE maximum adds no upper bound; a maximum of
                // 5000 appends "_size <= ? " with the argument "5000".
                if (limit > 0 && limit != Long.MAX_VALUE) {
                    queryBuilder.and();
                    long limitValue = viewModel.maxFileSize;
                    queryBuilder.ensureInitialized();
                    StringBuffer selection = queryBuilder.selection;
                    if (selection != null) {
                        // The clause and its argument are added in the same step, so each ? keeps
                        // its place beside its selectionArgs entry.
                        selection.append("_size <= ? ");
                    }
                    ArrayList selectionArgs = queryBuilder.selectionArgs;
                    if (selectionArgs != null) {
                        selectionArgs.add(String.valueOf(limitValue));
                    }
                }
                return unit;
            default:
                // Whether the entity is in the captured list.
                List list = (List) target;
                MediaEntity mediaEntity = (MediaEntity) arg;
                ArrayList cachedItems = PhotoAlbumViewModel.cachedSelection;
                return Boolean.valueOf(list.contains(mediaEntity));
        }
    }
}
