/*
 * Routes a click from an item view to the callback for that item, and one class serves eight kinds
 * of click chosen by the type code. Each adapter builds a listener with its holder, its owner and
 * the bound item, then sets it on the item's root view. On a click, onClick casts the three stored
 * objects to the types its case expects and passes the item with its current adapter position. The
 * adapter position is read at click time, not at bind time, so it is still correct after items
 * move. When the holder has no position, the click is dropped.
 */
package app.gallery.adapter;

import android.view.View;

import app.base.activity.MirrorUiActions;
import app.filepicker.album.AlbumPickerActivity;
import app.home.adapter.AvatarAdapter;
import app.home.adapter.AvatarViewHolder;
import app.idol.model.GalleryFilterType;
import app.idol.model.GalleryFriendItem;
import app.idol.model.MirrorUser;
import app.media.picker.MediaPickerCallback;
import app.message.holder.TextTtsPayload;
import app.message.holder.TextTtsViewHolder;
import permission.AudioPermissionHelper;

import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.mirror.entity.GalleryDetailItem;
import com.app.yuni.mirror.entity.MirrorPhoto;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The type code passed to the constructor must match the types of the three objects, or the casts
 * in onClick throw ClassCastException.
 */
public final class ClickListener implements View.OnClickListener {
    // 0-5: list item clicks, 6: text TTS playback, 7: avatar click, other: remove picked media
    public final int type;
    /**
     * What this holds depends on the type code: a view holder for cases 0 to 7, or a media picker
     * callback in the default case.
     */
    public final Object holder;
    /**
     * The adapter or function that receives the click; it is the clicked message in case 6 and the
     * media entity in the default case.
     */
    public final Object owner;
    /**
     * The bound item for cases 0 to 6, the avatar adapter in case 7, and the album picker activity
     * in the default case.
     */
    public final Object data;

    /**
     * The argument order is holder, owner, data, type, which differs from the order the fields are
     * declared in.
     */
    public ClickListener(Object obj, Object obj2, Object obj3, int i2) {
        this.type = i2;
        this.holder = obj;
        this.owner = obj2;
        this.data = obj3;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                // This Kotlin null check throws if the view has no context; the context is not
                // used after the check.
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition = ((GalleryPhotoHolder) this.holder).getBindingAdapterPosition();
                // A position of -1 is RecyclerView.NO_POSITION, which means the holder is no
                // longer bound, for example while a removal is pending. The click is ignored so
                // the handler never gets a stale position.
                if (bindingAdapterPosition != -1) {
                    ((GalleryPhotoAdapter) this.owner).clickHandler.invoke((GalleryDetailItem) this.data, bindingAdapterPosition);
                    break;
                }
                break;
            }
            case 1: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition2 = ((TabHolder) this.holder).getBindingAdapterPosition();
                if (bindingAdapterPosition2 != -1) {
                    ((kotlin.jvm.functions.Function2) this.owner).invoke((GalleryFilterType) this.data, bindingAdapterPosition2);
                    break;
                }
                break;
            }
            case 2: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition3 = ((PhotoHolder) this.holder).getBindingAdapterPosition();
                if (bindingAdapterPosition3 != -1) {
                    ((PhotoAdapter) this.owner).clickHandler.invoke((MirrorPhoto) this.data, bindingAdapterPosition3);
                    break;
                }
                break;
            }
            case 3: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition4 = ((ItemHolder) this.holder).getBindingAdapterPosition();
                if (bindingAdapterPosition4 != -1) {
                    ((MirrorPhotoAdapter) this.owner).listener.invoke((MirrorPhoto) this.data, bindingAdapterPosition4);
                    break;
                }
                break;
            }
            case 4: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition5 = ((PhotoViewHolder) this.holder).getBindingAdapterPosition();
                if (bindingAdapterPosition5 != -1) {
                    ((ImageAdapter) this.owner).listener.invoke((GalleryFriendItem) this.data, bindingAdapterPosition5);
                    break;
                }
                break;
            }
            case 5: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition6 = ((IdolViewHolder) this.holder).getBindingAdapterPosition();
                if (bindingAdapterPosition6 != -1) {
                    ((IdolAdapter) this.owner).listener.invoke((MirrorUser) this.data, bindingAdapterPosition6);
                    break;
                }
                break;
            }
            case 6: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                MirrorUiActions mirrorUiActions = ((TextTtsViewHolder) this.holder).playbackListener;
                // The holder's playback listener may be unset, and then the click does nothing.
                if (mirrorUiActions != null) {
                    mirrorUiActions.invoke((UiMessage) this.owner, (TextTtsPayload) this.data);
                    break;
                }
                break;
            }
            case 7: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                int bindingAdapterPosition7 = ((AvatarViewHolder) this.holder).getBindingAdapterPosition();
                if (bindingAdapterPosition7 != -1) {
                    ((kotlin.jvm.functions.Function2) this.owner).invoke(((AvatarAdapter) this.data).getItems().get(bindingAdapterPosition7), Integer.valueOf(bindingAdapterPosition7));
                    break;
                }
                break;
            }
            default: {
                AtomicLong lastClick = AudioPermissionHelper.lastClickTime;
                Intrinsics.checkNotNullExpressionValue(view.getContext(), "getContext(...)");
                ((MediaPickerCallback) this.holder).removeMedia((MediaEntity) this.owner);
                AlbumPickerActivity albumPickerActivity = (AlbumPickerActivity) this.data;
                albumPickerActivity.refreshCurrentFragment();
                albumPickerActivity.updateSelectionBar();
                break;
            }
        }
    }
}
