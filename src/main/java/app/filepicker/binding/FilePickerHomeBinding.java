/*
 * Binds the home fragment layout: a ConstraintLayout root and seventeen required child views.
 * These include two list views, a TabLayout, a status bar view, several text and image views, a
 * button and the containers around them. The inflate overloads inflate the layout and pass the
 * view to bind, which looks up each child by ID in declaration order and builds the binding only
 * when every lookup succeeds. A single missing view makes bind throw a NullPointerException that
 * names it, so no partly filled binding can be returned.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.filepicker.R;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.calvilia.xwidget.roundview.XRoundButton;
import com.calvilia.xwidget.roundview.XRoundFrameLayout;
import com.calvilia.xwidget.view.XImageView;
import com.calvilia.xwidget.view.XLinearLayout;
import com.calvilia.xwidget.view.XStatusBarView;
import com.calvilia.xwidget.view.XTextView;

/**
 * View binding for the file picker home fragment layout.
 */
@SuppressWarnings("all")
public final class FilePickerHomeBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XRoundButton btnConfirm;

    /**
     * Typed as XRoundFrameLayout whatever its name suggests, and looked up like every other
     * required view.
     */
    @NonNull
    public final XRoundFrameLayout cboxOriginal;

    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final XImageView ivArrowDown;

    @NonNull
    public final XImageView ivBack;

    /**
     * Declared as ConstraintLayout, so the layout must give ll_bottom_bar that type; a mismatch
     * fails with ClassCastException when bind assigns the lookup result.
     */
    @NonNull
    public final ConstraintLayout llBottomBar;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llOriginal;

    @NonNull
    public final XLinearLayout llPreview;

    /**
     * Two list views are held: this one is typed FilePickerRecyclerView, while rvSelected below is
     * a plain RecyclerView, so code needing FilePickerRecyclerView members must use this field.
     */
    @NonNull
    public final FilePickerRecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvSelected;

    @NonNull
    public final TabLayout selectTypeTabLayout;

    @NonNull
    public final XStatusBarView statusBarView;

    @NonNull
    public final XTextView tvAlbum;

    @NonNull
    public final XTextView tvNoData;

    @NonNull
    public final XTextView tvOriginal;

    @NonNull
    public final XTextView tvPreview;

    /**
     * Only bind calls this constructor, after every lookup has returned a non-null view; its
     * argument order must match the order of bind's final call.
     */
    private FilePickerHomeBinding(@NonNull ConstraintLayout rootView, @NonNull XRoundButton btnConfirm,
            @NonNull XRoundFrameLayout cboxOriginal, @NonNull ConstraintLayout clToolbar,
            @NonNull XImageView ivArrowDown, @NonNull XImageView ivBack, @NonNull ConstraintLayout llBottomBar,
            @NonNull LinearLayout llEmpty, @NonNull LinearLayout llOriginal, @NonNull XLinearLayout llPreview,
            @NonNull FilePickerRecyclerView recyclerView, @NonNull RecyclerView rvSelected,
            @NonNull TabLayout selectTypeTabLayout, @NonNull XStatusBarView statusBarView, @NonNull XTextView tvAlbum,
            @NonNull XTextView tvNoData, @NonNull XTextView tvOriginal, @NonNull XTextView tvPreview) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cboxOriginal = cboxOriginal;
        this.clToolbar = clToolbar;
        this.ivArrowDown = ivArrowDown;
        this.ivBack = ivBack;
        this.llBottomBar = llBottomBar;
        this.llEmpty = llEmpty;
        this.llOriginal = llOriginal;
        this.llPreview = llPreview;
        this.recyclerView = recyclerView;
        this.rvSelected = rvSelected;
        this.selectTypeTabLayout = selectTypeTabLayout;
        this.statusBarView = statusBarView;
        this.tvAlbum = tvAlbum;
        this.tvNoData = tvNoData;
        this.tvOriginal = tvOriginal;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilePickerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePickerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens in the separate
        // addView step, which dereferences parent, so attachToParent true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.fragment_filepicker_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilePickerHomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a break leaves the labeled block it still
        // holds the ID that failed. If both btn_confirm and tv_preview are absent, only
        // btn_confirm is reported, because the lookups stop at the first miss.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            XRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cbox_original;
            XRoundFrameLayout cboxOriginal = ViewBindings.findChildViewById(rootView, id);
            if (cboxOriginal == null) {
                break missingId;
            }

            id = R.id.cl_toolbar;
            ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
            if (clToolbar == null) {
                break missingId;
            }

            id = R.id.iv_arrow_down;
            XImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.iv_back;
            XImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bar;
            ConstraintLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_original;
            LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
            if (llOriginal == null) {
                break missingId;
            }

            id = R.id.ll_preview;
            XLinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
            if (llPreview == null) {
                break missingId;
            }

            // The result is assigned as FilePickerRecyclerView, so a plain RecyclerView under
            // recycler_view would throw ClassCastException here rather than the
            // NullPointerException below.
            id = R.id.recycler_view;
            FilePickerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_selected;
            RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
            if (rvSelected == null) {
                break missingId;
            }

            // TabLayout is the Material Components class; the layout must declare that type or a
            // subclass of it under select_type_tab_layout.
            id = R.id.select_type_tab_layout;
            TabLayout selectTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTypeTabLayout == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            XStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tv_album;
            XTextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            XTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_original;
            XTextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tv_preview;
            XTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvPreview == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new FilePickerHomeBinding((ConstraintLayout) rootView, btnConfirm, cboxOriginal, clToolbar,
                ivArrowDown, ivBack, llBottomBar, llEmpty, llOriginal, llPreview, recyclerView, rvSelected,
                selectTypeTabLayout, statusBarView, tvAlbum, tvNoData, tvOriginal, tvPreview);
        }
        // getResourceName yields the package:type/entry form, so a missing tv_album produces a
        // message ending in :id/tv_album. The failure surfaces as a NullPointerException from
        // bind, not from the inflater.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
