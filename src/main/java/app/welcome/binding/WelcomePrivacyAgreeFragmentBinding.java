/*
 * Binds the welcome_privacy_agree_fragment layout, whose root is a FrameLayout, to four typed text
 * view fields. inflate creates the tree and passes the root to bind. bind looks up
 * tv_confirm_privacy, tv_disagree_privacy, tv_privacy_content_2 and tv_privacy_content_3 in that
 * order and throws on the first one absent, so a returned binding has all four set.
 */
package app.welcome.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.welcome.R;

public final class WelcomePrivacyAgreeFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final KKSJTextView tvConfirmPrivacy;

  public final KKSJTextView tvDisagreePrivacy;

  public final SFProBodyMediumTextView tvPrivacyContent2;

  public final SFProBodyMediumTextView tvPrivacyContent3;

  private WelcomePrivacyAgreeFragmentBinding(FrameLayout rootView,
      KKSJTextView tvConfirmPrivacy, KKSJTextView tvDisagreePrivacy,
      SFProBodyMediumTextView tvPrivacyContent2,
      SFProBodyMediumTextView tvPrivacyContent3) {
    this.rootView = rootView;
    this.tvConfirmPrivacy = tvConfirmPrivacy;
    this.tvDisagreePrivacy = tvDisagreePrivacy;
    this.tvPrivacyContent2 = tvPrivacyContent2;
    this.tvPrivacyContent3 = tvPrivacyContent3;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WelcomePrivacyAgreeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelcomePrivacyAgreeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params; attaching is a separate addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_privacy_agree_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomePrivacyAgreeFragmentBinding bind(View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Example: if only tv_privacy_content_3 is absent, the first three lookups succeed, id is left
    // at R.id.tv_privacy_content_3, and the exception names that id.
    missingId: {
      id = R.id.tv_confirm_privacy;
      KKSJTextView tvConfirmPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_disagree_privacy;
      KKSJTextView tvDisagreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content_2;
      SFProBodyMediumTextView tvPrivacyContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content_3;
      SFProBodyMediumTextView tvPrivacyContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent3 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is any other class throws
      // ClassCastException here after all four lookups pass.
      return new WelcomePrivacyAgreeFragmentBinding((FrameLayout) rootView, tvConfirmPrivacy,
          tvDisagreePrivacy, tvPrivacyContent2, tvPrivacyContent3);
    }
    // getResourceName turns the failed numeric id into its full package:type/entry name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
