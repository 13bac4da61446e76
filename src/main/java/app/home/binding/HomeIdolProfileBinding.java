/*
 * Binds the views of the home_idol_profile_activity layout to typed public fields, so callers
 * reach each child without doing their own lookups. A caller gets an instance in one of two ways:
 * through one of the inflate overloads, which inflate the layout and pass its root to bind, or by
 * calling bind directly on an already inflated root. bind looks up every required id in a fixed
 * order and hands the found views to the private constructor, which stores each of them once in a
 * final field. If any id is absent, no instance is made and bind throws a NullPointerException
 * naming that id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;
import com.calvilia.xwidget.view.XStatusBarView;

/**
 * Every field is final and set only by the private constructor, so a binding holds the views that
 * existed when bind ran; views added to or replaced in the tree afterwards are not reflected in
 * these fields.
 */
public final class HomeIdolProfileBinding implements ViewBinding {
  /**
   * Holds the view that bind received, typed as ConstraintLayout because bind casts it to that
   * type; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPrimaryAction;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIdol;

  @NonNull
  public final AppCompatImageView ivStickyTaUnderline;

  @NonNull
  public final AppCompatImageView ivStickyYuniTaUnderline;

  @NonNull
  public final AppCompatImageView ivTaUnderline;

  @NonNull
  public final AppCompatImageView ivYuniTaUnderline;

  @NonNull
  public final FrameLayout layoutFixedTitleBar;

  @NonNull
  public final LinearLayout layoutStickyTabContent;

  @NonNull
  public final LinearLayout layoutStickyTabs;

  @NonNull
  public final LinearLayout llContentPanel;

  @NonNull
  public final LinearLayout llScrollTabs;

  @NonNull
  public final LinearLayout llStickyTabTa;

  @NonNull
  public final LinearLayout llStickyTabYuniTa;

  @NonNull
  public final LinearLayout llTabTa;

  @NonNull
  public final LinearLayout llTabYuniTa;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final KKSJTextView tvAction;

  @NonNull
  public final KKSJTextView tvPageTitle;

  @NonNull
  public final SFProBodyLargeTextView tvStickyTabTa;

  @NonNull
  public final SFProBodyLargeTextView tvStickyTabYuniTa;

  @NonNull
  public final SFProBodyLargeTextView tvTabTa;

  @NonNull
  public final SFProBodyLargeTextView tvTabYuniTa;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null; the constructor stores each reference and does no checking of its
   * own.
   */
  private HomeIdolProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPrimaryAction, @NonNull FrameLayout flFragmentContainer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIdol,
      @NonNull AppCompatImageView ivStickyTaUnderline,
      @NonNull AppCompatImageView ivStickyYuniTaUnderline,
      @NonNull AppCompatImageView ivTaUnderline, @NonNull AppCompatImageView ivYuniTaUnderline,
      @NonNull FrameLayout layoutFixedTitleBar, @NonNull LinearLayout layoutStickyTabContent,
      @NonNull LinearLayout layoutStickyTabs, @NonNull LinearLayout llContentPanel,
      @NonNull LinearLayout llScrollTabs, @NonNull LinearLayout llStickyTabTa,
      @NonNull LinearLayout llStickyTabYuniTa, @NonNull LinearLayout llTabTa,
      @NonNull LinearLayout llTabYuniTa, @NonNull XStatusBarView statusBarView,
      @NonNull NestedScrollView svContent, @NonNull KKSJTextView tvAction,
      @NonNull KKSJTextView tvPageTitle, @NonNull SFProBodyLargeTextView tvStickyTabTa,
      @NonNull SFProBodyLargeTextView tvStickyTabYuniTa,
      @NonNull SFProBodyLargeTextView tvTabTa, @NonNull SFProBodyLargeTextView tvTabYuniTa) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.flFragmentContainer = flFragmentContainer;
    this.ivBack = ivBack;
    this.ivIdol = ivIdol;
    this.ivStickyTaUnderline = ivStickyTaUnderline;
    this.ivStickyYuniTaUnderline = ivStickyYuniTaUnderline;
    this.ivTaUnderline = ivTaUnderline;
    this.ivYuniTaUnderline = ivYuniTaUnderline;
    this.layoutFixedTitleBar = layoutFixedTitleBar;
    this.layoutStickyTabContent = layoutStickyTabContent;
    this.layoutStickyTabs = layoutStickyTabs;
    this.llContentPanel = llContentPanel;
    this.llScrollTabs = llScrollTabs;
    this.llStickyTabTa = llStickyTabTa;
    this.llStickyTabYuniTa = llStickyTabYuniTa;
    this.llTabTa = llTabTa;
    this.llTabYuniTa = llTabYuniTa;
    this.statusBarView = statusBarView;
    this.svContent = svContent;
    this.tvAction = tvAction;
    this.tvPageTitle = tvPageTitle;
    this.tvStickyTabTa = tvStickyTabTa;
    this.tvStickyTabYuniTa = tvStickyTabYuniTa;
    this.tvTabTa = tvTabTa;
    this.tvTabYuniTa = tvTabYuniTa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, so a caller that inflated without attaching
    // must add this view to a parent itself.
    return rootView;
  }

  @NonNull
  public static HomeIdolProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIdolProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: when true, the inflater returns the parent rather than
    // the inflated root, and bind needs the root. A non-null parent still supplies layout params
    // during inflation.
    View root = inflater.inflate(R.layout.home_idol_profile_activity, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true requires a non-null
      // parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing id instead of building a partial binding. Example: if
   * btn_primary_action and fl_fragment_container exist but iv_back does not, then id holds
   * R.id.iv_back when the break runs, and the exception message ends with iv_back's resource name.
   */
  @NonNull
  public static HomeIdolProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last assigned value survives the break and tells
    // the error path which lookup failed.
    int id;
    // Any break out of this block skips the return and falls through to the throw below; the block
    // can only be left normally through that return.
    missingId: {
      id = R.id.btn_primary_action;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null triggers the break.
      LinearLayout btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_idol;
      AppCompatImageView ivIdol = ViewBindings.findChildViewById(rootView, id);
      if (ivIdol == null) {
        break missingId;
      }

      id = R.id.iv_sticky_ta_underline;
      AppCompatImageView ivStickyTaUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivStickyTaUnderline == null) {
        break missingId;
      }

      id = R.id.iv_sticky_yuni_ta_underline;
      AppCompatImageView ivStickyYuniTaUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivStickyYuniTaUnderline == null) {
        break missingId;
      }

      id = R.id.iv_ta_underline;
      AppCompatImageView ivTaUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivTaUnderline == null) {
        break missingId;
      }

      id = R.id.iv_yuni_ta_underline;
      AppCompatImageView ivYuniTaUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivYuniTaUnderline == null) {
        break missingId;
      }

      id = R.id.layout_fixed_title_bar;
      FrameLayout layoutFixedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixedTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_sticky_tab_content;
      LinearLayout layoutStickyTabContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyTabContent == null) {
        break missingId;
      }

      id = R.id.layout_sticky_tabs;
      LinearLayout layoutStickyTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyTabs == null) {
        break missingId;
      }

      id = R.id.ll_content_panel;
      LinearLayout llContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (llContentPanel == null) {
        break missingId;
      }

      id = R.id.ll_scroll_tabs;
      LinearLayout llScrollTabs = ViewBindings.findChildViewById(rootView, id);
      if (llScrollTabs == null) {
        break missingId;
      }

      id = R.id.ll_sticky_tab_ta;
      LinearLayout llStickyTabTa = ViewBindings.findChildViewById(rootView, id);
      if (llStickyTabTa == null) {
        break missingId;
      }

      id = R.id.ll_sticky_tab_yuni_ta;
      LinearLayout llStickyTabYuniTa = ViewBindings.findChildViewById(rootView, id);
      if (llStickyTabYuniTa == null) {
        break missingId;
      }

      id = R.id.ll_tab_ta;
      LinearLayout llTabTa = ViewBindings.findChildViewById(rootView, id);
      if (llTabTa == null) {
        break missingId;
      }

      id = R.id.ll_tab_yuni_ta;
      LinearLayout llTabYuniTa = ViewBindings.findChildViewById(rootView, id);
      if (llTabYuniTa == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_action;
      KKSJTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      KKSJTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_sticky_tab_ta;
      SFProBodyLargeTextView tvStickyTabTa = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyTabTa == null) {
        break missingId;
      }

      id = R.id.tv_sticky_tab_yuni_ta;
      SFProBodyLargeTextView tvStickyTabYuniTa = ViewBindings.findChildViewById(rootView, id);
      if (tvStickyTabYuniTa == null) {
        break missingId;
      }

      id = R.id.tv_tab_ta;
      SFProBodyLargeTextView tvTabTa = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTa == null) {
        break missingId;
      }

      id = R.id.tv_tab_yuni_ta;
      SFProBodyLargeTextView tvTabYuniTa = ViewBindings.findChildViewById(rootView, id);
      if (tvTabYuniTa == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type makes
      // this line throw ClassCastException instead of the NullPointerException below.
      return new HomeIdolProfileBinding((ConstraintLayout) rootView, btnPrimaryAction,
          flFragmentContainer, ivBack, ivIdol, ivStickyTaUnderline, ivStickyYuniTaUnderline,
          ivTaUnderline, ivYuniTaUnderline, layoutFixedTitleBar, layoutStickyTabContent,
          layoutStickyTabs, llContentPanel, llScrollTabs, llStickyTabTa, llStickyTabYuniTa,
          llTabTa, llTabYuniTa, statusBarView, svContent, tvAction, tvPageTitle, tvStickyTabTa,
          tvStickyTabYuniTa, tvTabTa, tvTabYuniTa);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable;
    // getResourceName itself throws if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
