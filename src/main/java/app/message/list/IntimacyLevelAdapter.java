/*
 * Binds intimacy privilege entries into list rows that show a level label, a description, a lock
 * badge and a divider. onCreateViewHolder inflates the row binding into a LevelViewHolder, and
 * onBindViewHolder fills it from the entity, hiding the level label when it is empty. Unlocked
 * rows get darker text and no lock badge.
 */
package app.message.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.idol.chat.ImIntimacyPrivilegeEntity;
import app.message.binding.IntimacyPrivilegeItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.R;

public final class IntimacyLevelAdapter extends BaseQuickAdapter {
    /**
     * Position whose row may show the divider line; the line appears only if that row is also
     * unlocked.
     */
    public int lastIndex;

    @Override // com.chad.library.adapter4.BaseQuickAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object obj) {
        LevelViewHolder levelViewHolder = (LevelViewHolder) viewHolder;
        ImIntimacyPrivilegeEntity entity = (ImIntimacyPrivilegeEntity) obj;
        Intrinsics.checkNotNullParameter(levelViewHolder, "holder");
        IntimacyPrivilegeItemBinding binding = levelViewHolder.binding;
        // A null entity skips binding entirely, so the row keeps its previous content.
        if (entity == null) {
            return;
        }
        int visibility = 0;
        // Levels of 0 or below become null, so no label is formatted; e.g. level 3 gives the
        // formatted resource text, while level 0 gives an empty string.
        Integer level = Integer.valueOf(entity.getLevel());
        if (!(level.intValue() > 0)) {
            level = null;
        }
        String string = level != null ? viewHolder.itemView.getContext().getString(R.string.message_intimacy_detail_level_value, level.intValue()) : null;
        if (string == null) {
            string = "";
        }
        TextView levelText = binding.tvItemLevel;
        levelText.setText(string);
        View levelView = binding.tvItemLevel;
        // Visibility 8 is GONE and 0 is VISIBLE, so an empty level label takes no space.
        if (kotlin.text.StringsKt.isBlank(string)) {
            visibility = 8;
        }
        levelView.setVisibility(visibility);
        TextView descView = binding.tvItemDesc;
        String desc = entity.getPrivilegeDesc();
        // The description falls back to the privilege name, then to the code, whenever the
        // previous value is blank.
        if (kotlin.text.StringsKt.isBlank(desc)) {
            desc = entity.getPrivilegeName();
        }
        if (kotlin.text.StringsKt.isBlank(desc)) {
            desc = entity.getPrivilegeCode();
        }
        descView.setText(desc);
        binding.layoutLockState.setVisibility(entity.getUnlocked() ? 8 : 0);
        // Both colors are black; the unlocked one has the higher alpha, so locked text looks
        // faded.
        binding.tvItemDesc.setTextColor(entity.getUnlocked() ? Color.parseColor("#CC000000") : Color.parseColor("#4D000000"));
        binding.line.setVisibility(entity.getUnlocked() && position == this.lastIndex ? 0 : 8);
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        IntimacyPrivilegeItemBinding binding = IntimacyPrivilegeItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        LinearLayout linearLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        return new LevelViewHolder(linearLayout, binding);
    }
}
