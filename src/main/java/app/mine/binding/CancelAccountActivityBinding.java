package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.mine.R;

/**
 * Holds the views of the cancel-account screen (layout mine_cancel_account_activity): the
 * back-and-title toolbar and the cancel-account button.
 */
public final class CancelAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeBackTitleToolbarBinding baseStatusBarView;
  @NonNull
  public final TextView btnCancelAccount;
  private CancelAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBackTitleToolbarBinding baseStatusBarView,
      @NonNull TextView btnCancelAccount) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.btnCancelAccount = btnCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_cancel_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_status_bar_view;
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.btn_cancel_account;
      TextView btnCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAccount == null) {
        break missingId;
      }

      return new CancelAccountActivityBinding((LinearLayout) rootView, binding_baseStatusBarView, btnCancelAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
