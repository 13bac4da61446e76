/*
 * Binds a list of MirrorUser rows to UserItemBinding views and marks the one whose id equals
 * selectedId. onCreateViewHolder inflates a row into an IdolViewHolder. onBindViewHolder sets the
 * name, a tinted selection frame and either the selected or the normal text style, then attaches a
 * click listener built from the holder, this adapter and the user. selectedId and selectionColor
 * are read on each bind, so a change shows only on rows bound after it.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.mirror.R;

import app.base.activity.MirrorUiActions;
import com.chad.library.adapter4.BaseQuickAdapter;
import androidx.core.graphics.drawable.DrawableCompat;
import app.idol.model.MirrorUser;
import app.mirror.binding.UserItemBinding;
import app.ui.theme.ThemeColors;
import util.CommonUtils2;

public final class IdolAdapter extends BaseQuickAdapter {
    public final MirrorUiActions listener;
    public long selectedId;
    public int selectionColor = ThemeColors.accentColor;

    public IdolAdapter(MirrorUiActions listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        MirrorUser user = (MirrorUser) data;
        IdolViewHolder viewHolder = (IdolViewHolder) holder;
        UserItemBinding binding = viewHolder.binding;
        if (user != null) {
            binding.tvName.setText(user.getName());
            View flSel = binding.flSel;
            Context context = binding.getRoot().getContext();
            Drawable background = binding.flSel.getBackground();
            // mutate() gives this row its own drawable state, so tinting it does not recolour
            // other users of the same resource; if the lookup returns null, the view keeps its
            // current background.
            Drawable drawable = CommonUtils2.getCompatDrawable(context, R.drawable.mirror_shape_idol_line);
            if (drawable != null) {
                background = drawable.mutate();
                DrawableCompat.setTint(background, selectionColor);
            }
            flSel.setBackground(background);
            // Both branches set the size, the bold flag and the visibility, so a recycled holder
            // never keeps the previous row's style; unit 2 is scaled pixels.
            if (user.getId() == selectedId) {
                binding.tvName.setTextSize(2, 16.0F);
                binding.tvName.getPaint().setFakeBoldText(true);
                binding.flSel.setVisibility(View.VISIBLE);
            } else {
                binding.tvName.setTextSize(2, 14.0F);
                binding.tvName.getPaint().setFakeBoldText(false);
                binding.flSel.setVisibility(View.GONE);
            }
            binding.tvName.invalidate();

            binding.getRoot().setOnClickListener(new ClickListener(viewHolder, this, user, 5));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UserItemBinding binding = UserItemBinding.inflate(inflater, parent, false);
        return new IdolViewHolder(binding);
    }
}
