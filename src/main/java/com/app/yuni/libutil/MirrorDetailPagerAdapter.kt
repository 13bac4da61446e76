package com.app.yuni.libutil

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.idol.model.GalleryFilterType
import com.app.yuni.mirror.activity.MirrorGalleryDetailActivity
import com.app.yuni.mirror.fragment.MirrorGalleryFragment

/**
 * Pages of the gallery detail screen: one MirrorGalleryFragment per album type in the activity's
 * items (filled with GalleryFilterType by MirrorDetailCallback), in list order. The page reads
 * its type from "type_code" and "type_title" and its idol from "idol_id".
 */
class MirrorDetailPagerAdapter(
    private val activity: MirrorGalleryDetailActivity,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = activity.items.size

    override fun createFragment(position: Int): Fragment {
        val type = (activity.items as List<*>)[position] as GalleryFilterType
        val idolId = activity.idolId
        return MirrorGalleryFragment().apply {
            arguments = Bundle().apply {
                putString("type_code", type.name)
                putString("type_title", type.title)
                putLong("idol_id", idolId)
            }
        }
    }
}
