/*
 * Supplies the setup block for a BRV `BindingAdapter`, taking the adapter and its `RecyclerView`
 * and returning `Unit`. Every type registers `MediaEntity` against one item layout and installs a
 * bind callback. Type 0 uses the album grid layout, adds a payload callback and binds through
 * `WorkCleanupTask` type 0. Type 1 uses the audio album layout with `WorkCleanupTask` type 1. Any
 * other type uses the selected-item layout with `FolderChooseCallback` type 4. Because the layout
 * is keyed by model class, each adapter set up here renders only `MediaEntity` rows.
 */
package com.app.yuni.filepicker;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.filepicker.album.BaseAlbumFragmentInitGridRecyclerLambda1AddType1;
import com.app.yuni.filepicker.album.BaseAlbumFragmentInitGridRecyclerLambda1AddType2;

import app.base.activity.MirrorLambdaFunction;

import java.lang.reflect.Modifier;

import kotlin.Unit;

public final class FilePickerRecyclerSetup implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final FilePickerFragment fragment;

    public FilePickerRecyclerSetup(FilePickerFragment filePickerFragment, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
    }

    @Override
    public final Object invoke(Object $this$setup, Object it) {
        int v = this.type;
        com.drake.brv.BindingAdapter setup = (com.drake.brv.BindingAdapter) $this$setup;
        RecyclerView recyclerView = (RecyclerView) it;
        switch (v) {
            case 0:
                Intrinsics.checkNotNullParameter(setup, "$this$setup");
                Intrinsics.checkNotNullParameter(recyclerView, "it");
                int gridLayout = R.layout.file_picker_item_rv_album;
                // The adapter keeps interface models and concrete classes in separate pools. The
                // modifier check sends the registration to the pool that matches how `MediaEntity`
                // is declared.
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    setup.getInterfacePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType1(gridLayout));
                } else {
                    setup.getTypePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType2(gridLayout));
                }
                // Only the grid registers a payload callback, so payload-carrying item updates get
                // special handling here and in neither of the other setups.
                setup.onPayload(new MirrorLambdaFunction(1));
                // The bind callback receives the adapter itself as well as the fragment.
                setup.onBind(new WorkCleanupTask(this.fragment, setup, 0));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(setup, "$this$setup");
                Intrinsics.checkNotNullParameter(recyclerView, "it");
                int audioLayout = R.layout.file_picker_item_rv_audio_album;
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    setup.getInterfacePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType1(audioLayout));
                } else {
                    setup.getTypePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType2(audioLayout));
                }
                // Unlike type 0, no `onPayload` handler is set for the audio list.
                setup.onBind(new WorkCleanupTask(this.fragment, setup, 1));
                break;
            default:
                Intrinsics.checkNotNullParameter(setup, "$this$setup");
                Intrinsics.checkNotNullParameter(recyclerView, "it");
                int selectedLayout = R.layout.file_picker_item_rv_album_selected;
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    setup.getInterfacePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType1(selectedLayout));
                } else {
                    setup.getTypePool().put(Reflection.typeOf(MediaEntity.class), new BaseAlbumFragmentInitGridRecyclerLambda1AddType2(selectedLayout));
                }
                // The selected strip binds through `FolderChooseCallback` type 4 rather than
                // `WorkCleanupTask`.
                setup.onBind(new FolderChooseCallback(this.fragment, 4));
                break;
        }
        return Unit.INSTANCE;
    }
}
