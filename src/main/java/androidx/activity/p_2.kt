package androidx.activity

import analytics.AnalyticsEventAction
import analytics.MetricsReporter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.h0_2
import androidx.media3.common.s0_2
import androidx.media3.ui.PlayerView

import audio.AudioRenderer
import audio.AudioTrackInfo
import audio.ErrorRunnable
import app.activity.ResultDispatcher
import chatbinding.FragmentConversationBinding

import com.app.yuni.filepicker.dialog.FilePickerFinalPreviewDialog
import com.app.yuni.filepicker.dialog.FilePickerPreviewDialog
import com.app.yuni.filepicker.entity.FilePickerTempSelected
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.home.fragment.IdolPageFragment
import com.app.yuni.media.AudioRouteSnapshot
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.activity.VoiceCallActivity
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason
import com.app.yuni.message.fragment.ConversationFragment
import com.app.yuni.message.fragment.DraftFetchCallback
import com.app.yuni.message.fragment.NicknameDialogFragment
import com.app.yuni.message.vm.ConversationViewModel
import com.app.yuni.mirror.fragment.BannerLayoutChangeListener
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment
import com.app.yuni.mirror.fragment.MirrorProgressDialog
import com.app.yuni.widget.navigation.BottomNavigationLayout
import com.google.android.material.R

import app.util.AudioSinkEventDispatcher
import extractor.ExtractorUpdate

import io.rong.push.PushManager

import app.mirror.binding.MirrorMakeProgressBinding
import app.mirror.binding.PhotoDetailBinding

import player.ComponentListener
import player.MediaSourceHolderSnapshot
import player.PlaybackInfo
import player.PlaybackInfoUpdate
import player.PlayerCore
import player.PlaylistTimeline

import source.LoadingMediaPeriod
import source.MediaPeriodId

import util.Assertions
import util.Consumer

import kotlin.jvm.internal.Ref

import java.util.ArrayDeque
import java.util.Arrays
import java.util.Date

