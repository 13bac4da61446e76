package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yuni.mine.R;

/**
 * Holds the views of the token recharge sheet (layout mine_energy_recharge_dialog): the balance,
 * the grid of energy packs, the pay button, and the purchase-notes and help links.
 */
public final class EnergyRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnPay;
  @NonNull
  public final RecyclerView rvEnergyPacks;
  @NonNull
  public final TextView tvEnergyBalance;
  @NonNull
  public final TextView tvHelp;
  @NonNull
  public final TextView tvPurchaseNotes;
  private EnergyRechargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPay,
      @NonNull RecyclerView rvEnergyPacks,
      @NonNull TextView tvEnergyBalance,
      @NonNull TextView tvHelp,
      @NonNull TextView tvPurchaseNotes) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.rvEnergyPacks = rvEnergyPacks;
    this.tvEnergyBalance = tvEnergyBalance;
    this.tvHelp = tvHelp;
    this.tvPurchaseNotes = tvPurchaseNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_energy_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyRechargeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.rv_energy_packs;
      RecyclerView rvEnergyPacks = ViewBindings.findChildViewById(rootView, id);
      if (rvEnergyPacks == null) {
        break missingId;
      }

      id = R.id.tv_energy_balance;
      TextView tvEnergyBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyBalance == null) {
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

      return new EnergyRechargeDialogBinding((LinearLayout) rootView, btnPay, rvEnergyPacks, tvEnergyBalance, tvHelp, tvPurchaseNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
