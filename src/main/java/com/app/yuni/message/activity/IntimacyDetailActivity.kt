/*
 * Shows the intimacy detail for one idol: the avatar, a PAG card animation, progress within the
 * current level, and a list of level privileges. initView binds the views and starts the
 * animation. initData requests the detail when idolId is positive, and observeViewModel writes
 * each non-null result into the text, the progress bar and the adapter. Lifecycle callbacks pause
 * and resume the animation, and the listener is removed on destroy.
 */
package com.app.yuni.message.activity

import com.core.base.ktx.SystemBars
import app.message.list.IntimacyLevelAdapter
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.message.R
import com.app.yuni.message.vm.IntimacyDetailViewModel
import com.bumptech.glide.Glide
import app.message.binding.IntimacyDetailBinding
import app.util2.CommonUtils2 as AvatarLoader
import java.text.DecimalFormat

class IntimacyDetailActivity : HiltIntimacyBaseActivity<IntimacyDetailBinding, IntimacyDetailViewModel>() {

    companion object {
        private val DECIMAL_FORMAT = DecimalFormat("0.##")
    }

    private val privilegeAdapter by lazy {
        IntimacyLevelAdapter()
    }

    @JvmField
    var idolId: Long = 0

    @JvmField
    var idolAvatar: String = ""

    private var pagListenerAdded = false
    var pagPaused = false

    private val pagListener = IntimacyDetailAnimationListener(this)

    override fun IntimacyDetailBinding.initView() {
        ivBack.setOnClickListener { _: View -> finish() }
        val requestManager = Glide.with(this@IntimacyDetailActivity)
        val avatarOptions = AvatarLoader.avatarOptions(ivAvatar)
        requestManager.load(idolAvatar).apply(avatarOptions)
            .error(AvatarLoader.avatarThumbnail(requestManager, ivAvatar.context, avatarOptions))
            .into(ivAvatar)

        // The flag stops the listener being added twice if initView runs again; onDestroy clears
        // it when it removes the listener.
        if (!pagListenerAdded) {
            pagCardDecorate.addListener(pagListener)
            pagListenerAdded = true
        }
        pagPaused = false
        pagCardDecorate.setRepeatCount(2)
        if (pagCardDecorate.scaleMode() != 2) {
            pagCardDecorate.setScaleMode(2)
        }
        // setPath reports whether the asset loaded; on failure the view is hidden, which also
        // keeps onResume from restarting it.
        if (pagCardDecorate.setPath("assets://message_effects/message_pag_intimacy.pag")) {
            pagCardDecorate.isVisible = true
            pagCardDecorate.play()
        } else {
            pagCardDecorate.isVisible = false
        }
        rvPrivileges.layoutManager = LinearLayoutManager(this@IntimacyDetailActivity, RecyclerView.VERTICAL, false)
        rvPrivileges.adapter = privilegeAdapter
        rvPrivileges.itemAnimator = null
    }

    override fun observeViewModel() {
        viewModel.detail.observe(this) {
            it ?: return@observe
            binding.tvLevel.text = getString(R.string.message_intimacy_detail_level_value, it.level)
            // Progress is shown within the current level: 40 XP earned of 100 needed reads
            // "40/100" and fills the bar to 40 of 100.
            binding.tvProgressValue.text = "${it.currentLevelProgressXp}/${it.currentLevelDeltaXp}"
            binding.progressView.maxProgress = it.currentLevelDeltaXp
            binding.progressView.progress = it.currentLevelProgressXp
            // The last index is set before submitList so it matches the rows about to be bound; an
            // empty list gives -1.
            privilegeAdapter.lastIndex = it.levelPrivileges.lastIndex
            privilegeAdapter.submitList(it.levelPrivileges)
        }
    }

    override fun initListener() {}

    override fun initData() {
        // An id of zero or less sends no request, so the screen stays without detail data.
        idolId.takeIf { it > 0 }?.let {
            viewModel.refreshIntimacyDetailByIdolId(it)
        }
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F4FCFF"), 110)
    }

    override fun onDestroy() {
        if (pagListenerAdded) {
            binding.pagCardDecorate.removeListener(pagListener)
            pagListenerAdded = false
        }
        binding.pagCardDecorate.pause()
        super.onDestroy()
    }

    override fun onPause() {
        binding.pagCardDecorate.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when the asset loaded, which leaves the view visible, and
        // pagPaused is false.
        if (binding.pagCardDecorate.isVisible && !pagPaused) {
            binding.pagCardDecorate.play()
        }
    }

}
