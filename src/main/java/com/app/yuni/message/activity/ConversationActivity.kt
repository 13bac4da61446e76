/*
 * Hosts a private chat screen. initView fills the toolbar, syncs the view model's conversation
 * state and places a ConversationFragment that carries the same target and idol ids.
 * observeViewModel and initData bind connection, spark, heart, background and profile data.
 * Animation events come from the view model's PAG effect flow into pendingEffects, which holds at
 * most 16, and play one at a time in a reused EffectPopup. deferredEffects are queued again later
 * with easter eggs first. currentEffect acts as the playback lock, and isResumed plus the
 * lifecycle decide whether the queues are played or cleared. onPause and onDestroy tear down the
 * queues, popup and typing listener, and onResume registers the listener again and refreshes the
 * toolbar state.
 */
package com.app.yuni.message.activity

import android.os.Bundle
import android.os.VibrationEffect
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appcontext.AppContextHolder as AppHolder
import com.app.yuni.home.fragment.HomeNavClickListener
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.libutil.ViewAnimExt
import com.app.yuni.message.R
import app.idol.chat.ConversationUiState as ConversationInfo
import app.idol.chat.ImSparkEntity
import com.app.yuni.message.event.ConversationPagEffectUiEvent
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.fragment.SparkDetailsFragment
import com.app.yuni.message.nui.NuiManager
import com.app.yuni.message.popup.EffectPopup
import com.app.yuni.message.popup.EffectPathLoadListener
import com.app.yuni.message.vm.ConversationViewModel
import com.bumptech.glide.Glide
import com.core.base.ktx.AppLogger
import com.calvilia.xwidget.roundview.XCircleImageView
import app.message.binding.ConversationBinding
import app.conversation.event.PlayAnimationEvent
import permission.AudioPermissionHelper
import app.push.HomeHelper
import app.util2.CommonUtils2 as ImageLoader
import app.text.cue.InsetsPaddingListener as ApplyWindowInsetsListener
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import app.ui.placeholder.ImageLoadFailedDrawable
import spark.SparkIconResolver as ResourceMapper
import java.util.ArrayDeque
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 会话页Activity。
 */
class ConversationActivity : HiltConversationBaseActivity<ConversationBinding, ConversationViewModel>() {

    /** 仅注册一次的数据观察标记。 */
    @JvmField var dataRequested = false

    @JvmField var initialized = false

    /** 当前会话对应的 Idol ID。 */
    @JvmField var idolId = 0L

    /** 当前会话对应的 Idol 实例 ID。 */
    @JvmField var idolInstanceId = 0L

    /** 最近一次观察到的会话连接状态。 */
    @JvmField var connectionStatus: IRongCoreListener.ConnectionStatusListener.ConnectionStatus? = null

    /** 当前是否处于对方正在输入状态。 */
    @JvmField var isTyping = false

    /** 当前是否处于重新连接状态。 */
    @JvmField var isReconnecting = false

    /** 当前正在复用的特效弹层。 */
    @JvmField var effectPopup: EffectPopup? = null

    /** 待播放的特效队列。 */
    @JvmField val pendingEffects = ArrayDeque<PlayAnimationEvent>()

    /** 延后播放的特效事件，重新入队时彩蛋优先。 */
    @JvmField val deferredEffects = ArrayDeque<PlayAnimationEvent>()

    /** 特效播放防抖任务。 */
    @JvmField var effectJob: Job? = null

    /** 当前正在播放的动画事件。 */
    @JvmField var currentEffect: PlayAnimationEvent? = null

    /** 当前 Activity 是否处于可播放特效状态。 */
    @JvmField var isResumed = false

    /** 当前会话目标 ID。 */
    @JvmField var targetId = ""

    /** 当前会话昵称 */
    @JvmField var idolName = ""

    /** 当前会话头像 */
    @JvmField var idolAvatar = ""

    /** 私聊类型。 */
    @JvmField val conversationType = Conversation.ConversationType.PRIVATE

    /** 输入状态监听。 */
    @JvmField val typingStatusListener = TypingStatusHandler(this)

    @JvmField var pendingTargetId = ""

    @JvmField var voiceAvatarUrl = ""

