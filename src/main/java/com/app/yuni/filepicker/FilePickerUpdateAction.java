/*
 * Exposes four no-argument picker callbacks picked by `type`. Types 0 and any unknown type refresh
 * the media list, and type 1 also refreshes the selected bar; these return `Unit`. Type 2 instead
 * returns an `Integer`: the temp-selection size plus the selected size, so 2 temp and 3 selected
 * give 5. Callers of type 2 must treat the result as a count, not `Unit`.
 */
package com.app.yuni.filepicker;

import kotlin.Unit;

public final class FilePickerUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final FilePickerFragment fragment;

    public FilePickerUpdateAction(FilePickerFragment filePickerFragment, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.fragment.refreshMediaList();
                return Unit.INSTANCE;
            case 1:
                FilePickerFragment fragment = this.fragment;
                fragment.refreshMediaList();
                fragment.refreshSelectedBar();
                return Unit.INSTANCE;
            case 2:
                FilePickerFragment fragment2 = this.fragment;
                return Integer.valueOf(fragment2.getViewModel().getTempSelectEntities().size() + fragment2.getViewModel().getSelectedEntities().size());
            default:
                this.fragment.refreshMediaList();
                return Unit.INSTANCE;
        }
    }
}
