/*
 * Fills a profile card from the IdolPageInfoEntity passed in the arguments, and requests the
 * idol's personality when an idol id is present. loadData binds the card first, then subscribes to
 * the repository request through IdolProfileYuniCallback instances for this fragment, with
 * selector 0 passed into the request and selector 1 as the observer. The tagsBound flag, checked
 * by bindCard and reset in onDestroyView, decides whether the card is bound again. addTagViews
 * turns a list of strings into styled tag chips inside a row.
 */
package com.app.yuni.home.fragment

import androidx.lifecycle.asLiveData
import android.os.Build
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.home.binding.HomeIdolProfileYuniFragmentBinding as HomeIdolProfileCardFragmentBinding
import com.bumptech.glide.Glide
import com.app.yuni.common.font.SFProBodySmallTextView
import com.app.yuni.home.R
import com.app.yuni.home.entity.IdolPageInfoEntity
import com.app.yuni.home.vm.IdolViewModel
import app.tools.AppUtils

class IdolCardFragment : HiltFragmentBaseSecond<HomeIdolProfileCardFragmentBinding, IdolViewModel>() {

    /**
     * While true, bindCard returns without touching the views; onDestroyView sets it back to false
     * so a new view is bound again.
     */
    var tagsBound = false

    override fun initListener() {}

    /**
     * A missing argument yields 0, which loadData treats as no idol and uses to skip the request.
     */
    val idolId: Long by lazy {
        arguments?.getLong("extra_idol_profile_idol_id") ?: 0L
    }

    override fun initView(binding: HomeIdolProfileCardFragmentBinding) {
    }

    fun getIdolPageInfo(): IdolPageInfoEntity? {
        // API 33 and above use the typed lookup; older versions cast with as?, so a value of
        // another type gives null instead of an exception.
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_page_info", IdolPageInfoEntity::class.java)
        } else {
            arguments?.getSerializable("extra_page_info") as? IdolPageInfoEntity
        }
    }

    fun bindCard() {
        if (tagsBound) return
        val info = getIdolPageInfo() ?: return
        val b = binding!!
        // A blank name falls back to nickname, and a blank description falls back to introduction.
        b.tvCardTitle.text = info.name.ifBlank { info.nickname }
        b.tvCardDescription.text = info.description.ifBlank { info.introduction }
        val context = requireContext()
        Glide.with(context).load(info.avatarUrl).into(b.ivCardAvatar)
        b.llFirstTagRow.removeAllViews()
        b.llSecondTagRow.removeAllViews()
    }

    /**
     * Clears the container first, so calling again replaces the tags. Each tag becomes a 12sp "#
     * tag" chip with 10/4 dp padding; for three tags the first has no margin and the next two get
     * an 8 dp start margin.
     */
    fun addTagViews(container: LinearLayout, tags: List<String>) {
        container.removeAllViews()
        tags.forEachIndexed { index, tag ->
            val tv = SFProBodySmallTextView(requireContext()).apply {
                val dp = { px: Int -> AppUtils.dpToPx(px) }
                background = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.home_shape_idol_profile_tag_bg)
                setPadding(dp(10), dp(4), dp(10), dp(4))
                setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.home_idol_profile_tag_text))
                textSize = 12f
                text = "# $tag"
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (index > 0) marginStart = AppUtils.dpToPx(8)
            }
            container.addView(tv, params)
        }
    }

    override fun loadData() {
        bindCard()
        // A zero or negative id skips the request; the observer is tied to viewLifecycleOwner, so
        // it stops when the view is destroyed.
        if (idolId > 0L) {
            viewModel.mRepo.getIdolPersonality(idolId, IdolProfileYuniCallback(this, 0)).asLiveData()
                .observe(viewLifecycleOwner, Observer(IdolProfileYuniCallback(this, 1)::invoke))
        }
    }

    override fun onDestroyView() {
        tagsBound = false
        // Both tag rows are cleared before super.onDestroyView runs.
        binding!!.llFirstTagRow.removeAllViews()
        binding!!.llSecondTagRow.removeAllViews()
        super.onDestroyView()
    }
}
