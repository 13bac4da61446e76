/*
 * Binds six required child views of the home_idol_profile_yuni_fragment layout, under a
 * LinearLayout root, to final public fields. inflate creates the layout unattached, optionally
 * adds it to a parent, and hands the root to bind. bind checks every id in turn, and either builds
 * the holder through the private constructor or throws a NullPointerException naming the first id
 * it could not find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

public final class HomeIdolProfileYuniFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDecoration;

  /**
   * bind only checks that a view with this id exists and can be assigned to XRoundImageView;
   * nothing here configures it.
   */
  @NonNull
  public final XRoundImageView ivCardAvatar;

  /**
   * The binding adds no children to llFirstTagRow or llSecondTagRow; it only exposes the two
   * containers as they are in the layout.
   */
  @NonNull
  public final LinearLayout llFirstTagRow;

  @NonNull
  public final LinearLayout llSecondTagRow;

  @NonNull
  public final SFProBodyLargeTextView tvCardDescription;

  @NonNull
  public final KKSJTextView tvCardTitle;

  private HomeIdolProfileYuniFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDecoration, @NonNull XRoundImageView ivCardAvatar,
      @NonNull LinearLayout llFirstTagRow, @NonNull LinearLayout llSecondTagRow,
      @NonNull SFProBodyLargeTextView tvCardDescription, @NonNull KKSJTextView tvCardTitle) {
    this.rootView = rootView;
    this.flDecoration = flDecoration;
    this.ivCardAvatar = ivCardAvatar;
    this.llFirstTagRow = llFirstTagRow;
    this.llSecondTagRow = llSecondTagRow;
    this.tvCardDescription = tvCardDescription;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIdolProfileYuniFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIdolProfileYuniFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; attaching, if asked for,
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_idol_profile_yuni_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if fl_decoration and iv_card_avatar are found but ll_first_tag_row is not, the break
   * leaves id at R.id.ll_first_tag_row and the throw names it.
   */
  @NonNull
  public static HomeIdolProfileYuniFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_decoration;
      FrameLayout flDecoration = ViewBindings.findChildViewById(rootView, id);
      if (flDecoration == null) {
        break missingId;
      }

      id = R.id.iv_card_avatar;
      XRoundImageView ivCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAvatar == null) {
        break missingId;
      }

      id = R.id.ll_first_tag_row;
      LinearLayout llFirstTagRow = ViewBindings.findChildViewById(rootView, id);
      if (llFirstTagRow == null) {
        break missingId;
      }

      id = R.id.ll_second_tag_row;
      LinearLayout llSecondTagRow = ViewBindings.findChildViewById(rootView, id);
      if (llSecondTagRow == null) {
        break missingId;
      }

      id = R.id.tv_card_description;
      SFProBodyLargeTextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      KKSJTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HomeIdolProfileYuniFragmentBinding((LinearLayout) rootView, flDecoration,
          ivCardAvatar, llFirstTagRow, llSecondTagRow, tvCardDescription, tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
