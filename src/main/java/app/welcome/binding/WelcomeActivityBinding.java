/*
 * Binds the welcome_activity layout to typed references. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up the two image views by id and fails fast if
 * either is absent. The root must be a ConstraintLayout, because bind casts it to that type before
 * storing it for getRoot.
 */
package app.welcome.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.welcome.R;

public final class WelcomeActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivLogo;

  public final AppCompatImageView ivLogoName;

  private WelcomeActivityBinding(ConstraintLayout rootView,
      AppCompatImageView ivLogo, AppCompatImageView ivLogoName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivLogoName = ivLogoName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WelcomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelcomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching
    // happens separately below, so calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeActivityBinding bind(View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_name;
      AppCompatImageView ivLogoName = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoName == null) {
        break missingId;
      }

      return new WelcomeActivityBinding((ConstraintLayout) rootView, ivLogo, ivLogoName);
    }
    // Reached only through a break, with id still holding the last id tried. If iv_logo exists but
    // iv_logo_name does not, the message ends in a full resource name of the form
    // package:id/iv_logo_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
