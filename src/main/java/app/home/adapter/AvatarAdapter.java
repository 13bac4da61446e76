/*
 * Shows one circular avatar per HomeFriendItemEntity, marks the item whose idol id equals
 * selectedId, and shows a flash halo on items that have a flash message but are not selected. A
 * full bind loads the avatar with Glide and attaches a click listener. A partial bind with the
 * "selection_state" or "flash_state" payload only refreshes the check mark and the halo.
 * setSelectedId changes the selection and notifies just the old and new rows with
 * "selection_state", so their avatars are not reloaded. Stable ids come from the idol id, so idol
 * ids in the list must be distinct.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.gallery.adapter.ClickListener;
import app.home.binding.ItemIdolTabBinding;
import app.home.data.HomeFriendItemEntity;
import app.util2.CommonUtils2;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.app.yuni.home.fragment.HomeLabelHandler;
import com.calvilia.xwidget.roundview.XCircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class AvatarAdapter extends BaseQuickAdapter<HomeFriendItemEntity, AvatarViewHolder> {
    public final HomeLabelHandler onClick;
    /**
     * Idol id of the checked item. It starts at 0, so an item whose idol id is 0 shows as selected
     * before setSelectedId is ever called.
     */
    public long selectedId;

    public AvatarAdapter(HomeLabelHandler onClick) {
        this.onClick = onClick;
        // Set in the constructor because RecyclerView rejects changes to this flag once the
        // adapter has registered observers.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public final AvatarViewHolder onCreateViewHolder(android.content.Context context, @NonNull ViewGroup parent, int viewType) {
        ItemIdolTabBinding binding = ItemIdolTabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AvatarViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(AvatarViewHolder holder, int position, HomeFriendItemEntity entity) {
        ItemIdolTabBinding binding = holder.binding;
        if (entity != null) {
            boolean selected = entity.getIdolId() == selectedId;
            boolean hasFlash = entity.getHasFlashMessage();
            HomeLabelHandler onClick = this.onClick;
            binding.flChecked.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The halo is shown only for a flash message on an unselected item; a selected item
            // with a flash message shows the check mark and no halo.
            binding.vFlashHalo.setFlashActive(hasFlash && !selected);
            Context imageContext = binding.getRoot().getContext();
            String avatarUrl = entity.getIdolAvatarUrl();
            XCircleImageView ivAvatar = binding.ivAvatar;
            com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(imageContext);
            RequestOptions options = CommonUtils2.avatarOptions(ivAvatar);
            // A null URL is passed to Glide as an empty string instead.
            com.bumptech.glide.RequestBuilder request = glide.load(avatarUrl == null ? "" : avatarUrl).apply(options);
            Context avatarContext = ivAvatar.getContext();
            // The error request is built from the same avatar options, so the fallback thumbnail
            // is styled like the avatar.
            request.error(CommonUtils2.avatarThumbnail(glide, avatarContext, options)).into(ivAvatar);
            View root = binding.getRoot();
            AvatarAdapter adapter = holder.adapter;
            // The listener is rebuilt on every full bind, so it always refers to this holder and
            // its adapter.
            root.setOnClickListener(new ClickListener(holder, onClick, adapter, 7));
        }
    }

    @Override
    public final void onBindViewHolder(AvatarViewHolder holder, int position, HomeFriendItemEntity entity, List<? extends Object> payloads) {
        // Either payload refreshes both the check mark and the halo; any other payload list,
        // including an empty one, falls through to the full bind with its image load.
        if (payloads.contains("selection_state") || payloads.contains("flash_state")) {
            if (entity != null) {
                boolean selected = entity.getIdolId() == selectedId;
                boolean hasFlash = entity.getHasFlashMessage();
                ItemIdolTabBinding binding = holder.binding;
                binding.flChecked.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                binding.vFlashHalo.setFlashActive(hasFlash && !selected);
            }
        } else {
            onBindViewHolder(holder, position, entity);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The idol id doubles as the stable id, which setHasStableIds(true) in the constructor
        // relies on.
        return ((HomeFriendItemEntity) getItems().get(position)).getIdolId();
    }

    /**
     * Does nothing when the id is unchanged. For example, with idol ids [5, 8, 9] and selectedId
     * 5, setSelectedId(9) finds oldIndex 0 and newIndex 2 and refreshes only rows 0 and 2. An id
     * that is not in the list leaves its index at -1, so only the other row is notified.
     */
    public final void setSelectedId(long newSelectedId) {
        if (selectedId != newSelectedId) {
            List<HomeFriendItemEntity> list = (List<HomeFriendItemEntity>) this.getItems();

            // 找到旧位置
            int oldIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIdolId() == selectedId) {
                    oldIndex = i;
                    break;
                }
            }

            // 找到新位置
            int newIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIdolId() == newSelectedId) {
                    newIndex = i;
                    break;
                }
            }

            // 更新 ID
            selectedId = newSelectedId;

            if (oldIndex >= 0) {
                notifyItemChanged(oldIndex, "selection_state");
            }
            if (newIndex >= 0) {
                notifyItemChanged(newIndex, "selection_state");
            }
        }
    }
}
