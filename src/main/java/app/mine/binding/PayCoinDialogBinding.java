package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.mine.R;

/**
 * Holds the views of the pay sheet (layout mine_pay_coin_dialog): the Alipay and WeChat rows with
 * their radio buttons, the pay button, and the purchase-notes and help links.
 */
public final class PayCoinDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnPay;
  @NonNull
  public final LinearLayout llAlipay;
  @NonNull
  public final LinearLayout llWechat;
  @NonNull
  public final RadioButton rbAlipay;
  @NonNull
  public final RadioButton rbWechat;
  @NonNull
  public final TextView tvHelp;
  @NonNull
  public final TextView tvPurchaseNotes;
  private PayCoinDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPay,
      @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWechat,
      @NonNull RadioButton rbAlipay,
      @NonNull RadioButton rbWechat,
      @NonNull TextView tvHelp,
      @NonNull TextView tvPurchaseNotes) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvHelp = tvHelp;
    this.tvPurchaseNotes = tvPurchaseNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_pay_coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCoinDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_purchase_notes;
      TextView tvPurchaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseNotes == null) {
        break missingId;
      }

      return new PayCoinDialogBinding((LinearLayout) rootView, btnPay, llAlipay, llWechat, rbAlipay, rbWechat, tvHelp, tvPurchaseNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
