/*
 * Wraps the footer placeholder layout so callers can reach it through the ViewBinding interface.
 * No child views are looked up, so the binding holds only its root ConstraintLayout.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.filepicker.R;

public final class FilePickerFooterPlaceholderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FilePickerFooterPlaceholderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static FilePickerFooterPlaceholderBinding bind(View rootView) {
        // A null root fails here with the message "rootView". A root that is not a
        // ConstraintLayout fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FilePickerFooterPlaceholderBinding((ConstraintLayout)rootView);
    }

    public static FilePickerFooterPlaceholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilePickerFooterPlaceholderBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The layout is inflated with root as parent but never attached, so root can supply layout
        // params. Attaching happens only through addView, which needs a non-null root whenever
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.file_picker_footer_placeholder, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
