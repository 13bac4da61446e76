/*
 * Binds membership benefit rows. onCreateViewHolder inflates the benefit row layout and wraps it
 * with its binding in a BenefitViewHolder. onBindViewHolder then writes the item's benefit name,
 * non-member label and member label into that row's three text views.
 */
package app.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.membership.model.MembershipBenefitEntity;
import app.mine.binding.ItemVipPrivilegeBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 会员权益 Adapter
 */
public final class BenefitAdapter extends BaseQuickAdapter {
    public BenefitAdapter() {
        super();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final Context context, @NonNull final ViewGroup parent, final int viewType) {
        final ItemVipPrivilegeBinding binding = ItemVipPrivilegeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final LinearLayout itemView = binding.getRoot();
        return new BenefitViewHolder(itemView, binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @Nullable final Object data) {
        // Both casts rely on onCreateViewHolder returning only BenefitViewHolder and on the
        // submitted list holding MembershipBenefitEntity values; any other type throws
        // ClassCastException.
        final @NonNull BenefitViewHolder bh = (BenefitViewHolder)holder;
        final MembershipBenefitEntity it = (MembershipBenefitEntity)data;

        ItemVipPrivilegeBinding binding = bh.binding;
        // A null item returns before any text is set, so a recycled row keeps the labels it showed
        // last.
        if (it == null) return;
        TextView tvBenefitName = binding.tvBenefitName;
        String benefitName = it.getBenefitName();
        // A null string becomes empty text, so a recycled row never keeps the previous item's
        // name.
        tvBenefitName.setText((benefitName != null) ? benefitName : "");
        TextView tvNonMember = binding.tvNonMember;
        String nonMemberLabel = it.getNonMemberLabel();
        tvNonMember.setText((nonMemberLabel != null) ? nonMemberLabel : "");
        TextView tvMember = binding.tvMember;
        String memberLabel = it.getMemberLabel();
        tvMember.setText((memberLabel != null) ? memberLabel : "");
    }
}
