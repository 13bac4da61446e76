/*
 * Lazy factory for the token recharge dialog. Type 0 builds the energy-pack adapter, whose item
 * callback is the selection handler; any other type opens the payment dialog for the selected
 * pack.
 */
package com.app.yuni.mine.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import app.mine.adapter.EnergyAdapter;
import com.app.yuni.libutil.ToastUtil;
import app.membership.model.EnergyPackEntity;

import java.util.List;

public final class TokenAdapterFactory implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final TokenRechargeDialogFragment fragment;

    public TokenAdapterFactory(TokenRechargeDialogFragment tokenRechargeDialogFragment, int type) {
        this.type = type;
        this.fragment = tokenRechargeDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Type 2 of TokenListCallback is its position-click branch, which moves the
                // selection.
                return new EnergyAdapter(new TokenListCallback(fragment, 2));
            default:
                TokenRechargeDialogFragment dialogFragment = this.fragment;
                List packs = dialogFragment.getEnergyPackAdapter().getItems();
                // getOrNull yields null when selectedPosition is outside the list, and then, as
                // with a null id, no dialog opens.
                EnergyPackEntity pack = (EnergyPackEntity) kotlin.collections.CollectionsKt.getOrNull(packs, dialogFragment.selectedPosition);
                if (pack != null) {
                    Long id = pack.getId();
                    if (id != null) {
                        long packId = id;
                        FragmentManager fragmentManager = dialogFragment.getChildFragmentManager();
                        VipCenterFragment payDialog = new VipCenterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("token_config_id", packId);
                        Double price = pack.getPrice();
                        // The price is written as the double followed by the yuan sign: 9.9 gives
                        // "9.9元", and a missing price gives "0.0元".
                        bundle.putString("price", (price != null ? price.doubleValue() : 0.0D) + "元");
                        bundle.putString("platform", "ANDROID");
                        payDialog.setArguments(bundle);
                        // The dialog is shown on this fragment's child fragment manager under a
                        // fixed tag.
                        ToastUtil.showDialog(fragmentManager, payDialog, "TokenRechargePayDialogFragment", false);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }


}
