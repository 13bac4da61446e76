package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorUiActions;
import app.image.ImageTransformProvider;
import app.mirror.binding.PhotoItemBinding;
import app.mirror.binding.PhotoMoreBinding;
import app.util.HashUtils;

import com.app.yuni.message.activity.DeferredAction;
import com.app.yuni.mirror.entity.MirrorPhoto;
import com.calvilia.xwidget.roundview.XRoundImageView;

import java.util.List;

/**
 * Photo list with an optional footer row at the end.
 */
public final class PhotoAdapter extends na.a_2 {

    public final MirrorUiActions clickHandler;
    public final DeferredAction actionListener;
    public boolean showFooter;

    public PhotoAdapter(String str, MirrorUiActions mirrorUiActions, DeferredAction iMirrorPhotoAction) {
        super();

        bi.f.f(str, "name");
        this.clickHandler = mirrorUiActions;
        this.actionListener = iMirrorPhotoAction;
    }

    // One extra footer item when showFooter is set and the list is not empty
    @Override
    public final int b(List list) {
        bi.f.f(list, "items");
        // With 5 photos this gives 6 when the footer is on and 5 when it is off. An empty list
        // gives 0, so the footer never shows alone.
        return list.isEmpty() ? 0 : (this.showFooter ? 1 : 0) + list.size();
    }

    @Override
    public final int c(int i2, List list) {
        bi.f.f(list, "list");
        // Uses getItemCount rather than the list, so the footer is the last adapter position. View
        // type 1 must match f.
        return (this.showFooter && i2 == getItemCount() - 1) ? 1 : 0;
    }

    @Override
    public final void d(RecyclerView.ViewHolder viewHolder, int i2, Object obj) {
        MirrorPhoto photo = (MirrorPhoto) obj;
        bi.f.f(viewHolder, "holder");
        if (viewHolder instanceof PhotoHolder) {
            // A null photo binds nothing.
            if (photo != null) {
                PhotoItemBinding binding = ((PhotoHolder) viewHolder).binding;
                {
                    Context context = binding.getRoot().getContext();
                    bi.f.e(context, "getContext(...)");
                    String coverUrl = photo.getCoverUrl();
                    // A null cover URL is loaded as empty text.
                    if (coverUrl == null) coverUrl = "";
                    XRoundImageView xRoundImageView = binding.ivPhoto;
                    bi.f.e(xRoundImageView, "ivPhoto");
                    com.bumptech.glide.j_2 requestManager = com.bumptech.glide.a_2.c(context).f(context);
                    bi.f.e(requestManager, "with(...)");
                    com.bumptech.glide.h_2 request = requestManager.o(coverUrl);
                    Context context2 = xRoundImageView.getContext();
                    request.w(HashUtils.loadOptions(context2, "getContext(...)", context2, requestManager, "load(...)")).B(ImageTransformProvider.transition()).x(xRoundImageView);
                    binding.tvTitle.setText(photo.getContent());
                    binding.tvTag.setText(photo.getFootnote());
                    View root = binding.getRoot();
                    bi.f.e(root, "getRoot(...)");
                    root.setOnClickListener(new ClickListener((PhotoHolder) viewHolder, this, photo, 2));
                    return;
                }

            }
        } else if (viewHolder instanceof FooterHolder) {
            View root = ((FooterHolder) viewHolder).binding.getRoot();
            bi.f.e(root, "getRoot(...)");
            root.setOnClickListener(new androidx.appcompat.app.c_2(8, this));
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder f(Context context, ViewGroup viewGroup, int i2) {
        bi.f.f(viewGroup, "parent");
        // 1 is the footer type returned by c; any other type gets a photo row.
        if (i2 == 1) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            PhotoMoreBinding inflate = PhotoMoreBinding.inflate(from, viewGroup, false);
            bi.f.e(inflate, "inflate(...)");
            return new FooterHolder(inflate);
        }
        LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
        PhotoItemBinding inflate2 = PhotoItemBinding.inflate(from2, viewGroup, false);
        bi.f.e(inflate2, "inflate(...)");
        return new PhotoHolder(inflate2);
    }
}
