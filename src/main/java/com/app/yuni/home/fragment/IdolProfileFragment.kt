/*
 * Shows an idol's profile from the IdolPageInfoEntity in the arguments: basic fields, a horizontal
 * looks list, a vertical works list and an introduction that collapses to three lines. loadData
 * calls loadProfile, which sanitizes the page info, binds it and posts the first introduction
 * layout. For friends with valid ids, it also observes spark and intimacy requests whose results
 * come back through HomeResultCallback. updateIntroduction measures text with buildStaticLayout
 * and switches between collapsed and expanded states through clickable labels that call it again.
 */
package com.app.yuni.home.fragment

import androidx.lifecycle.asLiveData
import app.home.adapter.LookAdapter
import app.home.adapter.WorkYearAdapter
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.binding.HomeIdolProfileTaFragmentBinding
import com.app.yuni.common.font.SFProBodyLargeTextView
import com.app.yuni.home.R
import com.app.yuni.home.entity.IdolPageInfoEntity
import com.app.yuni.home.vm.IdolViewModel
import app.base.activity.MirrorLambdaFunction as ItemClickHandler
import app.home.data.HomeIntimacyEntity
import app.home.data.HomeSparkEntity
import app.home.data.sanitizePageInfo
import app.session.SessionManager
import app.push.HomeHelper.toSparkIcon

class IdolProfileFragment : HiltFragmentBaseAlt<HomeIdolProfileTaFragmentBinding, IdolViewModel>() {

    override fun initListener() {}

    /**
     * Created without synchronization on first access, which happens in initView on the main
     * thread.
     */
    val looksAdapter: LookAdapter by lazy(LazyThreadSafetyMode.NONE) { LookAdapter() }

    val worksAdapter: WorkYearAdapter by lazy(LazyThreadSafetyMode.NONE) { WorkYearAdapter() }
    /**
     * False means collapsed to three lines with a "more" label; loadProfile resets it to false
     * each time.
     */
    var isIntroExpanded = false
    var introduction: String? = ""

