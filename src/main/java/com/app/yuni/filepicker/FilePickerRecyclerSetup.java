package com.app.yuni.filepicker;

import androidx.recyclerview.widget.RecyclerView;

import bi.f;

import com.app.yuni.filepicker.entity.MediaEntity;

import app.base.activity.MirrorLambdaFunction;

import java.lang.reflect.Modifier;

import kotlin.Unit;

/**
 * Configures one list per type: 0 is the media grid, 1 is the audio list, and any other value is
 * the selected strip. Each list binds MediaEntity to its own item layout.
 */
public final class FilePickerRecyclerSetup implements ai.c_2 {
    public final int type;
    public final FilePickerFragment fragment;

    public FilePickerRecyclerSetup(FilePickerFragment filePickerFragment, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
    }

    @Override
    public final Object q(Object $this$setup, Object it) {
        int v = this.type;
        com.drake.brv.b_2 setup = (com.drake.brv.b_2) $this$setup;
        RecyclerView recyclerView = (RecyclerView) it;
        switch (v) {
            case 0:
                f.f(setup, "$this$setup");
                f.f(recyclerView, "it");
                int gridLayout = R$layout.file_picker_item_rv_album;
                // The type check decides which registry gets the layout: the h map for interfaces,
                // the g map for classes. MediaEntity is checked at runtime, so the outcome follows
                // its declaration.
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    setup.h.put(bi.h_2.a(MediaEntity.class), new FilePickerFragment$initGridRecycler$lambda$0$$inlined$addType$1(gridLayout));
                } else {
                    setup.g.put(bi.h_2.a(MediaEntity.class), new FilePickerFragment$initGridRecycler$lambda$0$$inlined$addType$2(gridLayout));
                }
                // Only the grid sets e. The audio list and the selected strip leave it untouched.
                setup.e = new MirrorLambdaFunction(1);
                setup.d = new WorkCleanupTask(this.fragment, setup, 0);
                break;
            case 1:
                f.f(setup, "$this$setup");
                f.f(recyclerView, "it");
                int audioLayout = R$layout.file_picker_item_rv_audio_album;
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    setup.h.put(bi.h_2.a(MediaEntity.class), new FilePickerFragment$initLinearRecycler$lambda$1$$inlined$addType$1(audioLayout));
                } else {
                    setup.g.put(bi.h_2.a(MediaEntity.class), new FilePickerFragment$initLinearRecycler$lambda$1$$inlined$addType$2(audioLayout));
                }
                setup.d = new WorkCleanupTask(this.fragment, setup, 1);
                break;
            default:
                f.f(setup, "$this$setup");
                f.f(recyclerView, "it");
                int selectedLayout = R$layout.file_picker_item_rv_album_selected;
                if (Modifier.isInterface(MediaEntity.class.getModifiers())) {
                    setup.h.put(bi.h_2.a(MediaEntity.class), new FilePickerFragment$initSelectedRecyclerView$lambda$0$$inlined$addType$1(selectedLayout));
                } else {
                    setup.g.put(bi.h_2.a(MediaEntity.class), new FilePickerFragment$initSelectedRecyclerView$lambda$0$$inlined$addType$2(selectedLayout));
                }
                // The selected strip uses a different handler type for d than the two media lists.
                setup.d = new FolderChooseCallback(this.fragment, 4);
                break;
        }
        return Unit.INSTANCE;
    }
}
