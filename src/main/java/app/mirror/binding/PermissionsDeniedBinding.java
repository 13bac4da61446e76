/*
 * Binds the permission-denied screen's layout, rooted in a FrameLayout, to typed references for
 * five child views. The inflate methods build the view tree and pass its root to bind; bind also
 * accepts a root inflated elsewhere. bind checks the children in a fixed order. It either builds
 * the binding or throws a NullPointerException naming the first absent id.
 */
package app.mirror.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProTitleLargeTextView;
import com.app.yuni.mirror.R;
import com.calvilia.xwidget.roundview.XRoundLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class PermissionsDeniedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KKSJTextView btnGranted;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final XRoundLinearLayout llContainer;

  @NonNull
  public final SFProTitleLargeTextView tvSubtitle;

  @NonNull
  public final SFProTitleLargeTextView tvTitle;

  /**
   * Only bind calls this, after each view has been found.
   */
  private PermissionsDeniedBinding(@NonNull FrameLayout rootView,
      @NonNull KKSJTextView btnGranted, @NonNull ImageView ivBack,
      @NonNull XRoundLinearLayout llContainer, @NonNull SFProTitleLargeTextView tvSubtitle,
      @NonNull SFProTitleLargeTextView tvTitle) {
    this.rootView = rootView;
    this.btnGranted = btnGranted;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent only shapes the root's layout
    // parameters, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.mirror_permissions_denied_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsDeniedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnGranted;
      KKSJTextView btnGranted = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGranted == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContainer;
      XRoundLinearLayout llContainer =
          (XRoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // tvSubtitle and tvTitle share one class, so only their ids tell them apart. Swapping those
      // ids in the layout would still bind without error.
      id = R.id.tvSubtitle;
      SFProTitleLargeTextView tvSubtitle =
          (SFProTitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SFProTitleLargeTextView tvTitle =
          (SFProTitleLargeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout, matching getRoot's
      // return type.
      return new PermissionsDeniedBinding((FrameLayout) rootView, btnGranted, ivBack, llContainer,
          tvSubtitle, tvTitle);
    }
    // The id left in place by the break is turned into its resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