    override fun initView(binding: HomeIdolProfileTaFragmentBinding): Unit = binding.run {
        rvLooks.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = looksAdapter
            itemAnimator = null
        }
        looksAdapter.listener = ItemClickHandler(2)
        rvWorks.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = worksAdapter
            // With change animations off, an updated works item is rebound in place instead of
            // cross-fading.
            isNestedScrollingEnabled = false
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // A transparent highlight keeps a tap on the more or collapse label from painting a
        // background.
        tvIntroductionValue.apply { highlightColor = 0 }
    }

    override fun loadData() {
        loadProfile()
    }

    fun loadProfile() {
        // A missing flag counts as not a friend, which hides the friend stats and skips both
        // requests.
        val isFriend = arguments?.getBoolean("extra_idol_profile_is_friend") ?: false

        @Suppress("DEPRECATION")
        val initialPageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_page_info", IdolPageInfoEntity::class.java)
        } else {
            arguments?.getSerializable("extra_page_info") as? IdolPageInfoEntity
        }
        // Nothing is bound when the page info is absent or of another type.
        initialPageInfo?.let {
            val info = it.sanitizePageInfo()
            val b = binding!!
            b.tvName.text = info.name.ifBlank { info.nickname }
            b.tvAuthorize.text = if (info.authorizationCertificateUrl.isNotBlank()) "已授权" else ""
            b.groupFriendStats.visibility = if (isFriend) View.VISIBLE else View.GONE
            // Spark and heart start empty (spark hidden, level 0) until the friend requests
            // deliver data.
            bindSpark(null)
            bindHeartLevel(null)
            b.tvBirthdayValue.text = info.birthday
            b.tvBirthplaceValue.text = info.birthplace
            b.tvConstellationValue.text = info.zodiacSign
            b.tvMbtiValue.text = info.mbti
            b.tvJobValue.text = info.occupation
            introduction = info.introduction
            isIntroExpanded = false
            // Posted so that it runs after layout, when the TextView has a width;
            // updateIntroduction does nothing while the width is not positive.
            b.tvIntroductionValue.post(ProfileRefreshRunnable(this))
            looksAdapter.submitList(info.photoUrls.toList())
            // An empty works list is not submitted, so the adapter keeps whatever it already
            // holds.
            if (info.works.isNotEmpty()) worksAdapter.submitList(info.works.toList())

            if (isFriend) {
                val idolId = info.id
                if (idolId > 0L) {
                    // The user id comes from androidx.work.d0_2.d, then from SessionManager's
                    // saved user, and is 0 if neither has one; 0 skips both requests.
                    val userId = androidx.work.d0_2.d?.userId?.toLong()
                        ?: SessionManager.loadUserInfo()?.userId?.toLong()
                        ?: 0L
                    if (userId > 0) {
                            // The two requests are independent and bound to viewLifecycleOwner;
                            // selectors 0 and 1 separate the spark and intimacy paths in both
                            // callback classes.
                            viewModel.mRepo.getSparkStatus(
                                userId,
                                idolId,
                                IdolProfileCallback(this, userId, idolId, 0)
                            )
                        .asLiveData()
                            .observe(viewLifecycleOwner, Observer(HomeResultCallback(this, 0)::invoke))

                            viewModel.mRepo.getIntimacyInfo(
                                userId,
                                idolId,
                                IdolProfileCallback(this, userId, idolId, 1)
                            )
                        .asLiveData()
                            .observe(viewLifecycleOwner, Observer(HomeResultCallback(this, 1)::invoke))
                    }
                }
            }
        }
    }

    fun bindHeartLevel(intimacy: HomeIntimacyEntity?) {
        // A null intimacy gives level 0. Every branch picks the same drawable, so only isSelected
        // and the text vary, e.g. level 4 gives a selected heart and "Lv.4".
        val level = intimacy?.level ?: 0
        val b = binding!!
        val heartRes = when {
            level >= 6 -> R.drawable.home_ic_heart
            level >= 5 -> R.drawable.home_ic_heart
            level >= 4 -> R.drawable.home_ic_heart
            level >= 3 -> R.drawable.home_ic_heart
            level >= 2 -> R.drawable.home_ic_heart
            level >= 1 -> R.drawable.home_ic_heart
            else -> R.drawable.home_ic_heart
        }
        b.ivHeart.setImageResource(heartRes)
        b.ivHeart.isSelected = level > 0
        b.tvLevelValue.text = "Lv.$level"
    }

    /**
     * Lays out the introduction as plain text when it fits in three lines. Otherwise it shows a
     * shortened version ending in a "more" link, or the full text ending in a "collapse" link,
     * depending on isIntroExpanded.
     */
    fun updateIntroduction() {
        val tv = binding!!.tvIntroductionValue
        val text = introduction.orEmpty().trim()
        if (text.isEmpty()) {
            tv.text = ""
            tv.movementMethod = null
            return
        }
        // The usable width excludes horizontal padding; before layout it is not positive and the
        // current text is left unchanged.
        val maxWidth = tv.width - tv.paddingLeft - tv.paddingRight
        if (maxWidth <= 0) return
        val maxLines = 3
        val layout = buildStaticLayout(text, tv, maxWidth)
        if (layout.lineCount <= maxLines) {
            tv.maxLines = Int.MAX_VALUE
            tv.ellipsize = null
            tv.movementMethod = null
            tv.text = text
            return
        }
        tv.maxLines = Int.MAX_VALUE
        tv.ellipsize = null
        // LinkMovementMethod is needed for the ClickableSpan on the label to receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
        val spannable: SpannableStringBuilder
        if (!isIntroExpanded) {
            val moreLabel = getString(R.string.home_idol_profile_label_more)
            val actionText = "… $moreLabel"
            // getLineEnd(2) is the character offset just after the third line, which is the
            // starting cut point.
            val endOffset = layout.getLineEnd(maxLines - 1).coerceAtMost(text.length)
            var candidate = actionText
            // 逐字截短正文，直到连同“更多”标签不超过三行
            for (offset in endOffset downTo 1) {
                val visible = text.substring(0, offset)
                    .trimEnd()
                    .trimEnd('.', '…', '。', ',', '，', ';', '；')
                candidate = visible + actionText
                if (buildStaticLayout(candidate, tv, maxWidth).lineCount <= maxLines) break
            }
            // Flips the state and rebuilds the text, so each tap toggles between the two layouts.
            val action = {
                isIntroExpanded = true
                updateIntroduction()
            }
            spannable = SpannableStringBuilder(candidate).apply {
                // Only the label itself is clickable, not the ellipsis or the space before it.
                val start = length - moreLabel.length
                setSpan(LinkClickableSpan(action), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            val collapseLabel = getString(R.string.home_idol_profile_label_collapse)
            // When expanded, the full text is followed by a space and the collapse label, and only
            // the label is clickable.
            val expandedText = "$text $collapseLabel"
            val action = {
                isIntroExpanded = false
                updateIntroduction()
            }
            spannable = SpannableStringBuilder(expandedText).apply {
                val start = length - collapseLabel.length
                setSpan(LinkClickableSpan(action), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        tv.text = spannable
    }

    fun bindSpark(spark: HomeSparkEntity?) {
        // A null spark passes a null state and false for visible; a null icon hides both the spark
        // image and the status text.
        val icon = toSparkIcon(spark?.state, spark?.visible == true)
        val status = spark?.displayText.orEmpty()
        val b = binding!!
        if (icon == null) {
            b.ivSpark.visibility = View.GONE
            b.tvSparkStatus.text = ""
            b.tvSparkStatus.visibility = View.GONE
            return
        }

        b.ivSpark.visibility = View.VISIBLE
        b.ivSpark.setImageResource(
            when (icon.iconKind().ordinal) {
                0 -> R.drawable.home_ic_idol_profile_spark_lit
                1 -> R.drawable.home_ic_idol_profile_spark_rekindle
                2 -> R.drawable.home_ic_idol_profile_spark_extinguish
                else -> throw NoWhenBranchMatchedException()
            }
        )
        b.tvSparkStatus.text = status
        // The status line is hidden when its text is blank, even though the icon stays visible.
        b.tvSparkStatus.visibility = if (status.isBlank()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        // The lazily created adapters live as long as the fragment, so they are detached from the
        // old view's RecyclerViews before it goes away.
        binding!!.rvLooks.adapter = null
        binding!!.rvWorks.adapter = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun buildStaticLayout(text: String, tv: SFProBodyLargeTextView, width: Int): StaticLayout {
            return StaticLayout.Builder.obtain(text, 0, text.length, tv.paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(tv.includeFontPadding)
                .setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
                .setBreakStrategy(tv.breakStrategy)
                .setHyphenationFrequency(tv.hyphenationFrequency)
                .build()
        }
    }
}
