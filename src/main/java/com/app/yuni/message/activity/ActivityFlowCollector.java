/*
 * Routes each emitted value by kind. Kind 0 treats it as a play-animation event for a
 * ConversationActivity and decides whether to play it at once, defer it, or flush or clear queued
 * effects first. Any other kind treats it as a raw audio frame for a VoiceCallActivity. That path
 * derives one clamped 0..1 level from the frame's peak and RMS and posts it to the UI thread. It
 * then updates the remote-speaking state using counters kept on the AudioSessionHolder and submits
 * the bytes to the stream player's executor. Every path returns Unit.
 */
package com.app.yuni.message.activity;

import android.app.Activity;
import android.util.Log;

import com.app.yuni.media.AudioSessionHolder;
import com.app.yuni.message.event.ConversationPagEffectUiEvent;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;

import app.conversation.event.PlayAnimationEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import network.ServiceCallback;

import okio.ByteString;

/**
 * Flow 收集器，target 的具体类型由 kind 决定：
 * <ul>
 *   <li>kind = 0 → {@code ConversationActivity}：收集 {@code PlayAnimationEvent}，调度 PAG 特效。</li>
 *   <li>其他 → {@code VoiceCallActivity}：收集音频帧 {@code ByteString}，计算振幅、更新远端说话状态并交给播放器。</li>
 * </ul>
 */
