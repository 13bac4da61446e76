/*
 * Binds the views of the home_idol_profile_ta_fragment layout, whose root is a LinearLayout, to
 * typed public fields. The inflate overloads inflate that layout unattached and pass its root to
 * bind. bind looks up fifteen required ids in a fixed order, and only when all of them are found
 * does it call the private constructor, which stores them in final fields. The first absent id
 * stops the lookup and is reported by name in a NullPointerException, so a partially filled
 * binding is never returned.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.common.font.DDinNumberMediumTextView;
import com.app.yuni.common.font.KKSJTextView;
import com.app.yuni.common.font.SFProBodyLargeTextView;
import com.app.yuni.home.R;

public final class HomeIdolProfileTaFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupFriendStats;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final ImageView ivSpark;

  /**
   * rvLooks and rvWorks are handed out exactly as found; this binding sets no adapter or layout
   * manager on either of them.
   */
  @NonNull
  public final RecyclerView rvLooks;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final SFProBodyLargeTextView tvAuthorize;

  @NonNull
  public final SFProBodyLargeTextView tvBirthdayValue;

  @NonNull
  public final SFProBodyLargeTextView tvBirthplaceValue;

  @NonNull
  public final SFProBodyLargeTextView tvConstellationValue;

  @NonNull
  public final SFProBodyLargeTextView tvIntroductionValue;

  @NonNull
  public final SFProBodyLargeTextView tvJobValue;

  /**
   * tvLevelValue and tvSparkStatus are typed DDinNumberMediumTextView, while the other value
   * fields are SFProBodyLargeTextView. Each declared type must match the view in the layout, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DDinNumberMediumTextView tvLevelValue;

  @NonNull
  public final SFProBodyLargeTextView tvMbtiValue;

  @NonNull
  public final KKSJTextView tvName;

  @NonNull
  public final DDinNumberMediumTextView tvSparkStatus;

  /**
   * Called only from bind, after every view has been checked as non-null; it stores the references
   * without copying them.
   */
  private HomeIdolProfileTaFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupFriendStats, @NonNull AppCompatImageView ivHeart,
      @NonNull ImageView ivSpark, @NonNull RecyclerView rvLooks, @NonNull RecyclerView rvWorks,
      @NonNull SFProBodyLargeTextView tvAuthorize, @NonNull SFProBodyLargeTextView tvBirthdayValue,
      @NonNull SFProBodyLargeTextView tvBirthplaceValue,
      @NonNull SFProBodyLargeTextView tvConstellationValue,
      @NonNull SFProBodyLargeTextView tvIntroductionValue, @NonNull SFProBodyLargeTextView tvJobValue,
      @NonNull DDinNumberMediumTextView tvLevelValue, @NonNull SFProBodyLargeTextView tvMbtiValue,
      @NonNull KKSJTextView tvName, @NonNull DDinNumberMediumTextView tvSparkStatus) {
    this.rootView = rootView;
    this.groupFriendStats = groupFriendStats;
    this.ivHeart = ivHeart;
    this.ivSpark = ivSpark;
    this.rvLooks = rvLooks;
    this.rvWorks = rvWorks;
    this.tvAuthorize = tvAuthorize;
    this.tvBirthdayValue = tvBirthdayValue;
    this.tvBirthplaceValue = tvBirthplaceValue;
    this.tvConstellationValue = tvConstellationValue;
    this.tvIntroductionValue = tvIntroductionValue;
    this.tvJobValue = tvJobValue;
    this.tvLevelValue = tvLevelValue;
    this.tvMbtiValue = tvMbtiValue;
    this.tvName = tvName;
    this.tvSparkStatus = tvSparkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static HomeIdolProfileTaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIdolProfileTaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the inflated LinearLayout rather than the
    // parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.home_idol_profile_ta_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: on a root containing every id except rv_works, the first four lookups succeed, id is
   * left at R.id.rv_works, and the exception names rv_works; later ids such as tv_authorize are
   * never looked up.
   */
  @NonNull
  public static HomeIdolProfileTaFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor call and goes straight to the throw.
    missingId: {
      id = R.id.group_friend_stats;
      LinearLayout groupFriendStats = ViewBindings.findChildViewById(rootView, id);
      if (groupFriendStats == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_spark;
      // The generic lookup result is cast to ImageView on assignment, so a view with this id of
      // some other type fails here with ClassCastException rather than returning null.
      ImageView ivSpark = ViewBindings.findChildViewById(rootView, id);
      if (ivSpark == null) {
        break missingId;
      }

      id = R.id.rv_looks;
      RecyclerView rvLooks = ViewBindings.findChildViewById(rootView, id);
      if (rvLooks == null) {
        break missingId;
      }

      id = R.id.rv_works;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.tv_authorize;
      SFProBodyLargeTextView tvAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorize == null) {
        break missingId;
      }

      id = R.id.tv_birthday_value;
      SFProBodyLargeTextView tvBirthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayValue == null) {
        break missingId;
      }

      id = R.id.tv_birthplace_value;
      SFProBodyLargeTextView tvBirthplaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthplaceValue == null) {
        break missingId;
      }

      id = R.id.tv_constellation_value;
      SFProBodyLargeTextView tvConstellationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationValue == null) {
        break missingId;
      }

      id = R.id.tv_introduction_value;
      SFProBodyLargeTextView tvIntroductionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionValue == null) {
        break missingId;
      }

      id = R.id.tv_job_value;
      SFProBodyLargeTextView tvJobValue = ViewBindings.findChildViewById(rootView, id);
      if (tvJobValue == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      DDinNumberMediumTextView tvLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelValue == null) {
        break missingId;
      }

      id = R.id.tv_mbti_value;
      SFProBodyLargeTextView tvMbtiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMbtiValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      KKSJTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_spark_status;
      DDinNumberMediumTextView tvSparkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSparkStatus == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomeIdolProfileTaFragmentBinding((LinearLayout) rootView, groupFriendStats,
          ivHeart, ivSpark, rvLooks, rvWorks, tvAuthorize, tvBirthdayValue, tvBirthplaceValue,
          tvConstellationValue, tvIntroductionValue, tvJobValue, tvLevelValue, tvMbtiValue, tvName,
          tvSparkStatus);
    }
    // id still holds the id of the failed lookup, because every break happens right after that id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
