/*
 * Shows a fixed list of feedback problem types and highlights the one at selectedIndex. The
 * constructor submits six string resource IDs and starts with nothing selected. Each bind compares
 * the row position with selectedIndex to set the checked state, text colour and tick icon. Taps go
 * to a ClickActionListener built from the value 13, the holder and this adapter.
 */
package app.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.binding.ItemFeedbackProblemTypeBinding;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.app.yuni.filepicker.dialog.ClickActionListener;
import com.app.yuni.mine.R;
import com.calvilia.xwidget.roundview.XRoundFrameLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * 反馈类型适配器
 */
public final class FeedbackTypeAdapter extends BaseQuickAdapter {
    /**
     * Set in the constructor to a function that ignores its argument and returns Unit.
     */
    @NonNull
    public final Function1 items;

    public FeedbackTypeAdapter() {
        super();

        this.items = position -> kotlin.Unit.INSTANCE;
        // 初始无选中项
        this.selectedIndex = -1;

        // Items are string resource IDs that setText(int) resolves at bind time. Their order is
        // both the display order and the position compared against selectedIndex.
        this.submitList(CollectionsKt.listOf(new Integer[]{R.string.mine_feedback_type_crash, R.string.mine_feedback_type_persona, R.string.mine_feedback_type_experience, R.string.mine_feedback_type_suggestion, R.string.mine_feedback_type_add_star, R.string.mine_feedback_type_other}));
    }

    /**
     * Set to 0 in the static block, while the constructor starts selectedIndex at -1, so it is not
     * the initial selection.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Holds the row position of the chosen type, or -1 for none. Changing it redraws nothing by
     * itself; affected rows must be rebound before the highlight moves.
     */
    public int selectedIndex;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final Context context, @NonNull final ViewGroup parent, final int viewType) {
        ItemFeedbackProblemTypeBinding binding = ItemFeedbackProblemTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final XRoundFrameLayout itemView = binding.getRoot();
        return new TypeViewHolder(itemView, binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @Nullable final Object data) {
        final @NonNull TypeViewHolder bh = (TypeViewHolder)holder;
        final Integer it = (Integer)data;

        ItemFeedbackProblemTypeBinding binding = bh.binding;
        if (it != null) {
            boolean isSelected;
            if (position == this.selectedIndex) {
                isSelected = true;
            } else {
                isSelected = false;
            }
            binding.getRoot().setChecked(isSelected);
            binding.tvType.setText(it);
            // Selected text is black and unselected text grey. Both colours are parsed from hex
            // strings on every bind.
            binding.tvType.setTextColor((isSelected) ? Color.parseColor("#000000") : Color.parseColor("#808080"));
            final View ivTypeSelected = binding.ivTypeSelected;
            ivTypeSelected.setVisibility((isSelected) ? View.VISIBLE : View.GONE);
            final View itemView = bh.itemView;
            // The listener is replaced on each bind and is given the holder, not a captured
            // position.
            itemView.setOnClickListener(new ClickActionListener(13, (Object)bh, (Object)this));
            return;
        }
    }

}