    override fun ConversationBinding.initView() {
        val viewBinding = this
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.llContentContainer, ApplyWindowInsetsListener(2))
        // 顶部返回按钮。
        binding.includeToolbar.toolbarIvBack.setOnClickListener(ConversationClickListener(this@ConversationActivity, 0))
        // 顶部头像。
        binding.includeToolbar.toolbarIvAvatar.setOnClickListener(ConversationClickListener(this@ConversationActivity, 1))
        // 中间爱心
        binding.includeToolbar.toolbarIvHeart.visibility = View.VISIBLE
        binding.includeToolbar.toolbarIvHeart.setOnClickListener(ConversationClickListener(this@ConversationActivity, 2))
        // One listener instance is shared by the spark icon and its status text, so a tap on
        // either is handled the same way.
        val sparkClickListener = ConversationClickListener(this@ConversationActivity)
        binding.includeToolbar.toolbarIvSpark.setOnClickListener(sparkClickListener)
        binding.includeToolbar.toolbarTvSparkStatus.setOnClickListener(sparkClickListener)
        // 昵称非空时填充顶部标题。
        if (idolName.isNotBlank()) {
            binding.includeToolbar.toolbarTvName.text = idolName
        }
        // 加载顶部头像。
        val idolAvatar = this@ConversationActivity.idolAvatar
        val avatarView: XCircleImageView = binding.includeToolbar.toolbarIvAvatar
        val requestManager = Glide.with(this@ConversationActivity)
        val requestOptions = ImageLoader.avatarOptions(avatarView)
        // The error branch builds a fallback request from the same request options, so a failed
        // avatar load still puts ImageLoader's thumbnail into the view.
        requestManager.load(idolAvatar).apply(requestOptions)
            .error(ImageLoader.avatarThumbnail(requestManager, avatarView.context, requestOptions))
            .into(avatarView)
        // 刷新连接状态显示。
        updateConnectionStatusUi()
        // 初始化会话状态：切换到其他会话时先重置消息状态。
        val model = viewModel
        val conversationInfoData = model._conversationParams
        // With a blank targetId the view model state is left untouched, but the fragment below is
        // still created with the blank id.
        if (targetId.isBlank()) {
            AppLogger.logDebug(model, "ConversationViewModel 初始化会话状态跳过：targetId为空")
        } else {
            // Paging state is reset only when the view model currently points at another target.
            // Reopening the same targetId keeps the loaded messages, cursor and scroll state.
            if (model.currentConversationParams().targetId != targetId) {
                model.cancelMessageLoading("reset_message_state")
                model.messages.clear()
                model.loadCursor = 0L
                model.hasMore = true
                model.loading = false
                model.scrollToBottom = true
                model.publishMessages()
            }
            val current = conversationInfoData.value ?: ConversationInfo()
            // Ids of 0 or below from this activity fall back to the ids the view model already
            // holds. For example, idolId 0 with a stored idolId 42 keeps 42, while idolId 7
            // replaces it.
            val resolvedIdolId = if (idolId <= 0L) current.idolId else idolId
            val resolvedInstanceId = if (idolInstanceId <= 0L) current.idolInstanceId else idolInstanceId
            // A new state object is written with only these three fields, and targetId always
            // comes from this activity.
            conversationInfoData.value = ConversationInfo(idolId = resolvedIdolId, idolInstanceId = resolvedInstanceId, targetId = targetId)
            AppLogger.logDebug(
                model,
                "ConversationViewModel 初始化会话状态完成，targetId=" + targetId +
                    ", idolId=" + conversationInfoData.value?.idolId +
                    ", idolInstanceId=" + conversationInfoData.value?.idolInstanceId
            )
            // Polling is restarted, by stopping and then ensuring it, only if the page has already
            // started and is not interrupted.
            if (model.pageStarted && !model.interrupted) {
                model.stopSpecificMomentPolling("conversation_reinitialized")
                model.ensureSpecificMomentPollingStarted()
            }
        }
        viewModel.logConnectionStatus()
        // replace() swaps out any fragment already in the container, so running initView again
        // does not stack fragments. The arguments copy the activity fields as they are at this
        // moment.
        supportFragmentManager.beginTransaction().apply {
            val containerViewId = viewBinding.flFragmentContainer.id
            val idolIdx = idolAvatar
            val conversationFragment = ConversationFragment()
            val bundle = Bundle().apply {
                putString("message_extra_target_id", targetId)
                putLong("message_extra_idol_id", idolId)
                putLong("message_extra_idol_instance_id", idolInstanceId)
                putString("message_extra_idol_name", idolName)
                putString("message_extra_idol_avatar", idolIdx)
            }
            conversationFragment.arguments = bundle
            replace(containerViewId, conversationFragment)
            commit()
        }
    }

    override fun observeViewModel() {
        viewModel.connectionStatus.observe(this, ObserverAdapter(ConversationActionHandler(this, 0), 0))
        viewModel.toolbarSparkState.observe(this, ObserverAdapter({ spark: ImSparkEntity? ->
            val toSparkIcon = HomeHelper.toSparkIcon(spark?.state, spark?.visible == true)
            if (toSparkIcon == null) {
                binding.includeToolbar.toolbarIvSpark.visibility = View.GONE
                binding.includeToolbar.toolbarTvSparkStatus.visibility = View.GONE
                binding.includeToolbar.toolbarTvSparkStatus.text = ""
                return@ObserverAdapter Unit
            }
            binding.includeToolbar.toolbarIvSpark.visibility = View.VISIBLE
            // The icon can be visible while the status text stays hidden, which happens when
            // displayText is null or blank.
            val v = spark?.displayText ?: ""
            binding.includeToolbar.toolbarTvSparkStatus.apply {
                text = v
                visibility = if (v.isBlank()) View.GONE else View.VISIBLE
            }
            binding.includeToolbar.toolbarIvSpark.setImageResource(ResourceMapper.resolve(toSparkIcon.iconKind))
        }, 0))
        viewModel.toolbarHeartState.observe(this, ObserverAdapter(ConversationActionHandler(this, 2), 0))
        // 仅在 STARTED 期间收集 PAG 特效事件。
        lifecycleScope.launch {
            this@ConversationActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event is handed to ActivityFlowCollector with this activity. Collection is
                // cancelled when the activity drops below STARTED and starts again with a new
                // collect when it returns.
                viewModel.pagEffectEventsFlow.collect(ActivityFlowCollector(this@ConversationActivity, 0))
            }
        }
    }

    override fun initListener() {}

    override fun initData() {
        // Ids of 0 or below never reach the repository and get the placeholder drawable directly.
        if (idolId <= 0L) {
            // 无 idolId 时背景使用默认占位图
            binding.ivBg.setImageDrawable(ImageLoadFailedDrawable(this))
        } else {
            val constructor = viewModel.messageRepo.getIdolChatBackground(idolId).asLiveData()
            constructor.observe(this@ConversationActivity, ObserverAdapter(ConversationActionHandler(this@ConversationActivity, 5), 0))
        }
        // The ASR key and background requests are set up on every call, before the one-time guard
        // below.
        val asLiveData = viewModel.messageRepo.getTemporaryAsrApiKey().asLiveData()
        asLiveData.observe(this@ConversationActivity, ObserverAdapter(ConversationActionHandler(this@ConversationActivity, 3), 0))
        // 以下观察只注册一次。
        if (dataRequested) {
            return
        }
        // The flag is set before observing, so the profile observer is registered at most once per
        // activity instance.
        dataRequested = true
        val asLiveData2 = viewModel.messageRepo.getCurrentUserProfile(null).asLiveData()
        asLiveData2.observe(this@ConversationActivity, ObserverAdapter(ConversationActionHandler(this@ConversationActivity, 4), 0))
    }

    /**
     * 页面销毁时取消特效任务、清空特效队列并关闭特效弹层。
     */
    override fun onDestroy() {
        this.effectJob?.cancel()
        this.effectJob = null
        this.pendingEffects.clear()
        this.deferredEffects.clear()
        this.currentEffect = null
        val effectPopup = this.effectPopup
        this.effectPopup = null
        // The dismiss listener is detached, and the field is already null, before the popup is
        // dismissed.
        if (effectPopup != null) {
            effectPopup.dismissListener = null
        }
        effectPopup?.dismiss()
        this.effectPopup = null
        // 页面销毁时清理 NUI SDK
        NuiManager.release()
        super.onDestroy()
    }

    /**
     * 离开前台时停止输入状态监听，并清空特效状态。
     */
    override fun onPause() {
        // isResumed goes false first, so any later playNextEffect sees isActiveForEffects as false
        // and clears the queues instead of playing.
        this.isResumed = false
        // Typing is reset and the label refreshed so the toolbar does not keep showing the typing
        // text after the listener is removed.
        this.isTyping = false
        updateConnectionStatusUi()
        RongCoreClient.setTypingStatusListener(null)
        this.effectJob?.cancel()
        this.effectJob = null
        this.pendingEffects.clear()
        this.deferredEffects.clear()
        this.currentEffect = null
        val effectPopup = this.effectPopup
        // Nulling the field means the first playNextEffect after resuming creates a new
        // EffectPopup.
        this.effectPopup = null
        if (effectPopup != null) {
            effectPopup.dismissListener = null
        }
        effectPopup?.dismiss()
        super.onPause()
    }

    /**
     * 恢复前台时清除当前会话通知、注册输入状态监听并刷新状态。
     */
    override fun onResume() {
        super.onResume()
        this.isResumed = true
        // 清除当前 targetId 对应的会话通知。
        if (this.targetId.isNotBlank()) {
            // hashCode can be negative and the addition can overflow. Masking with 0x7fffffff
            // clears the sign bit, so the id is always between 0 and Int.MAX_VALUE; for example, a
            // sum of -1 becomes 2147483647.
            val notificationId = (this.targetId.hashCode() + 1780270892) and 0x7fffffff
            val application = AppHolder.application
            if (application != null) {
                // runCatching discards any exception thrown by cancel, so a notification failure
                // never stops onResume.
                runCatching {
                    NotificationManagerCompat.from(application).cancel(notificationId)
                }
            }
        }
        viewModel.logConnectionStatus()
        val targetId = this.targetId
        // The typing listener is registered only for a non-blank target. onPause removes it again,
        // so it is active only while the activity is resumed.
        if (targetId.isNotBlank()) {
            RongCoreClient.setTypingStatusListener(this.typingStatusListener)
        }
        // The spark and heart refreshes are skipped when the matching id is 0 or below.
        if (this.idolInstanceId > 0L) {
            viewModel.refreshToolbarSparkStatus(this.idolInstanceId)
        }
        if (this.idolId > 0L) {
            viewModel.refreshToolbarHeartState(this.idolId)
        }
    }

    /** 只有前台且 STARTED 后才允许动画继续消费正常动画队列。 */
    fun isActiveForEffects(): Boolean {
        // All four conditions must hold, so an activity that is finishing or destroyed is excluded
        // even while isResumed is true.
        return this.isResumed && this.lifecycle.currentState >= Lifecycle.State.STARTED && !this.isFinishing && !this.isDestroyed
    }

    /** 将延后的特效重新入队，彩蛋动画优先。 */
    fun flushDeferredEffects() {
        // Easter eggs go first in their original order, then the rest in their original order. For
        // example, deferred [A, egg B, C, egg D] is enqueued as B, D, A, C. Each enqueue passes
        // the 16-item cap and calls playNextEffect.
        val v = this.deferredEffects
        if (v.isEmpty()) return
        val temp = ArrayDeque<PlayAnimationEvent>()
        while (!v.isEmpty()) {
            val g = v.removeFirst()
            if (g.effectType == ConversationPagEffectUiEvent.EffectType.EASTER_EGG) {
                enqueueEffect(g)
            } else {
                temp.addLast(g)
            }
        }
        // 再把刚才跳过的非彩蛋动画塞回到队列后面
        while (!temp.isEmpty()) {
            enqueueEffect(temp.removeFirst())
        }
    }

    /** 将新动画事件入队，最多只保留最新的 16 条待播放特效。 */
    fun enqueueEffect(effectEvent: PlayAnimationEvent) {
        val queue = this.pendingEffects
        val max = 16
        // When the queue is full, the oldest pending event is dropped. With 16 queued, a 17th
        // arrival removes the head and the size stays 16. The cap applies only to pendingEffects.
        if (queue.size >= max) {
            queue.removeFirst()
        }
        queue.addLast(effectEvent)
        // Playback is tried right away. If an effect is already running, playNextEffect returns at
        // once and the new event waits in the queue.
        playNextEffect()
    }

    /** 根据当前连接状态刷新会话标题下方的在线状态文案与在线点显示。 */
    fun updateConnectionStatusUi() {
        val status = this.connectionStatus
        // A null status, meaning none has been observed yet, is shown like a connected one: online
        // dot, no animation, and the typing or default text.
        if (status == null) {
            this.isReconnecting = false
            binding.includeToolbar.toolbarViewOnlineDot.clearAnimation()
            binding.includeToolbar.toolbarViewOnlineDot.alpha = 1.0f
            binding.includeToolbar.toolbarViewOnlineDot.setBackgroundResource(R.drawable.message_shape_status_online)
            binding.includeToolbar.toolbarTvStatus.text = if (this.isTyping) {
                getString(R.string.message_conversation_typing_text)
            } else {
                getString(R.string.message_conversation_default_text)
            }
            return
        }
        // Any status other than CONNECTED counts as disconnected here, including connecting
        // states.
        val isConnected = status == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
        binding.includeToolbar.toolbarViewOnlineDot.setBackgroundResource(
            if (isConnected) R.drawable.message_shape_status_online else R.drawable.message_shape_status_offline
        )
        if (isConnected) {
            this.isReconnecting = false
            binding.includeToolbar.toolbarViewOnlineDot.clearAnimation()
            binding.includeToolbar.toolbarViewOnlineDot.alpha = 1.0f
            binding.includeToolbar.toolbarTvStatus.text = if (this.isTyping) {
                getString(R.string.message_conversation_typing_text)
            } else {
                getString(R.string.message_conversation_default_text)
            }
            return
        }
        // The fade-in starts only on the change into reconnecting. Further disconnected updates
        // find the flag set and do not restart the 220 ms animation. A later CONNECTED or null
        // status clears the flag.
        if (!this.isReconnecting) {
            this.isReconnecting = true
            binding.includeToolbar.toolbarViewOnlineDot.clearAnimation()
            binding.includeToolbar.toolbarViewOnlineDot.alpha = 1.0f
            ViewAnimExt.fadeIn(binding.includeToolbar.toolbarViewOnlineDot, 220L)
        }
        // While disconnected, the reconnecting text is shown even if the other side is typing.
        binding.includeToolbar.toolbarTvStatus.text = getString(R.string.message_conversation_reconnecting_text)
    }

    /** 当前无动画播放时，从队列头部取出下一条并调用 PagView 播放。 */
    fun playNextEffect() {
        // 若正在播放，不打断
        if (this.currentEffect != null) return
        // 当页面没有处于可播放状态时，清空队列
        if (!isActiveForEffects()) {
            // On an inactive page nothing is played and both queues are emptied, so effects that
            // arrive in the background are dropped rather than played on return.
            this.effectJob?.cancel()
            this.effectJob = null
            this.pendingEffects.clear()
            this.deferredEffects.clear()
            this.currentEffect = null
            return
        }
        // pollFirst returns null on an empty queue, and in that case the method simply returns.
        val fromFirst = this.pendingEffects.pollFirst()
        if (fromFirst != null) {
            val effectPopup = this.effectPopup
            // The popup is created once and reused. Its dismiss listener is attached only when the
            // popup is created.
            val effectPopup2 = effectPopup ?: EffectPopup(this).also {
                it.dismissListener = DeferredAction(0, this, it)
                this.effectPopup = it
            }
            // currentEffect is set before the blank check so that it works as the lock. A blank
            // path releases the lock and recurses to the next item, and each level of recursion
            // consumes one queued event.
            this.currentEffect = fromFirst
            val trim = fromFirst.animationUrl.trim()
            if (trim.isBlank()) {
                this.currentEffect = null
                playNextEffect()
                return
            }
            val type = fromFirst.effectType
            // 设置播放路径并准备 PAG 视图，再异步加载后播放
            effectPopup2.pendingText = trim
            effectPopup2.showing = false
            effectPopup2.binding.root.setOnClickListener(HomeNavClickListener(12))
            // The pagListenerAttached flag keeps the PAG listener from being added again each time
            // the popup is reused.
            if (!effectPopup2.pagListenerAttached) {
                effectPopup2.binding.pagView.addListener(effectPopup2.pagListener)
                effectPopup2.pagListenerAttached = true
            }
            // The file plays once, and the scale mode is set only when it differs from the current
            // one.
            effectPopup2.binding.pagView.setRepeatCount(1)
            if (effectPopup2.binding.pagView.scaleMode() != 2) {
                effectPopup2.binding.pagView.setScaleMode(2)
            }
            // The popup window is shown only if it is not already visible. The view is then
            // paused, and the new path is loaded asynchronously; EffectPathLoadListener receives
            // the popup and the same trimmed path.
            if (!effectPopup2.isShowing()) {
                effectPopup2.showPopupWindow()
            }
            effectPopup2.binding.pagView.pause()
            effectPopup2.binding.pagView.setPathAsync(trim, EffectPathLoadListener(effectPopup2, trim))
            // 根据类型触发震动或反馈
            when (type.ordinal) {
                0, 1 -> {
                    // 触发震动
                    getSystemService(android.os.Vibrator::class.java).vibrate(
                        VibrationEffect.createOneShot(80, 255)
                    )
                }

                2 -> {
                    AudioPermissionHelper.playSuccess(this)
                }
            }
        }
    }

    fun showSparkFragment()
    {
        // The spark details fragment receives the current idol and instance ids, which are still 0
        // if they were never set.
        val bundle = Bundle().apply {
            putLong("arg_idol_id", idolId)
            putLong("arg_idol_instance_id", idolInstanceId)
        }

        val sparkFragment = SparkDetailsFragment().apply {
            arguments = bundle
        }
        val tag = "SparkFragment"
        // The fragment is shown through ToastUtil.showWithResult under this tag and request key,
        // with ConversationActionHandler passed in for the result.
        ToastUtil.showWithResult(supportFragmentManager, this, sparkFragment, tag, "request_key_refresh_spark_status", ConversationActionHandler(this, 6))
    }
}
