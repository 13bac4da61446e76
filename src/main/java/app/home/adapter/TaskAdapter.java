package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yuni.filepicker.dialog.ClickActionListener;
import com.app.yuni.home.R;
import com.chad.library.adapter4.BaseQuickAdapter;

import app.home.binding.DailyTaskItemBinding;
import app.home.data.DailyTaskItemEntity;
import app.home.data.DailyTaskOverviewEntity;

import kotlin.jvm.functions.Function2;

public final class TaskAdapter extends BaseQuickAdapter {

    public DailyTaskOverviewEntity task;
    public final Function2 listener;

    public TaskAdapter(Function2 listener) {
        this.listener = listener;
    }

    /**
     * Always clears the click listener, so a recycled row never keeps an earlier item's action.
     * Only the pending state sets one again afterwards.
     */
    public static void applyActionButton(DailyTaskItemBinding binding, String text, boolean enabled, int backgroundRes, int textColor) {
        binding.tvTaskAction.setText(text);
        binding.tvTaskAction.setEnabled(enabled);
        binding.tvTaskAction.setBackgroundResource(backgroundRes);
        binding.tvTaskAction.setTextColor(textColor);
        binding.tvTaskAction.setOnClickListener(null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        DailyTaskItemEntity item = (DailyTaskItemEntity) data;
        DailyTaskItemBinding binding = holder.binding;

        if (item == null) {
            return;
        }

        Context context = binding.getRoot().getContext();

        binding.tvTaskName.setText(item.getTaskDescription());

        String taskDescription = item.getTaskRuleDetailDescription();
        CharSequence spanned = taskDescription;
        // Highlight the text from the first '+' to the end
        int plusIndex = kotlin.text.StringsKt.indexOf(taskDescription, '+', 0, false);
        // A negative index means no '+', and the text is shown without a span.
        if (plusIndex >= 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(taskDescription);
            int plusColor = Color.parseColor("#FE35A9");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(plusColor);
            int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            // The span ends at the text length, so everything after the '+' is colored.
            spannableStringBuilder.setSpan(colorSpan, plusIndex, taskDescription.length(), flag);
            spanned = spannableStringBuilder;
        }
        binding.tvTaskDescription.setText(spanned);

        // Checked before the plain completed case. Otherwise a mandatory completed task would show
        // the "done" label instead of "tomorrow".
        if (item.getCompleted() && item.getMandatory()) {
            String tomorrow = context.getString(R.string.home_page_task_action_tomorrow);
            applyActionButton(binding, tomorrow, false,
                    R.drawable.home_shape_task_btn_complete_bg,
                    Color.parseColor("#4D000000"));
            return;
        }

        if (item.getCompleted()) {
            String done = context.getString(R.string.home_page_task_action_done);
            applyActionButton(binding, done, false,
                    R.drawable.home_shape_task_btn_complete_bg,
                    Color.parseColor("#4D000000"));
            return;
        }

        String doText = context.getString(R.string.home_page_task_action_do);
        applyActionButton(binding, doText, true,
                R.drawable.home_shape_task_btn_bg,
                0xFFFFFFFF);

        // Must come after applyActionButton, which clears the listener. Only tasks not yet
        // completed get one.
        binding.tvTaskAction.setOnClickListener(new ClickActionListener(10, this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        DailyTaskItemBinding itemBinding = DailyTaskItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        LinearLayout itemView = itemBinding.getRoot();
        return new TaskViewHolder(itemView, itemBinding);
    }

}
