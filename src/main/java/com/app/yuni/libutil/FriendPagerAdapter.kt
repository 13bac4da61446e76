package com.app.yuni.libutil

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.idol.model.MirrorFriendItemEntity
import com.app.yuni.mirror.fragment.MirrorBannerFragment

/**
 * Pages of the mirror tab: one idol page (MirrorBannerFragment) per friend, in list order. The
 * page reads its idol from the "idol_id" and "idol_name" arguments.
 */
class FriendPagerAdapter(
    fragment: Fragment,
    private val friends: List<MirrorFriendItemEntity>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = friends.size

    override fun createFragment(position: Int): Fragment {
        val friend = friends[position]
        return MirrorBannerFragment().apply {
            arguments = Bundle().apply {
                putLong("idol_id", friend.idolId)
                putString("idol_name", friend.idolName)
            }
        }
    }
}
