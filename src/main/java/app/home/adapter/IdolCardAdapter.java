package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.app.yuni.home.R;

import kotlin.jvm.functions.Function2;
import app.home.binding.AddIdolCurveItemBinding;
import app.home.data.IdolEntity;
import util.CommonUtils2;

import java.util.List;

/**
 * Idol card adapter whose items repeat endlessly.
 */
public final class IdolCardAdapter extends BaseQuickAdapter<IdolEntity, RecyclerView.ViewHolder> {

    public static final int INITIAL_POSITION = 0;
    public Function2 helper;

    /**
     * An empty list yields zero positions. Any other list yields Integer.MAX_VALUE positions, all
     * mapped back by getLoopItem.
     */
    @Override
    public final int getItemCount(List itemList) {
        if (itemList.isEmpty()) {
            return 0;
        }
        // Effectively endless; positions wrap around the source list.
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, IdolEntity data) {
        IdolCardViewHolder holder = (IdolCardViewHolder) viewHolder;
        AddIdolCurveItemBinding binding = holder.binding;

        IdolEntity idol = getLoopItem(i);
        if (idol == null) {
            return;
        }
        Context context = binding.getRoot().getContext();
        binding.ivEnter.setVisibility(View.GONE);
        binding.ivSelect.setVisibility(View.GONE);
        binding.tvBrand.setText(context.getString(R.string.home_add_idol_welcome_brand));
        // Falls back to the nickname when kotlin.text.h_2.X holds for the name.
        String idolName = kotlin.text.StringsKt.isBlank(idol.getName()) ? idol.getNickname() : idol.getName();
        if (kotlin.text.StringsKt.isBlank(idolName)) {
            idolName = "";
        }
        // Names over four characters are cut, e.g. "Alexander" shows as "Alex...".
        if (idolName.length() > 4) {
            idolName = idolName.substring(0, 4) + "...";
        }
        binding.tvIdolName.setText(idolName);

        binding.getRoot().setOnClickListener(view -> {
            // A tap at a stale position or on a missing item is ignored; the helper is optional.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            if (bindingAdapterPosition == -1) {
                return;
            }
            IdolEntity item = getLoopItem(bindingAdapterPosition);
            if (item != null && helper != null) {
                helper.invoke(bindingAdapterPosition, item);
            }
        });

        String avatarUrl = kotlin.text.StringsKt.trim(idol.getAvatarUrl()).toString();
        AppCompatImageView imageView = binding.ivAvatar;

        com.bumptech.glide.RequestManager glideRequests = com.bumptech.glide.Glide.with(context);
        RequestOptions options = CommonUtils2.getBitmapTransformOptions(imageView);
        com.bumptech.glide.RequestBuilder request = glideRequests.load(avatarUrl != null ? avatarUrl : "").apply(options);
        Context imageContext = imageView.getContext();

        request
                .error(CommonUtils2.buildGlideRequest(glideRequests, imageContext, options))
                .into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        AddIdolCurveItemBinding itemBinding = AddIdolCurveItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        FrameLayout itemView = itemBinding.getRoot();
        return new IdolCardViewHolder(itemView, itemBinding);
    }

    /**
     * Maps any adapter position onto the source list. The double modulo keeps negative positions
     * in range: i = -1 with 3 items gives index 2.
     */
    public final IdolEntity getLoopItem(int i) {
        if (getItems().isEmpty()) {
            return null;
        }
        List<IdolEntity> sourceItems = getItems();
        int sourceSize = sourceItems.size();
        int index = ((i % sourceSize) + sourceSize) % sourceSize;
        return sourceItems.get(index);
    }

    /**
     * 根据 idolId 查找在 RecyclerView 中的位置
     */
    public final int findPositionById(long idolId) {
        // With no items there is nothing to center on.
        if (getItems().isEmpty()) {
            return INITIAL_POSITION;
        }
        List<IdolEntity> sourceItems = getItems();
        int index = -1;
        for (int i = 0; i < sourceItems.size(); i++) {
            if (sourceItems.get(i).getId() == idolId) {
                index = i;
                break;
            }
        }

        // An unknown id falls back to the first item.
        int target = index >= 0 ? index : 0;
        int sourceSize = sourceItems.size();
        // Starts near the middle so the user can scroll both ways. With 4 items, 1073741823 % 4 =
        // 3, so target 0 maps to 1073741820, which getLoopItem resolves to index 0.
        int center = Integer.MAX_VALUE / 2;
        int centeredDirection = ((center % sourceSize) + sourceSize) % sourceSize;
        return center - centeredDirection + target;
    }

}
