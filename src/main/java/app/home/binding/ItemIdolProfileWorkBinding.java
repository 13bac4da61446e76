/*
 * Gives typed access to the five child views of a work list item: a rounded cover image, three
 * large body text views and a plain text view. Inflation goes through bind, which looks up each
 * child in a fixed order and either returns a holder with every field set or throws before
 * anything is constructed. A returned instance therefore never has a null field. getRoot hands
 * back the same view that bind received, typed as LinearLayout.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;
import com.calvilia.xwidget.roundview.XRoundImageView;

/**
 * View binding for
 * home_item_idol_profile_work.xml.
 */
public final class ItemIdolProfileWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRoundImageView ivCover;

  @NonNull
  public final SFProBodyLargeTextView tvDescription;

  @NonNull
  public final SFProBodyLargeTextView tvMeta;

  @NonNull
  public final TextView tvSubtitleTag;

  @NonNull
  public final SFProBodyLargeTextView tvTitle;

  private ItemIdolProfileWorkBinding(@NonNull LinearLayout rootView,
      @NonNull XRoundImageView ivCover, @NonNull SFProBodyLargeTextView tvDescription,
      @NonNull SFProBodyLargeTextView tvMeta, @NonNull TextView tvSubtitleTag,
      @NonNull SFProBodyLargeTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvMeta = tvMeta;
    this.tvSubtitleTag = tvSubtitleTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdolProfileWorkBinding bind(@NonNull View view) {
    // Holds the id currently being looked up; after a break it identifies the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      XRoundImageView ivCover = ViewBindings.findChildViewById(view, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      SFProBodyLargeTextView tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      SFProBodyLargeTextView tvMeta = ViewBindings.findChildViewById(view, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_tag;
      TextView tvSubtitleTag = ViewBindings.findChildViewById(view, id);
      if (tvSubtitleTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SFProBodyLargeTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ItemIdolProfileWorkBinding((LinearLayout) view, ivCover, tvDescription, tvMeta,
          tvSubtitleTag, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // iv_cover and tv_description are found but tv_meta is not, the message ends with tv_meta's
    // full name, and the later ids are never checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemIdolProfileWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdolProfileWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_idol_profile_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
