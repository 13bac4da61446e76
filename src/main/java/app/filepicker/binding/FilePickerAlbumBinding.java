/*
 * Binds the album fragment layout by inflating it, or by taking an already inflated view, and then
 * looking up a LinearLayout, a FilePickerRecyclerView and an XTextView under the root and storing
 * them in final fields. Both inflate overloads end in bind. bind throws a NullPointerException
 * naming the first missing view, so every returned binding has all three references set.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;
import com.calvilia.xwidget.view.XTextView;

/**
 * View binding for the file picker album fragment layout.
 */
@SuppressWarnings("all")
public final class FilePickerAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final FilePickerRecyclerView recyclerView;

    @NonNull
    public final XTextView tvNoData;

    private FilePickerAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEmpty,
            @NonNull FilePickerRecyclerView recyclerView, @NonNull XTextView tvNoData) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePickerAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePickerAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here, and attaching is done separately below.
        // Because addView is called on parent directly, attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.filepicker_fragment_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilePickerAlbumBinding bind(@NonNull View rootView) {
        // id keeps the last ID tried, so after a break it identifies the first missing view; the
        // lookups stop at that first failure.
        int id;
        missingId: {
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            FilePickerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            XTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FilePickerAlbumBinding((ConstraintLayout) rootView, llEmpty, recyclerView, tvNoData);
        }
        // getResourceName returns the package:type/entry form, so a missing tv_no_data gives a
        // message ending in :id/tv_no_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
