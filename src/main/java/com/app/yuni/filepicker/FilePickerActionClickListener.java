/*
 * Runs one of two bottom-bar actions, picked by the `type` given at construction: 0 cancels the
 * picker and any other value confirms the current selection. Cancelling clears the companion's
 * recent-entities list, returns result code 0 (`Activity.RESULT_CANCELED`) with an empty intent,
 * and finishes the host activity. Confirming plays click feedback, builds a status string from the
 * selection size and media filter, and hands a copy of the selected entities to the fragment's
 * `confirmSelection`.
 */
package com.app.yuni.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import permission.AudioPermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import common.helpers.CommonUtils2;

import java.util.ArrayList;

public final class FilePickerActionClickListener implements View.OnClickListener {
    public final int type;
    public final FilePickerFragment fragment;

    public FilePickerActionClickListener(FilePickerFragment filePickerFragment, int type) {
        this.type = type;
        this.fragment = filePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonUtils2.setupViewContext(view, "getContext(...)");
                Activity activity = this.fragment.getActivity();
                // `getActivity` is null while the fragment is detached; the click is then ignored
                // and nothing is cleared.
                if (activity != null) {
                    Intent intent = new Intent();
                    // The recent list lives on the view-model companion rather than on one
                    // instance, so it is emptied before the activity goes away.
                    FilePickerViewModel.Companion.getRecentEntities().clear();
                    activity.setResult(0, intent);
                    activity.finish();
                    return;
                }
                return;
            default:
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AudioPermissionHelper.performClickFeedback(context);
                FilePickerFragment fragment = this.fragment;
                StringBuilder sb = new StringBuilder("selectedData:");
                sb.append(fragment.getViewModel().getSelectedEntities().size());
                sb.append(",selectType:");
                // The filter value is cast straight to `String`; a null value is appended as the
                // text "null".
                sb.append((String) fragment.getViewModel().getMediaTypeFilter().getValue());
                String msg = sb.toString();
                Intrinsics.checkNotNullParameter(msg, "msg");
                // A new `ArrayList` is passed so that later edits to the view model's selected
                // list do not change what `confirmSelection` received.
                fragment.confirmSelection(new ArrayList(fragment.getViewModel().getSelectedEntities()));
                return;
        }
    }
}
