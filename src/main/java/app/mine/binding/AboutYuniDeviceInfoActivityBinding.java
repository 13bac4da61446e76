package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.statusbar.IncludeBackTitleToolbarBinding;

import com.app.yuni.common.font.SFProBodyMediumTextView;
import com.app.yuni.mine.R;

/**
 * Holds the views of the device-info screen (layout mine_about_yuni_device_info_activity): the
 * back-and-title toolbar, the value rows and the service-environment entry with its switch.
 */
public final class AboutYuniDeviceInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final IncludeBackTitleToolbarBinding baseStatusBarView;
  @NonNull
  public final LinearLayout llServiceEnvironmentEntry;
  @NonNull
  public final SwitchCompat switchServiceEnvironment;
  @NonNull
  public final SFProBodyMediumTextView tvAppMemoryValue;
  @NonNull
  public final SFProBodyMediumTextView tvAvailableMemoryValue;
  @NonNull
  public final SFProBodyMediumTextView tvChannelValue;
  @NonNull
  public final SFProBodyMediumTextView tvDeviceIdValue;
  @NonNull
  public final SFProBodyMediumTextView tvDeviceModelValue;
  @NonNull
  public final SFProBodyMediumTextView tvPhoneValue;
  @NonNull
  public final SFProBodyMediumTextView tvRongUserIdValue;
  @NonNull
  public final SFProBodyMediumTextView tvScreenInfoValue;
  @NonNull
  public final SFProBodyMediumTextView tvSystemVersionValue;
  @NonNull
  public final SFProBodyMediumTextView tvUserIdValue;
  private AboutYuniDeviceInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBackTitleToolbarBinding baseStatusBarView,
      @NonNull LinearLayout llServiceEnvironmentEntry,
      @NonNull SwitchCompat switchServiceEnvironment,
      @NonNull SFProBodyMediumTextView tvAppMemoryValue,
      @NonNull SFProBodyMediumTextView tvAvailableMemoryValue,
      @NonNull SFProBodyMediumTextView tvChannelValue,
      @NonNull SFProBodyMediumTextView tvDeviceIdValue,
      @NonNull SFProBodyMediumTextView tvDeviceModelValue,
      @NonNull SFProBodyMediumTextView tvPhoneValue,
      @NonNull SFProBodyMediumTextView tvRongUserIdValue,
      @NonNull SFProBodyMediumTextView tvScreenInfoValue,
      @NonNull SFProBodyMediumTextView tvSystemVersionValue,
      @NonNull SFProBodyMediumTextView tvUserIdValue) {
    this.rootView = rootView;
    this.baseStatusBarView = baseStatusBarView;
    this.llServiceEnvironmentEntry = llServiceEnvironmentEntry;
    this.switchServiceEnvironment = switchServiceEnvironment;
    this.tvAppMemoryValue = tvAppMemoryValue;
    this.tvAvailableMemoryValue = tvAvailableMemoryValue;
    this.tvChannelValue = tvChannelValue;
    this.tvDeviceIdValue = tvDeviceIdValue;
    this.tvDeviceModelValue = tvDeviceModelValue;
    this.tvPhoneValue = tvPhoneValue;
    this.tvRongUserIdValue = tvRongUserIdValue;
    this.tvScreenInfoValue = tvScreenInfoValue;
    this.tvSystemVersionValue = tvSystemVersionValue;
    this.tvUserIdValue = tvUserIdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYuniDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYuniDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_about_yuni_device_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYuniDeviceInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_status_bar_view;
      View baseStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarView == null) {
        break missingId;
      }
      IncludeBackTitleToolbarBinding binding_baseStatusBarView = IncludeBackTitleToolbarBinding.bind(baseStatusBarView);

      id = R.id.ll_service_environment_entry;
      LinearLayout llServiceEnvironmentEntry = ViewBindings.findChildViewById(rootView, id);
      if (llServiceEnvironmentEntry == null) {
        break missingId;
      }

      id = R.id.switch_service_environment;
      SwitchCompat switchServiceEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (switchServiceEnvironment == null) {
        break missingId;
      }

      id = R.id.tv_app_memory_value;
      SFProBodyMediumTextView tvAppMemoryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMemoryValue == null) {
        break missingId;
      }

      id = R.id.tv_available_memory_value;
      SFProBodyMediumTextView tvAvailableMemoryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableMemoryValue == null) {
        break missingId;
      }

      id = R.id.tv_channel_value;
      SFProBodyMediumTextView tvChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelValue == null) {
        break missingId;
      }

      id = R.id.tv_device_id_value;
      SFProBodyMediumTextView tvDeviceIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdValue == null) {
        break missingId;
      }

      id = R.id.tv_device_model_value;
      SFProBodyMediumTextView tvDeviceModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModelValue == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      SFProBodyMediumTextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_rong_user_id_value;
      SFProBodyMediumTextView tvRongUserIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRongUserIdValue == null) {
        break missingId;
      }

      id = R.id.tv_screen_info_value;
      SFProBodyMediumTextView tvScreenInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenInfoValue == null) {
        break missingId;
      }

      id = R.id.tv_system_version_value;
      SFProBodyMediumTextView tvSystemVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemVersionValue == null) {
        break missingId;
      }

      id = R.id.tv_user_id_value;
      SFProBodyMediumTextView tvUserIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdValue == null) {
        break missingId;
      }

      return new AboutYuniDeviceInfoActivityBinding((LinearLayout) rootView, binding_baseStatusBarView, llServiceEnvironmentEntry, switchServiceEnvironment, tvAppMemoryValue, tvAvailableMemoryValue, tvChannelValue, tvDeviceIdValue, tvDeviceModelValue, tvPhoneValue, tvRongUserIdValue, tvScreenInfoValue, tvSystemVersionValue, tvUserIdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
