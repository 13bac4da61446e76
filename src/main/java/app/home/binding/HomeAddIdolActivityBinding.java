/*
 * Binds the home_add_idol_activity layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind finds eight required views below the root, casts each
 * one to its declared type, and hands them with the root to the private constructor. bind is the
 * only caller of that constructor and passes only non-null views, so every field of a built
 * binding is set. A missing view stops bind with a NullPointerException that names its id. A root
 * that is not a ConstraintLayout fails the cast instead.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.home.R;
import com.app.yuni.home.widget.HomeAddIdolCurveRecyclerView;
import com.calvilia.xwidget.view.XStatusBarView;

import org.libpag.PAGImageView;

public final class HomeAddIdolActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddFriend;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final PAGImageView ivIdol;

  @NonNull
  public final HomeAddIdolCurveRecyclerView rvIdolCurve;

  @NonNull
  public final XStatusBarView statusBarView;

  @NonNull
  public final KKSJTextView tvAddFriend;

  @NonNull
  public final KKSJTextView tvGoLogin;

  /**
   * A plain View: its lookup in bind has no cast, so a view of any type with id v_center_anchor
   * satisfies it.
   */
  @NonNull
  public final View vCenterAnchor;

  private HomeAddIdolActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddFriend, @NonNull AppCompatImageView ivClose,
      @NonNull PAGImageView ivIdol, @NonNull HomeAddIdolCurveRecyclerView rvIdolCurve,
      @NonNull XStatusBarView statusBarView, @NonNull KKSJTextView tvAddFriend,
      @NonNull KKSJTextView tvGoLogin, @NonNull View vCenterAnchor) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.ivClose = ivClose;
    this.ivIdol = ivIdol;
    this.rvIdolCurve = rvIdolCurve;
    this.statusBarView = statusBarView;
    this.tvAddFriend = tvAddFriend;
    this.tvGoLogin = tvGoLogin;
    this.vCenterAnchor = vCenterAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddIdolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-specific LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAddIdolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still turns the root's layout attributes
    // into LayoutParams for that parent, and the returned view stays the layout's own root, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.home_add_idol_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAddIdolActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_add_friend;
      LinearLayout btnAddFriend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_idol;
      PAGImageView ivIdol = (PAGImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIdol == null) {
        break missingId;
      }

      id = R.id.rv_idol_curve;
      HomeAddIdolCurveRecyclerView rvIdolCurve = (HomeAddIdolCurveRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIdolCurve == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      XStatusBarView statusBarView = (XStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      KKSJTextView tvAddFriend = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      KKSJTextView tvGoLogin = (KKSJTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.v_center_anchor;
      View vCenterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vCenterAnchor == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new HomeAddIdolActivityBinding((ConstraintLayout) rootView, btnAddFriend, ivClose,
          ivIdol, rvIdolCurve, statusBarView, tvAddFriend, tvGoLogin, vCenterAnchor);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // btn_add_friend is found but iv_close is absent, the message carries the full resource name
    // of iv_close, and the six lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
