/*
 * Binds energy pack cards. Each card shows the entity's token amount, a whole-number price, a
 * first-recharge tag, an icon picked by list position and a selected state. Taps on a card go to a
 * ClickDispatchListener built from the bound position, the value 3 and this adapter. The
 * constructor's TokenListCallback is kept in a public field.
 */
package app.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.EnergyPackItemBinding;
import app.membership.model.EnergyPackEntity;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.app.yuni.home.fragment.ClickDispatchListener;
import com.app.yuni.mine.R;
import com.app.yuni.mine.fragment.TokenListCallback;

/**
 * 能量卡 Adapter
 */
public final class EnergyAdapter extends BaseQuickAdapter {

    public final TokenListCallback fragment;

    public EnergyAdapter(TokenListCallback fragment) {
        this.fragment = fragment;
    }

    /**
     * Icons indexed by list position. Any position past the sixth entry reuses the last icon.
     */
    public static final int[] energyIcons = {
            R.drawable.mine_selector_ic_item_energy_lightning_one,
            R.drawable.mine_selector_ic_item_energy_lightning_sec,
            R.drawable.mine_selector_ic_item_energy_lightning_third,
            R.drawable.mine_selector_ic_item_energy_lightning_fourth,
            R.drawable.mine_selector_ic_item_energy_lightning_fifth,
            R.drawable.mine_selector_ic_item_energy_lightning_sixth
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@Nullable Context context, @NonNull ViewGroup parent, int viewType) {
        EnergyPackItemBinding binding = EnergyPackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EnergyViewHolder(binding.getRoot(), binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @Nullable Object data) {
        EnergyViewHolder energyHolder = (EnergyViewHolder) holder;
        EnergyPackItemBinding binding = energyHolder.binding;
        EnergyPackEntity entity = (EnergyPackEntity) data;

        if (entity == null) return;
        binding.tvAmount.setText("x" + entity.getTokenAmountOrZero());
        // 显示价格，price 为 null 时按 0 处理，取整后显示
        double priceRMB = entity.getPrice() != null ? entity.getPrice() : 0.0;
        // The cast truncates toward zero, so 29.9 shows as 29 and 0.5 shows as 0.
        int priceInYuan = (int) priceRMB;
        binding.tvPrice.setText(String.valueOf(priceInYuan));
        // 判断是否首充档位：firstRechargeOnly 为 true 且当前为选中状态时显示
        if (Boolean.TRUE.equals(entity.getFirstRechargeOnly()) && entity.isSelected()) {
            binding.tvTag.setVisibility(View.VISIBLE);
        } else {
            binding.tvTag.setVisibility(View.GONE);
        }
        // Example: position 2 gets the third icon and position 8 gets energyIcons[5]. The range
        // check also covers a negative position.
        binding.ivEnergy.setImageResource(position >= 0 && position < energyIcons.length ? energyIcons[position] : energyIcons[5]);
        // ViewGroup.setSelected also marks the children selected, so the selector icon set above
        // follows the card's state.
        binding.getRoot().setSelected(entity.isSelected());
        // The listener captures the position at bind time, so the index it dispatches is the one
        // from the last bind of this row.
        binding.getRoot().setOnClickListener(new ClickDispatchListener(position, 3, this));
    }
}
