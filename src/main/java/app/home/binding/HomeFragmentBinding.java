/*
 * Holds typed references to each view of the home_fragment layout that the home screen code
 * reaches, found once so callers skip repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind, which resolves each id in a fixed order and passes the results
 * to the private constructor. Three entries, the action, flash and task cards, are wrapped in
 * their own binding objects rather than kept as plain views. The fields are final and set only in
 * that constructor, so a binding never changes after bind returns; a layout lacking any listed id
 * makes bind throw instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;
import com.app.yuni.home.widget.HomeCollapseNestedScrollView;
import com.app.yuni.home.widget.HomeIdolView;
import com.app.yuni.home.widget.HomeIntimacyProgressView;
import com.calvilia.xwidget.view.XStatusBarView;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its FrameLayout type comes from the cast in bind, so
   * the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included action card view in ActionCardBinding, so its own children are reached
   * through this field rather than looked up by this class.
   */
  @NonNull
  public final ActionCardBinding actionCard;

  @NonNull
  public final ConstraintLayout clAccompanyInfo;

  @NonNull
  public final HomeIdolView flAsset;

  @NonNull
  public final FrameLayout flFriendHeader;

  @NonNull
  public final ConstraintLayout flHeroContainer;

  @NonNull
  public final FrameLayout flTopBar;

  /**
   * Like actionCard, a nested binding built over the included flash card view.
   */
  @NonNull
  public final FlashCardBinding flashCard;

  @NonNull
  public final AppCompatImageView ivAddIdol;

  @NonNull
  public final AppCompatImageView ivOpenSide;

  @NonNull
  public final AppCompatImageView ivYuni;

  @NonNull
  public final LinearLayout llFlashAction;

  @NonNull
  public final LinearLayout llFriendHeaderToggle;

  @NonNull
  public final HomeIntimacyProgressView progressIntimacy;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final HomeCollapseNestedScrollView svContent;

  /**
   * Nested binding over the included task card view, built the same way as actionCard and
   * flashCard.
   */
  @NonNull
  public final TaskCardBinding taskCard;

  /**
   * Typed as plain View because bind reads it without a cast, so a view of any class with that id
   * is accepted.
   */
  @NonNull
  public final View topViewBg;

  @NonNull
  public final SFProBodyLargeTextView tvAccompanyDay;

  @NonNull
  public final KKSJTextView tvFriendHeaderToggle;

  @NonNull
  public final KKSJTextView tvIdolName;

  @NonNull
  public final DDinNumberMediumTextView tvIntimacy;

  @NonNull
  public final DDinNumberMediumTextView tvIntimacyMax;

  @NonNull
  public final DDinNumberMediumTextView tvLevel;

  @NonNull
  public final XStatusBarView vStatusBar;

  /**
   * Private so instances come only from bind, after every view has been found; it stores each
   * argument and adds no checks of its own.
   */
  private HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull ActionCardBinding actionCard,
      @NonNull ConstraintLayout clAccompanyInfo, @NonNull HomeIdolView flAsset,
      @NonNull FrameLayout flFriendHeader, @NonNull ConstraintLayout flHeroContainer,
      @NonNull FrameLayout flTopBar, @NonNull FlashCardBinding flashCard,
      @NonNull AppCompatImageView ivAddIdol, @NonNull AppCompatImageView ivOpenSide,
      @NonNull AppCompatImageView ivYuni, @NonNull LinearLayout llFlashAction,
      @NonNull LinearLayout llFriendHeaderToggle, @NonNull HomeIntimacyProgressView progressIntimacy,
      @NonNull RecyclerView rvLabels, @NonNull HomeCollapseNestedScrollView svContent,
      @NonNull TaskCardBinding taskCard, @NonNull View topViewBg,
      @NonNull SFProBodyLargeTextView tvAccompanyDay, @NonNull KKSJTextView tvFriendHeaderToggle,
      @NonNull KKSJTextView tvIdolName, @NonNull DDinNumberMediumTextView tvIntimacy,
      @NonNull DDinNumberMediumTextView tvIntimacyMax, @NonNull DDinNumberMediumTextView tvLevel,
      @NonNull XStatusBarView vStatusBar) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.clAccompanyInfo = clAccompanyInfo;
    this.flAsset = flAsset;
    this.flFriendHeader = flFriendHeader;
    this.flHeroContainer = flHeroContainer;
    this.flTopBar = flTopBar;
    this.flashCard = flashCard;
    this.ivAddIdol = ivAddIdol;
    this.ivOpenSide = ivOpenSide;
    this.ivYuni = ivYuni;
    this.llFlashAction = llFlashAction;
    this.llFriendHeaderToggle = llFriendHeaderToggle;
    this.progressIntimacy = progressIntimacy;
    this.rvLabels = rvLabels;
    this.svContent = svContent;
    this.taskCard = taskCard;
    this.topViewBg = topViewBg;
    this.tvAccompanyDay = tvAccompanyDay;
    this.tvFriendHeaderToggle = tvFriendHeaderToggle;
    this.tvIdolName = tvIdolName;
    this.tvIntimacy = tvIntimacy;
    this.tvIntimacyMax = tvIntimacyMax;
    this.tvLevel = tvLevel;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Returns the FrameLayout passed to bind, the top of the tree that all the other fields point
   * into.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach it.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached but with the parent given, so the root's layout params are built for
    // that parent; attaching is then decided by attachToParent alone.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object covers the same views either way.
    return bind(root);
  }

  /**
   * Searches rootView's descendants by id through ViewBindings.findChildViewById, which returns
   * null for an absent id. Each found view is cast to its field type, so a view of another class
   * with the right id ends in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view leaves the block with its id.
    int id;
    // Labeled block: every null check breaks out of it, skipping the return and falling through to
    // the throw below; reaching the return means all 24 lookups succeeded.
    missingId: {
      id = R.id.actionCard;
      View actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any later lookup runs.
      ActionCardBinding binding_actionCard = ActionCardBinding.bind(actionCard);

      id = R.id.cl_accompany_info;
      ConstraintLayout clAccompanyInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccompanyInfo == null) {
        break missingId;
      }

      id = R.id.fl_asset;
      HomeIdolView flAsset = (HomeIdolView) ViewBindings.findChildViewById(rootView, id);
      if (flAsset == null) {
        break missingId;
      }

      id = R.id.fl_friend_header;
      FrameLayout flFriendHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFriendHeader == null) {
        break missingId;
      }

      id = R.id.fl_hero_container;
      ConstraintLayout flHeroContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHeroContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_bar;
      FrameLayout flTopBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTopBar == null) {
        break missingId;
      }

      id = R.id.flashCard;
      View flashCard = ViewBindings.findChildViewById(rootView, id);
      if (flashCard == null) {
        break missingId;
      }
      FlashCardBinding binding_flashCard = FlashCardBinding.bind(flashCard);

      id = R.id.iv_add_idol;
      AppCompatImageView ivAddIdol = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddIdol == null) {
        break missingId;
      }

      id = R.id.iv_open_side;
      AppCompatImageView ivOpenSide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSide == null) {
        break missingId;
      }

      id = R.id.iv_yuni;
      AppCompatImageView ivYuni = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivYuni == null) {
        break missingId;
      }

      id = R.id.ll_flash_action;
      LinearLayout llFlashAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFlashAction == null) {
        break missingId;
      }

      id = R.id.ll_friend_header_toggle;
      LinearLayout llFriendHeaderToggle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFriendHeaderToggle == null) {
        break missingId;
      }

      id = R.id.progress_intimacy;
      HomeIntimacyProgressView progressIntimacy = (HomeIntimacyProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressIntimacy == null) {
        break missingId;
      }

      id = R.id.rv_labels;
      RecyclerView rvLabels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.sv_content;
      HomeCollapseNestedScrollView svContent = (HomeCollapseNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.taskCard;
      View taskCard = ViewBindings.findChildViewById(rootView, id);
      if (taskCard == null) {
        break missingId;
      }
      TaskCardBinding binding_taskCard = TaskCardBinding.bind(taskCard);

      id = R.id.top_view_bg;
      View topViewBg = ViewBindings.findChildViewById(rootView, id);
      if (topViewBg == null) {
        break missingId;
      }

      id = R.id.tv_accompany_day;
      SFProBodyLargeTextView tvAccompanyDay = (SFProBodyLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyDay == null) {
        break missingId;
      }

      id = R.id.tv_friend_header_toggle;
      KKSJTextView tvFriendHeaderToggle = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFriendHeaderToggle == null) {
        break missingId;
      }

      id = R.id.tv_idol_name;
      KKSJTextView tvIdolName = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdolName == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      DDinNumberMediumTextView tvIntimacy = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_max;
      DDinNumberMediumTextView tvIntimacyMax = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyMax == null) {
        break missingId;
      }

      id = R.id.tv_level;
      DDinNumberMediumTextView tvLevel = (DDinNumberMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      XStatusBarView vStatusBar = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // rootView itself is cast to FrameLayout only here, after all lookups, so a root of another
      // type fails at this point and not earlier.
      return new HomeFragmentBinding((FrameLayout) rootView, binding_actionCard, clAccompanyInfo,
          flAsset, flFriendHeader, flHeroContainer, flTopBar, binding_flashCard, ivAddIdol,
          ivOpenSide, ivYuni, llFlashAction, llFriendHeaderToggle, progressIntimacy, rvLabels,
          svContent, binding_taskCard, topViewBg, tvAccompanyDay, tvFriendHeaderToggle, tvIdolName,
          tvIntimacy, tvIntimacyMax, tvLevel, vStatusBar);
    }
    // id still holds the first id whose lookup failed; getResourceName turns it into a full
    // resource name, so a missing tv_level is reported in the form package:id/tv_level.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the block stops at the first null; other
    // absent ids stay unnamed until that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
