/*
 * Acts as a single Function1 callback for MirrorBannerFragment that does four jobs, picked by
 * mode. Modes 0 and 2 only stop the pull-to-refresh indicator. Mode 1 replaces the fragment's
 * banner list with the given list and shows the banner only when that list has items. Any other
 * mode stops the refresh, then rebuilds the floors container from a list of CardFloor. Each floor
 * with cards adds a header and a horizontal RecyclerView backed by a PhotoAdapter. Every branch
 * reads the fragment's binding, so the callback must only fire while the fragment's view exists.
 */
package com.app.yuni.mirror.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.activity.MirrorUiActions;
import androidx.viewbinding.ViewBinding;
import app.gallery.adapter.PhotoAdapter;
import app.idol.model.CardFloor;
import app.mirror.binding.IdolPageFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.app.yuni.filepicker.dialog.ClickActionListener;
import com.app.yuni.message.activity.DeferredAction;
import com.app.yuni.mirror.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoke returns Unit for every mode. Values other than 0, 1 and 2 all take the floor-building
 * branch.
 */
public final class FloorAdapterCallback implements Function1 {
    public final int mode;
    public final MirrorBannerFragment fragment;

    public FloorAdapterCallback(MirrorBannerFragment mirrorBannerFragment, int i) {
        this.mode = i;
        this.fragment = mirrorBannerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MirrorBannerFragment mirrorBannerFragment = this.fragment;
        switch (i) {
            case 0:
                ViewBinding viewBinding = mirrorBannerFragment.binding;
                // The binding is null once the fragment's view is gone, so this check throws if
                // the callback arrives after that.
                Intrinsics.checkNotNull(viewBinding);
                ((IdolPageFragmentBinding) viewBinding).refreshLayout.finishRefresh();
                return unit;
            case 1:
                List list = (List) obj;
                ArrayList arrayList = mirrorBannerFragment.bannerList;
                // The fragment's list is cleared before the copy so repeated loads replace the
                // banners instead of adding to them.
                arrayList.clear();
                Intrinsics.checkNotNull(list);
                arrayList.addAll(list);
                ViewBinding viewBinding2 = mirrorBannerFragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((IdolPageFragmentBinding) viewBinding2).banner.setDatas(arrayList);
                ViewBinding viewBinding3 = mirrorBannerFragment.binding;
                Intrinsics.checkNotNull(viewBinding3);
                ((IdolPageFragmentBinding) viewBinding3).banner.setVisibility(list.isEmpty() ? 8 : 0);
                return unit;
            case 2:
                ViewBinding viewBinding4 = mirrorBannerFragment.binding;
                Intrinsics.checkNotNull(viewBinding4);
                ((IdolPageFragmentBinding) viewBinding4).refreshLayout.finishRefresh();
                return unit;
            default:
                List list2 = (List) obj;
                ViewBinding viewBinding5 = mirrorBannerFragment.binding;
                Intrinsics.checkNotNull(viewBinding5);
                ((IdolPageFragmentBinding) viewBinding5).refreshLayout.finishRefresh();
                Intrinsics.checkNotNull(list2);
                ViewBinding viewBinding6 = mirrorBannerFragment.binding;
                Intrinsics.checkNotNull(viewBinding6);
                ViewGroup llFloorsContainer = ((IdolPageFragmentBinding) viewBinding6).llFloorsContainer;
                Intrinsics.checkNotNullExpressionValue(llFloorsContainer, "llFloorsContainer");
                // Clearing first means each load shows only the newest floors instead of stacking
                // them under the old ones.
                llFloorsContainer.removeAllViews();
                LayoutInflater from = LayoutInflater.from(mirrorBannerFragment.requireContext());
                for (CardFloor cardFloor : (List<CardFloor>) list2) {
                    // Floors with no cards are skipped whole, so no header or empty row appears
                    // for them.
                    if (!cardFloor.getCards().isEmpty()) {
                        // Inflating with attachToRoot false gives the header the container's
                        // layout params; the header is added by hand below, after its fields are
                        // filled in.
                        View inflate = from.inflate(R.layout.mirror_item_floor_header, llFloorsContainer, false);
                        ((TextView) inflate.findViewById(R.id.tvFloorTitle)).setText(cardFloor.getFloorTitle());
                        View findViewById = inflate.findViewById(R.id.tvAll);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                        // The "all" link hands the floor to ClickActionListener in mode 3, so each
                        // header's link is tied to its own floor.
                        findViewById.setOnClickListener(new ClickActionListener(3, mirrorBannerFragment, cardFloor));
                        TextView textView = (TextView) inflate.findViewById(R.id.tvFloorSubTitle);
                        textView.setText(cardFloor.getFloorSubtitle());
                        // An empty subtitle hides its text view (8 is GONE), so no blank gap is
                        // left under the title.
                        textView.setVisibility(cardFloor.getFloorSubtitle().length() == 0 ? 8 : 0);
                        llFloorsContainer.addView(inflate);
                        RecyclerView recyclerView = new RecyclerView(mirrorBannerFragment.requireContext());
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes the
                        // container's width and the height of its items.
                        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                        // The margins are 20dp at the start and 15dp at the top, turned into
                        // pixels. At density 3.0 that is 60px and 45px; the fraction is dropped by
                        // the int cast.
                        marginLayoutParams.setMargins((int) (20 * recyclerView.getResources().getDisplayMetrics().density), (int) (15 * recyclerView.getResources().getDisplayMetrics().density), 0, 0);
                        recyclerView.setLayoutParams(marginLayoutParams);
                        mirrorBannerFragment.requireContext();
                        // Orientation 0 is HORIZONTAL, not reversed, so each floor's cards scroll
                        // sideways.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mirrorBannerFragment.requireContext(), 0, false));
                        recyclerView.setClipToPadding(false);
                        // 2 is OVER_SCROLL_NEVER, which turns off the edge glow when a row is
                        // scrolled past its end.
                        recyclerView.setOverScrollMode(2);
                        PhotoAdapter photoAdapter = new PhotoAdapter(mirrorBannerFragment.idolName, new MirrorUiActions(8, mirrorBannerFragment), new DeferredAction(2, mirrorBannerFragment, cardFloor));
                        recyclerView.setAdapter(photoAdapter);
                        photoAdapter.setItems(cardFloor.getCards());
                        llFloorsContainer.addView(recyclerView);
                        // The footer shows only for floors with 5 or more cards, so a floor of 4
                        // gives false. The adapter is told to redraw only when the flag changes.
                        boolean z = cardFloor.getCards().size() >= 5;
                        if (photoAdapter.showFooter != z) {
                            photoAdapter.showFooter = z;
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return unit;
        }
    }
}
