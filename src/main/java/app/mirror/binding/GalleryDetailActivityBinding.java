/*
 * Holds typed references to the views of the mirror_gallery_detail_activity layout: a
 * ConstraintLayout root with a back button, a header, a tab list, a status bar view, a title and a
 * ViewPager2. Callers get an instance through inflate, which inflates the layout and optionally
 * attaches it to a parent, or through bind on an already inflated view. Both paths end in bind,
 * which resolves each child by id before calling the private constructor. The fields are final, so
 * the references stay fixed for the binding's lifetime, and a missing child fails at bind time
 * rather than later.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.yuni.common.font.SFProTitleLargeTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.view.XStatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final SFProTitleLargeTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private GalleryDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llHeader, @NonNull RecyclerView rvTabs,
      @NonNull XStatusBarView statusBarView, @NonNull SFProTitleLargeTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.rvTabs = rvTabs;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs; the manual addView below then attaches it when
    // asked.
    View root = inflater.inflate(R.layout.mirror_gallery_detail_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDetailActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each null lookup breaks out of this block with id still holding that lookup's id; only a
    // full pass reaches the return.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ConstraintLayout llHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SFProTitleLargeTextView tvTitle = (SFProTitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new GalleryDetailActivityBinding((ConstraintLayout) rootView, ivBack, llHeader,
          rvTabs, statusBarView, tvTitle, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