/** Runs one of several captured tasks, selected by [a], on its two captured values. */
class p_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Each case casts b and c to the types it expects, so a mismatched pair for a throws
     * ClassCastException. Any a above 28 falls through to the extractor-update case.
     */
    override fun run() {
        when (a) {
            0 -> q_2.`_access$addObserverForBackInvoker`(b as h0_2, c as a0_2)
            1 -> {
                val executor = b as androidx.room.a0_2
                val runnable = c as Runnable
                // The finally block runs executor.a() even when the task throws. The exception
                // still propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }

            2 -> {
                val executor = b as androidx.lifecycle.j_2
                val runnable = c as Runnable
                // The runnable is queued before executor.a() is called. A refused offer throws
                // rather than silently dropping the task.
                if ((executor.d as ArrayDeque<Any?>).offer(runnable)) {
                    executor.a()
                    return
                }
                throw IllegalStateException("cannot enqueue any more runnables")
            }

            // Same as case 1 with b and c swapped: here b is the task and c the executor.
            3 -> {
                val command = b as Runnable
                val executor = c as androidx.room.a0_2
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }

            4 -> {
                val processor = b as androidx.work.impl.e_2
                val id = c as androidx.work.impl.model.j_2
                // Every entry in processor.j receives b(id, false) while processor.k is held, so
                // the list is walked under that lock.
                synchronized(processor.k) {
                    val arrayList = processor.j as ArrayList<androidx.work.impl.b_2>
                    val it: Iterator<androidx.work.impl.b_2> = arrayList.iterator()
                    while (it.hasNext()) {
                        it.next().b(id, false)
                    }
                }

                Unit
            }

            5 -> {
                val playerCore = b as PlayerCore
                val update = c as PlaybackInfoUpdate
                // Counts down outstanding acks, and the new state is applied only when the count
                // reaches zero. For example, with 3 pending and an update carrying 2, 1 stays
                // pending and nothing is applied yet. A position discontinuity is still recorded
                // right away, so it is not lost while acks remain.
                playerCore.pendingOperationAcks -= update.operationAcks
                val pendingOperationAcks = playerCore.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    playerCore.pendingDiscontinuityReason = update.discontinuityReason
                    playerCore.hasPendingDiscontinuity = true
                }
                if (pendingOperationAcks == 0) {
                    val timeline = (update.playbackInfo as PlaybackInfo).timeline
                    // Going from a current timeline where p() is false to a new one where p() is
                    // true resets the masking window index to -1 and its position to 0.
                    if (!playerCore.playbackInfo.timeline.p() && timeline.p()) {
                        playerCore.maskingWindowIndex = -1
                        playerCore.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).childTimelines)
                        // Child timelines are matched to media source holders by index, so the two
                        // counts must agree or checkState throws.
                        Assertions.checkState(timelines.size == playerCore.mediaSourceHolders.size)
                        for (index in 0..<timelines.size) {
                            (playerCore.mediaSourceHolders.get(index) as MediaSourceHolderSnapshot).timeline =
                                timelines.get(index) as s0_2
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityWindowStartPositionUs = -9223372036854775807L
                    if (playerCore.hasPendingDiscontinuity) {
                        val info = update.playbackInfo as PlaybackInfo
                        // The same period with a requested position equal to the current position
                        // is not a real jump, so no discontinuity is reported.
                        if (info.periodId == playerCore.playbackInfo.periodId && info.requestedPositionUs == playerCore.playbackInfo.positionUs) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a non-ad period, period.e is added to the requested position
                            // after timeline.g is called with playerCore.period. Ad periods keep
                            // the requested position unchanged.
                            if (!timeline.p() && !info.periodId.isAd()) {
                                val periodId = info.periodId
                                val requestedPositionUs = info.requestedPositionUs
                                timeline.g(periodId.periodUid, playerCore.period)
                                discontinuityWindowStartPositionUs = requestedPositionUs + playerCore.period.e
                            } else {
                                discontinuityWindowStartPositionUs = info.requestedPositionUs
                            }
                        }
                    } else {
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // Cleared whether or not a discontinuity was reported, so one pending
                    // discontinuity is applied at most once.
                    playerCore.hasPendingDiscontinuity = false
                    playerCore.updatePlaybackInfo(
                        update.playbackInfo as PlaybackInfo, 1, positionDiscontinuity,
                        playerCore.pendingDiscontinuityReason, discontinuityWindowStartPositionUs, -1, false
                    )
                }
            }

            6 -> PlayerView.a(b as PlayerView, c as Bitmap)
            7 -> (b as MetricsReporter).playbackSession.reportTrackChangeEvent(c as TrackChangeEvent)
            8 -> (b as MetricsReporter).playbackSession.reportNetworkEvent(c as NetworkEvent)
            9 -> (b as MetricsReporter).playbackSession.reportPlaybackErrorEvent(c as PlaybackErrorEvent)
            10 -> (b as MetricsReporter).playbackSession.reportPlaybackMetrics(c as PlaybackMetrics)
            11 -> {
                (b as MetricsReporter).playbackSession.reportPlaybackStateEvent(c as PlaybackStateEvent)
            }

            12 -> {
                val filePickerFinalPreviewDialog = b as FilePickerFinalPreviewDialog
                val filePickerTempSelected = c as FilePickerTempSelected
                // Rebinds rows 0 through itemCount before scrolling. Without an adapter the rebind
                // is skipped but the scroll still runs.
                val adapter = filePickerFinalPreviewDialog.binding.rvSelected.adapter
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(
                        0, filePickerFinalPreviewDialog.binding.rvSelected.adapter?.itemCount ?: 0
                    )
                }
                // indexOf gives -1 when the item is no longer in selectedList, and that -1 is
                // passed to scrollToCenter unchanged.
                val indexOf = filePickerFinalPreviewDialog.selectedList.indexOf(filePickerTempSelected)
                filePickerFinalPreviewDialog.scrollToCenter(
                    filePickerFinalPreviewDialog.binding.rvSelected, indexOf
                )
            }

            13 -> {
                val filePickerPreviewDialog = b as FilePickerPreviewDialog
                val mediaEntity = c as MediaEntity
                val adapter2 = filePickerPreviewDialog.binding.rvSelected.adapter
                if (adapter2 != null) {
                    adapter2.notifyItemRangeChanged(
                        0, filePickerPreviewDialog.binding.rvSelected.adapter?.itemCount ?: 0
                    )
                }
                val index = filePickerPreviewDialog.selectedMedia.positionOf(mediaEntity)
                filePickerPreviewDialog.scrollToCenter(filePickerPreviewDialog.binding.rvSelected, index)
                filePickerPreviewDialog.selectionNotifier.notifyChanged(index, 1, 0)
            }

            14 -> {
                val idolPageFragment = b as IdolPageFragment
                // The toast appears only while idolPageInfo is still null, and a null message
                // falls back to the built-in text. Duration 0 is Toast.LENGTH_SHORT.
                val str = c as String?
                if (idolPageFragment.idolPageInfo == null) {
                    Toast.makeText(
                        idolPageFragment.R(), str ?: "\u83b7\u53d6\u4e2a\u6027\u5316\u4fe1\u606f\u5931\u8d25", 0
                    ).show()
                }
            }

            15 -> {
                val conversationActivity = b as ConversationActivity
                // Nothing is sent once the activity is finishing or destroyed. A null name is
                // still joined to the fixed prefix.
                val str2 = c as String?
                if (!conversationActivity.isFinishing && !conversationActivity.isDestroyed) {
                    (conversationActivity.viewModel as ConversationViewModel).sendTextMessage(
                        conversationActivity.targetId, "\u6211\u53eb" + str2, ResultDispatcher(
                            10
                        )
                    )
                }
            }

            16 -> {
                val conversationActivity = b as ConversationActivity
                val collection = c as Collection<*>?
                if (!conversationActivity.isFinishing && !conversationActivity.isDestroyed) {
                    // Typing is shown only for a non-empty collection. Null and empty both clear
                    // it.
                    conversationActivity.isTyping = collection != null && !collection.isEmpty()
                    conversationActivity.updateConnectionStatusUi()
                }
            }

            17 -> {
                val voiceCallActivity = b as VoiceCallActivity
                voiceCallActivity.audioRoute = c as AudioRouteSnapshot
                voiceCallActivity.updateAudioRouteViews()
            }

            18 -> {
                val callback = b as DraftFetchCallback
                val str3 = c as String?
                val fragment =
                    callback.fragmentRef.get() as ConversationFragment?
                if (fragment != null) {
                    // fragmentRef can yield null. The draft is applied only if the fragment still
                    // shows the same targetId, so a late result for another conversation is
                    // dropped. A null draft clears the input.
                    val targetId = callback.targetId
                    if (fragment.H != null && fragment.targetId == targetId) {
                        (fragment.binding!! as FragmentConversationBinding).inputPanelView.setInputText(
                            str3 ?: ""
                        )
                    }
                }
            }

            19 -> {
                val conversationFragment = b as ConversationFragment
                val str4 = c as String
                // Runs only when H is set and isBlank(str4) is false. Polling is interrupted before the
                // state reset and the suggestion request.
                if (conversationFragment.H != null && !str4.isBlank()) {
                    conversationFragment.interruptPolling(SpecificMomentPollingInterruptReason.SEND_MESSAGE)
                    conversationFragment.resetMessageState()
                    conversationFragment.requestSuggestions(str4)
                }
            }

            20 -> {
                val nicknameDialogFragment = b as NicknameDialogFragment
                val appCompatEditText = c as AppCompatEditText
                if (nicknameDialogFragment.isAdded) {
                    val text: CharSequence? = appCompatEditText.text
                    // Moves the caret to the end of the text, or to 0 for null text. The g0_2 task
                    // is then posted 250 ms later on the main looper, and none of this runs once
                    // the fragment is detached.
                    appCompatEditText.setSelection(text?.length ?: 0)
                    Handler(Looper.getMainLooper()).postDelayed(
                        androidx.core.view.g0_2(
                            appCompatEditText, 1
                        ), 250L
                    )
                }
            }

            21 -> {
                val mirrorProgressDialog = b as MirrorProgressDialog
                val parent = (c as MirrorMakeProgressBinding).viewProgressBar.parent
                // Reads the width of the progress bar's parent, which stays 0 until that parent
                // has been laid out.
                mirrorProgressDialog.progressBarWidth = (parent as View).width
            }

            22 -> {
                val photoDetailBinding = b as PhotoDetailBinding
                val mirrorBannerDetailFragment = c as MirrorBannerDetailFragment
                val drawable: Drawable? = photoDetailBinding.ivBanner.drawable
                if (drawable != null) {
                    val intrinsicWidth = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, is
                    // skipped because no scale can be derived from it.
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        val flBannerCard: View = photoDetailBinding.flBannerCard
                        // Widths are only valid after a completed layout. Otherwise a layout
                        // listener repeats this work with the same intrinsic size.
                        if (flBannerCard.isLaidOut && !flBannerCard.isLayoutRequested) {
                            val layoutParams2 = photoDetailBinding.ivBanner.layoutParams as? FrameLayout.LayoutParams
                            if (layoutParams2 != null) {
                                // For example, a 1080-wide card with margins of 24 on each side
                                // gives 1032. A result below minimumWidth is raised to
                                // minimumWidth.
                                val availableWidth = flBannerCard.width - layoutParams2.marginStart - layoutParams2.marginEnd
                                val minimumWidth = photoDetailBinding.ivBanner.minimumWidth
                                val pair = MirrorBannerDetailFragment.calculateImageScale(
                                    mirrorBannerDetailFragment, intrinsicWidth, intrinsicHeight,
                                    if (availableWidth >= minimumWidth) availableWidth else minimumWidth,
                                    photoDetailBinding.ivBanner.minimumHeight, photoDetailBinding.ivBanner.maxHeight
                                )
                                val intValue = (pair.first as Number).toInt()
                                val scaleType = pair.second as ImageView.ScaleType
                                // Layout params are reassigned only when width, height or scale
                                // type changed, since setting them requests a new layout. Width -1
                                // is MATCH_PARENT.
                                if (layoutParams2.width != -1 || layoutParams2.height != intValue || photoDetailBinding.ivBanner.scaleType != scaleType) {
                                    layoutParams2.width = -1
                                    layoutParams2.height = intValue
                                    photoDetailBinding.ivBanner.scaleType = scaleType
                                    photoDetailBinding.ivBanner.layoutParams = layoutParams2
                                }
                            }
                        } else {
                            flBannerCard.addOnLayoutChangeListener(
                                BannerLayoutChangeListener(
                                    photoDetailBinding, mirrorBannerDetailFragment, intrinsicWidth, intrinsicHeight
                                )
                            )
                        }
                    }
                }
            }

            23 -> {
                val jVar = b as com.google.android.material.datepicker.j_2
                val c2 = c as String
                val textInputLayout = jVar.a
                val dateFormat = jVar.c
                val context = textInputLayout.getContext()
                val invalidString =
                    context.getString(R.string.mtrl_picker_invalid_format)
                val useString =
                    context.getString(R.string.mtrl_picker_invalid_format_use)
                val useFormattedString =
                    String.format(useString, *arrayOf<Any?>(c2.replace(' ', '\u00a0')))
                val exampleString =
                    context.getString(R.string.mtrl_picker_invalid_format_example)
                val currentTimeMillis = com.google.android.material.datepicker.h0_2.f().getTimeInMillis()
                val exampleFormattedString = dateFormat.format(Date(currentTimeMillis)).replace(' ', '\u00a0')
                // The error has three lines: the invalid notice, the expected format, and an
                // example formatted from the time given by h0_2.f().
                textInputLayout.setError(
                    invalidString + "\n" + useFormattedString + "\n" + String.format(
                        exampleString, *arrayOf<Any?>(
                            exampleFormattedString
                        )
                    )
                )
                jVar.a()
            }

            24 -> {
                val dispatcher = b as AudioSinkEventDispatcher
                // Acquire and release the lock before reporting the event.
                synchronized(c as Any) {}
                // The event is sent only after the empty synchronized block has acquired c, so
                // this thread first waits for any current holder of c to release it.
                val listener = dispatcher.listener as ComponentListener
                val analyticsCollector = listener.player.analyticsCollector
                analyticsCollector.sendEvent(
                    analyticsCollector.generateEventTime(analyticsCollector.periodQueueTracker.readingPeriod as MediaPeriodId),
                    1013,
                    AnalyticsEventAction(7)
                )
            }

            25 -> {
                val lVar = b as androidx.work.impl.model.l_2
                val trackInfo = c as AudioTrackInfo
                val dispatcher = (lVar.b as AudioRenderer).eventDispatcher
                // Without a handler the error event is dropped, not run inline.
                val handler = dispatcher.handler as Handler?
                if (handler != null) {
                    handler.post(ErrorRunnable(9, dispatcher, trackInfo))
                }
            }

            26 -> {
                val intRef = b as Ref.IntRef
                val bottomNavigationLayout = c as BottomNavigationLayout
                // Listening turns off on exactly the second run. Because the check is equality,
                // later runs only keep counting.
                intRef.element = intRef.element + 1
                if (intRef.element == 2) {
                    bottomNavigationLayout.listening = false
                }
            }

            27 -> PushManager.a(b as PushManager, c as Context)
            28 -> {
                val consumer = b as Consumer
                consumer.accept(c)
            }

            else -> {
                (b as LoadingMediaPeriod).handleUpdate(c as ExtractorUpdate)
            }
        }
    }
}
