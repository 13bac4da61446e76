package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.mine.R;

/**
 * Holds the views of the about screen (layout mine_about_yuni_activity): the back-and-title
 * toolbar, the logo (tapped five times for device info), the version line and the two agreement
 * links.
 */
public final class AboutYuniActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeBackTitleToolbarBinding baseStatusBarView;
  @NonNull
  public final AppCompatImageView ivLogo;
  @NonNull
  public final SFProBodyMediumTextView tvPrivacyPolicy;
  @NonNull
  public final SFProBodyMediumTextView tvUserAgreement;
  @NonNull
  public final SFProBodyMediumTextView tvVersion;
  private AboutYuniActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBackTitleToolbarBinding baseStatusBarView,
      @NonNull AppCompatImageView ivLogo,
      @NonNull SFProBodyMediumTextView tvPrivacyPolicy,
      @NonNull SFProBodyMediumTextView tvUserAgreement,
      @NonNull SFProBodyMediumTextView tvVersion) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.ivLogo = ivLogo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYuniActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYuniActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_about_yuni_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYuniActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_status_bar_view;
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      SFProBodyMediumTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      SFProBodyMediumTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      SFProBodyMediumTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new AboutYuniActivityBinding((LinearLayout) rootView, binding_baseStatusBarView, ivLogo, tvPrivacyPolicy, tvUserAgreement, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
