/*
 * Binds the filepicker_activity_album layout by resolving eleven required views under a
 * ConstraintLayout root. These are an included toolbar, a bottom bar with its buttons, labels and
 * a round frame, a RecyclerView, a TabLayout and a ViewPager2. The toolbar include is wrapped in
 * its own IncludeBackTitleToolbarBinding, while the rest are stored as plain view fields. bind is
 * the only way to build the object, and both inflate overloads inflate detached before calling it.
 * A successful binding therefore guarantees every field is non-null.
 */
package app.filepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.yuni.filepicker.R;
import com.google.android.material.tabs.TabLayout;
import com.calvilia.xwidget.roundview.XRoundButton;
import com.calvilia.xwidget.roundview.XRoundFrameLayout;
import com.calvilia.xwidget.view.XLinearLayout;
import com.calvilia.xwidget.view.XTextView;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

public final class FilepickerActivityAlbumBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included toolbar, created in bind from the view with ID
     * base_status_bar_view.
     */
    public final IncludeBackTitleToolbarBinding baseStatusBarView;

    public final XRoundButton btnConfirm;

    public final XRoundFrameLayout cboxOriginal;

    public final ConstraintLayout llBottomBar;

    public final LinearLayout llOriginal;

    public final XLinearLayout llPreview;

    public final RecyclerView rvSelected;

    public final TabLayout tabLayout;

    public final XTextView tvOriginal;

    public final XTextView tvPreview;

    public final ViewPager2 viewPager;

    private FilepickerActivityAlbumBinding(ConstraintLayout rootView,
            IncludeBackTitleToolbarBinding baseStatusBarView, XRoundButton btnConfirm,
            XRoundFrameLayout cboxOriginal, ConstraintLayout llBottomBar, LinearLayout llOriginal,
            XLinearLayout llPreview, RecyclerView rvSelected, TabLayout tabLayout,
            XTextView tvOriginal, XTextView tvPreview, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.baseStatusBarView = baseStatusBarView;
        this.btnConfirm = btnConfirm;
        this.cboxOriginal = cboxOriginal;
        this.llBottomBar = llBottomBar;
        this.llOriginal = llOriginal;
        this.llPreview = llPreview;
        this.rvSelected = rvSelected;
        this.tabLayout = tabLayout;
        this.tvOriginal = tvOriginal;
        this.tvPreview = tvPreview;
        this.viewPager = viewPager;
    }

    /**
     * Views are searched one at a time in the order the ifs nest: base_status_bar_view,
     * btn_confirm, cbox_original, ll_bottom_bar, ll_original, ll_preview, rv_selected, tab_layout,
     * tv_original, tv_preview, view_pager. id is updated before each search, so whichever lookup
     * fails first decides the ID named in the exception. For example, if rv_selected is absent, id
     * is R.id.rv_selected, and tab_layout, tv_original, tv_preview and view_pager are never
     * searched.
     */
    public static FilepickerActivityAlbumBinding bind(View rootView) {
        IncludeBackTitleToolbarBinding baseStatusBarView;
        XRoundButton btnConfirm;
        ViewPager2 viewPager2;
        XRoundFrameLayout cboxOriginal;
        XTextView tvOriginal, tvPreview;
        LinearLayout llOriginal;
        ConstraintLayout llBottomBar;
        RecyclerView rvSelected;
        TabLayout tabLayout;
        XLinearLayout llPreview;
        int id = R.id.base_status_bar_view;
        // The include is found by its root ID and passed to IncludeBackTitleToolbarBinding.bind
        // before any other lookup. The toolbar's own children are therefore bound first.
        View baseStatusBarView1 = ViewBindings.findChildViewById(rootView, id);
        if (baseStatusBarView1 != null) {
            baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView1);
            id = R.id.btn_confirm;
            btnConfirm = (XRoundButton)ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.cbox_original;
                cboxOriginal = (XRoundFrameLayout)ViewBindings.findChildViewById(rootView, id);
                if (cboxOriginal != null) {
                    id = R.id.ll_bottom_bar;
                    llBottomBar = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                    if (llBottomBar != null) {
                        id = R.id.ll_original;
                        llOriginal = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (llOriginal != null) {
                            id = R.id.ll_preview;
                            llPreview = (XLinearLayout)ViewBindings.findChildViewById(rootView, id);
                            if (llPreview != null) {
                                id = R.id.rv_selected;
                                rvSelected = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                if (rvSelected != null) {
                                    id = R.id.tab_layout;
                                    tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (tabLayout != null) {
                                        id = R.id.tv_original;
                                        tvOriginal = (XTextView)ViewBindings.findChildViewById(rootView, id);
                                        if (tvOriginal != null) {
                                            id = R.id.tv_preview;
                                            tvPreview = (XTextView)ViewBindings.findChildViewById(rootView, id);
                                            if (tvPreview != null) {
                                                id = R.id.view_pager;
                                                viewPager2 = (ViewPager2)ViewBindings.findChildViewById(rootView, id);
                                                if (viewPager2 != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after all eleven lookups succeed. A missing child
                                                    // is reported ahead of a wrong root type.
                                                    return new FilepickerActivityAlbumBinding((ConstraintLayout)rootView, baseStatusBarView, btnConfirm, cboxOriginal, llBottomBar, llOriginal, llPreview, rvSelected, tabLayout, tvOriginal, tvPreview, viewPager2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the int held in id into the full
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FilepickerActivityAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilepickerActivityAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params and the view is added afterwards by hand. With
        // attachToParent true and a null parent this step throws.
        View root = inflater.inflate(R.layout.filepicker_activity_album, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
