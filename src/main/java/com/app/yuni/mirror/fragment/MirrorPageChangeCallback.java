/*
 * Keeps the mirror screen's friend strip in step with the ViewPager2 page. When a page is
 * selected, it looks up the friend at that index in MirrorFragment.friendItems, marks that
 * friend's id as selected in the friend adapter, and stores the friend's name as the ViewModel's
 * workId. It then scrolls the users RecyclerView so the selected friend sits a third of the way
 * across.
 */
package com.app.yuni.mirror.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import app.gallery.adapter.IdolAdapter;
import app.idol.model.MirrorUser;
import app.mirror.binding.MirrorFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.mirror.vm.MirrorViewModel;

public final class MirrorPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MirrorFragment fragment;

    public MirrorPageChangeCallback(MirrorFragment mirrorFragment) {
        this.fragment = mirrorFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        MirrorFragment mirrorFragment = this.fragment;
        // Nothing happens while ignorePageChange is set or when the page index is outside
        // friendItems, so the pager and the list can differ in size without an
        // IndexOutOfBoundsException.
        if (mirrorFragment.ignorePageChange || i < 0 || i >= mirrorFragment.friendItems.size()) {
            return;
        }
        MirrorUser mirrorUser = (MirrorUser) mirrorFragment.friendItems.get(i);
        IdolAdapter friendAdapter = mirrorFragment.getFriendAdapter();
        friendAdapter.selectedId = mirrorUser.getId();
        // A full redraw is needed because the adapter only has a selected id and cannot tell which
        // rows lost or gained the highlight.
        friendAdapter.notifyDataSetChanged();
        MirrorViewModel model = (MirrorViewModel) mirrorFragment.getViewModel();
        model.workId = mirrorUser.getName();
        ViewBinding viewBinding = mirrorFragment.binding;
        Intrinsics.checkNotNull(viewBinding);
        RecyclerView.LayoutManager layoutManager = ((MirrorFragmentBinding) viewBinding).rvUsers.getLayoutManager();
        // Only a LinearLayoutManager gives scrollToPositionWithOffset, so with any other layout
        // manager the strip is left where it is.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            ViewBinding viewBinding2 = mirrorFragment.binding;
            Intrinsics.checkNotNull(viewBinding2);
            // The offset is a third of the list's width. For example, a 900px wide list puts the
            // selected item's start 300px from the start edge.
            linearLayoutManager.scrollToPositionWithOffset(i, ((MirrorFragmentBinding) viewBinding2).rvUsers.getWidth() / 3);
        }
    }
}