public final class ActivityFlowCollector implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * kind picks the branch in emit and also fixes the runtime type target must have; a mismatch
     * fails with ClassCastException at the first cast.
     */
    public final int kind;
    public final ServiceCallback target;

    public ActivityFlowCollector(ServiceCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                return emitConversation(value, continuation);
            default:
                return emitVoiceCall(value, continuation);
        }
    }

    /**
     * kind = 0：ConversationActivity 的 PAG 特效事件处理。
     */
    private Object emitConversation(Object value, Continuation continuation) {
        // A null event, or an effect type whose ordinal is outside 0..2, ends in
        // NoWhenBranchMatchedException rather than being skipped.
        PlayAnimationEvent event = (PlayAnimationEvent) value;
        if (event == null) {
            throw new NoWhenBranchMatchedException();
        }
        String animationUrl = event.animationUrl;
        ConversationActivity activity = (ConversationActivity) target;
        ArrayDeque deferredEffects = activity.deferredEffects;
        // A blank URL, or an activity not active for effects, drops the event silently. A padded
        // URL such as " a.pag " is replaced by a new event carrying "a.pag", while an
        // already-trimmed one keeps the original event object.
        String trimmedUrl = kotlin.text.StringsKt.trim((CharSequence) animationUrl).toString();
        if (!kotlin.text.StringsKt.isBlank(trimmedUrl) && activity.isActiveForEffects()) {
            if (!trimmedUrl.equals(animationUrl)) {
                event = new PlayAnimationEvent(event.effectType, trimmedUrl);
            }
            switch (event.effectType.ordinal()) {
                case 2:
                    // With effects already deferred, the running effect job is cancelled and this
                    // event is queued behind the earlier deferred ones before the flush, so it
                    // does not jump ahead of them.
                    if (!deferredEffects.isEmpty()) {
                        Job job = activity.effectJob;
                        if (job != null) {
                            job.cancel((java.util.concurrent.CancellationException) null);
                        }
                        activity.effectJob = null;
                        // Dropping the oldest entry when four are already queued keeps additions
                        // here from growing the queue past four; with A B C D queued, adding E
                        // leaves B C D E.
                        if (deferredEffects.size() >= 4) {
                            deferredEffects.removeFirst();
                        }
                        deferredEffects.addLast(event);
                        activity.flushDeferredEffects();
                    } else {
                        activity.enqueueEffect(event);
                    }
                    break;
                case 1:
                    // This type cancels any effect job and flushes the deferred queue before it is
                    // enqueued, so the deferred effects are handed on ahead of it.
                    Job job = activity.effectJob;
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    activity.effectJob = null;
                    activity.flushDeferredEffects();
                    activity.enqueueEffect(event);
                    break;
                case 0:
                    // While other effects are deferred this type is only appended; no job is
                    // cancelled or started and nothing is flushed here.
                    if (!deferredEffects.isEmpty()) {
                        if (deferredEffects.size() >= 4) {
                            deferredEffects.removeFirst();
                        }
                        deferredEffects.addLast(event);
                    } else {
                        PlayAnimationEvent current = activity.currentEffect;
                        ConversationPagEffectUiEvent.EffectType currentType = current != null ? current.effectType : null;
                        ConversationPagEffectUiEvent.EffectType chatType = ConversationPagEffectUiEvent.EffectType.EASTER_EGG;
                        // When no EASTER_EGG effect is playing or pending, this event is deferred
                        // and a lifecycle-scoped coroutine runs clearEffectAndFlush. Its Job goes
                        // into effectJob, so a later type-1 or type-2 event can cancel it. If an
                        // EASTER_EGG is playing or waiting, the event is enqueued directly
                        // instead.
                        if (currentType != chatType) {
                            ArrayDeque pending = activity.pendingEffects;
                            boolean hasEaster = false;
                            for (Object obj : pending) {
                                if (((PlayAnimationEvent) obj).effectType == chatType) {
                                    hasEaster = true;
                                    break;
                                }
                            }
                            if (!hasEaster) {
                                if (deferredEffects.size() >= 4) {
                                    deferredEffects.removeFirst();
                                }
                                deferredEffects.addLast(event);
                                Job domain = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, cont) -> ConversationActivityClearEffectAndFlushKt.clearEffectAndFlush(activity, (Continuation) cont));
                                activity.effectJob = domain;
                                // Returning here keeps the deferred event from also reaching the
                                // direct enqueue below.
                                return kotlin.Unit.INSTANCE;
                            }
                        }
                        activity.enqueueEffect(event);
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * 其他 kind：VoiceCallActivity 收到的音频帧。
     * 先由峰值与 RMS 计算出 0..1 的振幅并投递到 UI 线程，
     * 再据此更新远端说话状态，最后把数据交给播放器。
     */
    private Object emitVoiceCall(Object value, Continuation continuation) {
        ByteString wave = (ByteString) value;
        VoiceCallActivity activity = (VoiceCallActivity) target;
        byte[] bytes = wave.toByteArray();
        AudioSessionHolder holder = activity.getAudioSession();

        // 1. 峰值振幅
        float amplitude = AudioSessionHolder.calculatePeakAmplitude(holder, bytes);
        // Peak mapped to 0..1: a peak at or below 120 gives 0, and the square root lifts quiet
        // signals; a peak of 1000 gives sqrt(880 / 32647) ≈ 0.164.
        float invRms = amplitude <= 0.0f ? 0.0f : (float) Math.sqrt(kotlin.ranges.RangesKt.coerceIn((amplitude - 120.0f) / 32647.0f, 0.0f, 1.0f));

        // 2. 16 位小端 PCM 的 RMS 能量
        int length = Math.min(bytes.length, bytes.length - (bytes.length % 2));
        double energySum = 0.0;
        int sampleCount = 0;
        for (int offset = 0; offset + 1 < length; offset += 2) {
            // The low byte is masked to stop sign extension, while the high byte keeps its sign,
            // so the short is a signed sample. Bytes 0x34, 0x12 give 0x1234 = 4660, and bytes
            // 0xFF, 0xFF give -1.
            double sample = (short) ((bytes[offset + 1] << 8) | (bytes[offset] & 0xFF));
            energySum += sample * sample;
            sampleCount++;
        }
        // An empty or one-byte frame has no samples and gets an RMS of 0 instead of the NaN a
        // division by zero would give.
        float rms = sampleCount > 0 ? (float) Math.sqrt(energySum / sampleCount) : 0.0f;
        // RMS is mapped like the peak but with a floor of 50: an RMS of 300 gives sqrt(250 /
        // 32717) ≈ 0.087.
        float invRms2 = rms > 0.0f ? (float) Math.sqrt(kotlin.ranges.RangesKt.coerceIn((rms - 50.0f) / 32717.0f, 0.0f, 1.0f)) : 0.0f;
        // The peak counts at 45% and the RMS in full; the sum is clamped, boosted by 1.55 and
        // clamped again. With the figures above, 0.164 × 0.45 + 0.087 ≈ 0.161, and times 1.55 that
        // is ≈ 0.25.
        float combined = kotlin.ranges.RangesKt.coerceIn(kotlin.ranges.RangesKt.coerceIn((invRms * 0.45f) + (invRms2 * 1.0f), 0.0f, 1.0f) * 1.55f, 0.0f, 1.0f);

        // 3. 在 UI 线程刷新振幅
        final VoiceCallHolder callback = holder.uiCallback;
        if (callback != null) {
            Activity act = callback.activity;
            // Kind 1 sets the glow's remote amplitude. Without a holder callback the UI is not
            // updated, but the speaking state and playback below still proceed.
            act.runOnUiThread(new AmplitudeUpdateRunnable(act, combined, 1));
        }

        // 4. 远端说话状态：说话中用较低阈值，连续 2 帧超过阈值开始，连续 10 帧低于阈值结束
        boolean wasSpeaking = holder.remoteSpeaking;

        // minLevel counts consecutive frames at or above the threshold and maxLevel consecutive
        // frames below it. Each branch zeroes the other counter, so one frame on the other side
        // restarts the run. A level of 0.03 counts as loud while speaking but quiet otherwise.
        boolean highEnough = wasSpeaking ? combined >= 0.02f : combined >= 0.05f;
        if (highEnough) {
            holder.minLevel++;
            holder.maxLevel = 0;
            if (!wasSpeaking && holder.minLevel >= 2) {
                holder.setRemoteSpeaking(true);
            }
        } else {
            holder.maxLevel++;
            holder.minLevel = 0;
            if (wasSpeaking && holder.maxLevel >= 10) {
                holder.setRemoteSpeaking(false);
            }
        }

        // 5. 写入播放器
        com.app.yuni.media.StreamAudioPlayer player = holder.player;
        // With no player the frame is discarded without logging.
        if (player != null) {
            ExecutorService executor = player.executor;
            // A shut-down executor makes the frame get logged and dropped rather than submitted,
            // since submitting would be rejected.
            if (executor.isShutdown()) {
                Log.w("StreamAudioPlayer", "play: executor 已关闭，丢弃数据 " + bytes.length + " bytes");
            } else {
                // The player's current generation is read at submit time and travels with the
                // bytes in the write task.
                long gen = player.generation.get();
                executor.submit(new com.app.yuni.media.AudioWriteTask(gen, player, bytes));
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
