/*
 * Handles the personality-info result for IdolCardFragment, with the branch chosen by the kind
 * given at construction. Kind 0 logs the error and posts a task carrying the fragment and the
 * error to the host activity's UI thread. Any other kind binds an IdolPersonalityEntity to the
 * card: title, description, cover image and tags split over two rows. The binding branch reads the
 * fragment's binding field and calls requireContext, so the fragment must still be attached.
 */
package com.app.yuni.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import app.home.binding.HomeIdolProfileYuniFragmentBinding;
import app.home.data.IdolPersonalityEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import imaging.ImageTransformProvider;

import com.core.base.ktx.AppLogger;
import com.calvilia.xwidget.roundview.XRoundImageView;

public final class IdolProfileYuniCallback implements Function1 {
    public final int kind;
    public final IdolCardFragment owner;

    public IdolProfileYuniCallback(IdolCardFragment idolCardFragment, int kind) {
        this.kind = kind;
        this.owner = idolCardFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        IdolCardFragment idolCardFragment = this.owner;
        switch (kind) {
            case 0: {
                String error = (String) obj;
                // A null error is logged as an empty string, together with the fragment's idolId.
                AppLogger.logError(idolCardFragment, "IdolProfileYuniFragment 获取个性化信息失败，idolId=" + idolCardFragment.getIdolId() + ", error=" + (error == null ? "" : error));
                Activity hostActivity = idolCardFragment.getActivity();
                // A detached fragment has no host activity, so nothing is posted. runOnUiThread
                // lets this run from any thread.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new androidx.activity.p_2(14, idolCardFragment, error));
                }
                return Unit.INSTANCE;
            }
            default: {
                IdolPersonalityEntity idolPersonalityEntity = (IdolPersonalityEntity) obj;
                idolCardFragment.setTagsBound(true);
                ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).tvCardTitle.setText(idolPersonalityEntity.getName());
                ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).tvCardDescription.setText(idolPersonalityEntity.getDescription());
                Context context = idolCardFragment.requireContext();
                String coverUrl = idolPersonalityEntity.getCoverUrl();
                XRoundImageView xRoundImageView = ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).ivCardAvatar;
                // requireContext throws IllegalStateException if the fragment has no context, so a
                // result that arrives after detach fails here.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
                // A null cover URL is loaded as an empty string. The image is fit-centered, every
                // variant is cached on disk, and the shared default transition is used.
                com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(coverUrl == null ? "" : coverUrl);
                Context avatarContext = xRoundImageView.getContext();
                requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).transition(ImageTransformProvider.defaultTransition()).into(xRoundImageView);
                ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).llFirstTagRow.removeAllViews();
                ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).llSecondTagRow.removeAllViews();
                // Both rows are cleared before the check, so a repeated result does not duplicate
                // tags and an empty tag list leaves both rows empty.
                if (!idolPersonalityEntity.getTags().isEmpty()) {
                    // The first row takes the larger half of the tags
                    int size = (idolPersonalityEntity.getTags().size() + 1) / 2;
                    LinearLayout firstTagRow = ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).llFirstTagRow;
                    idolCardFragment.addTagViews(firstTagRow, idolPersonalityEntity.getTags().subList(0, size));
                    // Example: 5 tags give size 3, so the rows hold 3 and 2 tags. With 1 tag, size
                    // equals the count and the second row stays empty.
                    if (size < idolPersonalityEntity.getTags().size()) {
                        LinearLayout secondTagRow = ((HomeIdolProfileYuniFragmentBinding) idolCardFragment.binding).llSecondTagRow;
                        idolCardFragment.addTagViews(secondTagRow, idolPersonalityEntity.getTags().subList(size, idolPersonalityEntity.getTags().size()));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
