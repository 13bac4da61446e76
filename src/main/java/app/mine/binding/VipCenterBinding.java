/*
 * Binds the VIP center layout, mine_vip_center_activity, to seventeen typed child views plus its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind looks up every
 * child id in a fixed order and either constructs the binding or throws for the first id that is
 * absent. Callers use the public final fields, which never change after construction, while the
 * root is reached only through getRoot.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.BadriyahGradientTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.common.font.SFProBodySmallTextView;
import com.app.yuni.mine.R;

/**
 * Holds references only, with no listeners or adapters, so wiring the two RecyclerViews, the
 * checkbox and the buttons is left to whoever uses the binding.
 */
public final class VipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KKSJTextView btnSubscribe;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvPlanCards;

  @NonNull
  public final RecyclerView rvPrivilegeList;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final SFProBodySmallTextView tvAgreementLink;

  @NonNull
  public final SFProBodySmallTextView tvContactEmail;

  @NonNull
  public final SFProBodySmallTextView tvRenewalNote;

  @NonNull
  public final SFProBodyMediumTextView tvSubtitle;

  @NonNull
  public final KKSJTextView tvTitleBecome;

  @NonNull
  public final BadriyahGradientTextView tvTitleLdol;

  /**
   * vHomeIndicator and vTopBg are typed as plain View, so bind looks them up without a cast and
   * accepts any view class at those ids.
   */
  @NonNull
  public final View vHomeIndicator;

  @NonNull
  public final View vTopBg;

  /**
   * Only bind can call this private constructor, and it passes views it has already found. Several
   * parameters share a type: three LinearLayouts, three SFProBodySmallTextViews, two
   * RecyclerViews, two KKSJTextViews and two Views. A swapped argument would therefore still
   * compile but bind the wrong views, so the order must match the call in bind.
   */
  private VipCenterBinding(@NonNull ConstraintLayout rootView, @NonNull KKSJTextView btnSubscribe,
      @NonNull CheckBox cbAgreement, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvPlanCards,
      @NonNull RecyclerView rvPrivilegeList, @NonNull NestedScrollView svContent,
      @NonNull SFProBodySmallTextView tvAgreementLink, @NonNull SFProBodySmallTextView tvContactEmail,
      @NonNull SFProBodySmallTextView tvRenewalNote, @NonNull SFProBodyMediumTextView tvSubtitle,
      @NonNull KKSJTextView tvTitleBecome, @NonNull BadriyahGradientTextView tvTitleLdol,
      @NonNull View vHomeIndicator, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cbAgreement = cbAgreement;
    this.ivBack = ivBack;
    this.llAgreement = llAgreement;
    this.llContactUs = llContactUs;
    this.llToolbar = llToolbar;
    this.rvPlanCards = rvPlanCards;
    this.rvPrivilegeList = rvPrivilegeList;
    this.svContent = svContent;
    this.tvAgreementLink = tvAgreementLink;
    this.tvContactEmail = tvContactEmail;
    this.tvRenewalNote = tvRenewalNote;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleBecome = tvTitleBecome;
    this.tvTitleLdol = tvTitleLdol;
    this.vHomeIndicator = vHomeIndicator;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Used where no container is known; the root comes back unattached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; the explicit addView below attaches it
    // when attachToParent is true, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.mine_vip_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup casts to the declared class, so a view of the wrong class at an id throws
      // ClassCastException rather than the missing-view error at the end.
      id = R.id.btn_subscribe;
      KKSJTextView btnSubscribe = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_plan_cards;
      RecyclerView rvPlanCards = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlanCards == null) {
        break missingId;
      }

      id = R.id.rv_privilege_list;
      RecyclerView rvPrivilegeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilegeList == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_link;
      SFProBodySmallTextView tvAgreementLink = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementLink == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      SFProBodySmallTextView tvContactEmail = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_renewal_note;
      SFProBodySmallTextView tvRenewalNote = (SFProBodySmallTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalNote == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      SFProBodyMediumTextView tvSubtitle = (SFProBodyMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title_become;
      KKSJTextView tvTitleBecome = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBecome == null) {
        break missingId;
      }

      id = R.id.tv_title_ldol;
      BadriyahGradientTextView tvTitleLdol = (BadriyahGradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLdol == null) {
        break missingId;
      }

      id = R.id.v_home_indicator;
      View vHomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vHomeIndicator == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root cast then requires a
      // ConstraintLayout at the top of the layout.
      return new VipCenterBinding((ConstraintLayout) rootView, btnSubscribe, cbAgreement, ivBack,
          llAgreement, llContactUs, llToolbar, rvPlanCards, rvPrivilegeList, svContent,
          tvAgreementLink, tvContactEmail, tvRenewalNote, tvSubtitle, tvTitleBecome, tvTitleLdol,
          vHomeIndicator, vTopBg);
    }
    // Example: with btn_subscribe and cb_agreement present but iv_back missing, the break leaves
    // id at R.id.iv_back. The message then names iv_back even if later ids such as sv_content are
    // also missing, and getResourceName supplies the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
