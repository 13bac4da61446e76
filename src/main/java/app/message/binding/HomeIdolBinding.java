package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.message.R;
import com.app.yuni.message.view.SparkProgressView;

import org.libpag.PAGImageView;

/**
 * Binding for the spark details sheet (layout message_spark_details_fragment): the back button, the
 * tip card, the streak, the intimacy card with its gain, the prop badge, the PAG effect and the
 * multiplier progress.
 */
public final class HomeIdolBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final FrameLayout layoutTipCard;

  public final TextView tvSparkTip;

  public final TextView tvStreakDays;

  public final TextView tvStreakLabel;

  public final LinearLayout layoutIntimacyCard;

  public final TextView tvIntimacyGain;

  public final FrameLayout layoutPropBadge;

  public final PAGImageView pagView;

  public final SparkProgressView sparkProgressView;

  private HomeIdolBinding(ConstraintLayout rootView, ImageView ivBack, FrameLayout layoutTipCard,
      TextView tvSparkTip, TextView tvStreakDays, TextView tvStreakLabel,
      LinearLayout layoutIntimacyCard, TextView tvIntimacyGain, FrameLayout layoutPropBadge,
      PAGImageView pagView, SparkProgressView sparkProgressView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTipCard = layoutTipCard;
    this.tvSparkTip = tvSparkTip;
    this.tvStreakDays = tvStreakDays;
    this.tvStreakLabel = tvStreakLabel;
    this.layoutIntimacyCard = layoutIntimacyCard;
    this.tvIntimacyGain = tvIntimacyGain;
    this.layoutPropBadge = layoutPropBadge;
    this.pagView = pagView;
    this.sparkProgressView = sparkProgressView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeIdolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeIdolBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_spark_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeIdolBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.layout_tip_card;
      FrameLayout layoutTipCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipCard == null) break missingId;
      id = R.id.tv_spark_tip;
      TextView tvSparkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSparkTip == null) break missingId;
      id = R.id.tv_streak_days;
      TextView tvStreakDays = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakDays == null) break missingId;
      id = R.id.tv_streak_label;
      TextView tvStreakLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakLabel == null) break missingId;
      id = R.id.layout_intimacy_card;
      LinearLayout layoutIntimacyCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntimacyCard == null) break missingId;
      id = R.id.tv_intimacy_gain;
      TextView tvIntimacyGain = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyGain == null) break missingId;
      id = R.id.layout_prop_badge;
      FrameLayout layoutPropBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropBadge == null) break missingId;
      id = R.id.pag_view;
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) break missingId;
      id = R.id.spark_progress_view;
      SparkProgressView sparkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (sparkProgressView == null) break missingId;
      return new HomeIdolBinding((ConstraintLayout) rootView, ivBack, layoutTipCard, tvSparkTip,
          tvStreakDays, tvStreakLabel, layoutIntimacyCard, tvIntimacyGain, layoutPropBadge, pagView,
          sparkProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
