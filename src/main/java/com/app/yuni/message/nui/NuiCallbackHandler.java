/*
 * Receives the NUI speech SDK's callbacks and bridges them to the app through static state in
 * NuiManager. When the SDK reports its audio opening, recording starts on NuiManager's shared
 * AudioRecord. The SDK then pulls that audio through onNuiNeedAudioData, and recording stops on
 * close or pause. Recognition text builds up in NuiManager.lastSentence and lastText until
 * transcriber completion, when the combined text goes to the session callback's fragment on the UI
 * thread. The recorder and the recording flag are touched only under NuiManager.lock, shared by
 * the start path and the read path.
 */
package com.app.yuni.message.nui;

import android.app.Activity;
import android.media.AudioRecord;
import android.os.SystemClock;

import androidx.activity.p_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.app.yuni.message.activity.AmplitudeUpdateRunnable;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.message.fragment.MessageNuiCallback;
import com.core.base.ktx.AppLogger;

import kotlin.text.StringsKt;

public final class NuiCallbackHandler implements INativeNuiCallback {
    /**
     * Voiceprint events are ignored.
     */
    @Override // com.alibaba.idst.nui.INativeNuiCallback
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
    }

    @Override // com.alibaba.idst.nui.INativeNuiCallback
    public void onNuiAudioRMSChanged(float val) {
        // The throttle uses elapsedRealtime, so wall-clock changes do not affect it. For example,
        // with updates at 100 ms and 110 ms the second is dropped because 10 < 16, and one at 116
        // ms passes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Throttle amplitude updates to at most one per 16 ms
        if (elapsedRealtime - NuiManager.lastTimestamp < 16) {
            return;
        }
        NuiManager.lastTimestamp = elapsedRealtime;
        NuiListener sessionCallback = NuiManager.sessionCallback;
        if (sessionCallback != null) {
            // The listener is cast to MessageNuiCallback, so any other NuiListener would throw
            // here. A detached fragment has no activity, and the update is dropped.
            Fragment fragment = ((MessageNuiCallback) sessionCallback).fragment;
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new AmplitudeUpdateRunnable(fragment, val, 2));
            }
        }
    }

    @Override // com.alibaba.idst.nui.INativeNuiCallback
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        AppLogger.debug(this, "onNuiAudioStateChanged: state=" + state);
        if (state != null) {
            switch (state) {
                case STATE_OPEN: {
                    NuiManager nuiManager = NuiManager.INSTANCE;
                    // The lock orders this start against onNuiNeedAudioData reads. The recording
                    // check keeps a repeated open event from starting the recorder twice.
                    synchronized (NuiManager.lock) {
                        if (!NuiManager.recording) {
                            AudioRecord record = NuiManager.prepareAudioRecord();
                            if (record != null) {
                                try {
                                    record.startRecording();
                                    // 3 is AudioRecord.RECORDSTATE_RECORDING. The flag is set only
                                    // after the recorder confirms it is running, and until then
                                    // reads return 0.
                                    if (record.getRecordingState() == 3) {
                                        NuiManager.recording = true;
                                        AppLogger.debug(nuiManager, "录音已开始");
                                    } else {
                                        AppLogger.error(nuiManager, "录音启动失败，recordingState=" + record.getRecordingState());
                                    }
                                } catch (Exception e) {
                                    // A failed start is only logged and recording stays false, so
                                    // the SDK receives no audio.
                                    AppLogger.error(NuiManager.INSTANCE, "启动录音失败: " + e.getMessage());
                                }
                            }
                        }
                    }
                    break;
                }
                case STATE_CLOSE:
                case STATE_PAUSE:
                    // Close and pause both stop the recorder the same way.
                    NuiManager.stopRecording();
                    break;
            }
        }
        NuiManager nuiManager2 = NuiManager.INSTANCE;
    }

    @Override // com.alibaba.idst.nui.INativeNuiCallback
    public void onNuiEventCallback(final Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
        Intrinsics.checkNotNullParameter(event, "event");
        AppLogger.debug(this, "onNuiEventCallback: event=" + event + ", resultCode=" + resultCode);
        switch (event) {
            case EVENT_ASR_ERROR:
            case EVENT_MIC_ERROR:
            case EVENT_DIALOG_ERROR: {
                // Partial text is discarded on any error so the next session starts from empty
                // buffers.
                NuiManager.lastSentence = null;
                NuiManager.lastText = null;
                NuiListener sessionCallback = NuiManager.sessionCallback;
                if (sessionCallback != null) {
                    MessageNuiCallback messageNuiCallback = (MessageNuiCallback) sessionCallback;
                    AppLogger.debug(messageNuiCallback, "识别错误：" + resultCode);
                    Fragment fragment = messageNuiCallback.fragment;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The failed recognition is told to the user with its code.
                        activity.runOnUiThread(() -> ToastUtil.showToast("识别错误：" + resultCode));
                    }
                }
                break;
            }
            case EVENT_ASR_RESULT:
            case EVENT_SENTENCE_END: {
                NuiManager nuiManager = NuiManager.INSTANCE;
                // A missing or unparsable result ends the event with no state change.
                String extracted = NuiManager.extractResult(asrResult);
                if (extracted == null) {
                    break;
                }
                String parsed = nuiManager.parseAsrResult(extracted);
                if (parsed == null) {
                    break;
                }
                AppLogger.info(nuiManager, "识别阶段文本：" + parsed);
                String lastSentence = NuiManager.lastSentence;
                // Finished sentences are appended in order and the pending partial text is
                // cleared. For example, "hello " then "world" gives "hello world".
                NuiManager.lastSentence = (lastSentence != null ? lastSentence : "").concat(parsed);
                NuiManager.lastText = null;
                break;
            }
            case EVENT_ASR_PARTIAL_RESULT: {
                NuiManager nuiManager = NuiManager.INSTANCE;
                String extracted = NuiManager.extractResult(asrResult);
                if (extracted == null) {
                    break;
                }
                String parsed = nuiManager.parseAsrResult(extracted);
                if (parsed != null) {
                    AppLogger.info(this, "识别中间文本：" + parsed);
                    // Each partial result replaces the previous one rather than appending, so
                    // lastText always holds only the newest partial.
                    NuiManager.lastText = parsed;
                }
                break;
            }
            case EVENT_TRANSCRIBER_COMPLETE: {
                NuiManager nuiManager = NuiManager.INSTANCE;
                String lastSentence = NuiManager.lastSentence;
                String lastText = NuiManager.lastText;
                // For example, lastSentence "Hi." with lastText "how" yields "Hi.how". If both are
                // null the result is "", which is blank, so nothing is delivered.
                String text = (lastSentence == null ? "" : lastSentence).concat(lastText != null ? lastText : "");
                // Both buffers are cleared before delivery, so the next session starts empty even
                // when no listener is registered.
                NuiManager.lastSentence = null;
                NuiManager.lastText = null;
                if (!StringsKt.isBlank(text)) {
                    AppLogger.info(nuiManager, "识别最终文本：" + text);
                    NuiListener sessionCallback = NuiManager.sessionCallback;
                    if (sessionCallback != null) {
                        Fragment fragment = ((MessageNuiCallback) sessionCallback).fragment;
                        if (!StringsKt.isBlank(text)) {
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new p_2(19, fragment, text));
                            }
                        }
                    }
                }
                // This is logged whether or not any text was delivered.
                AppLogger.debug(this, "实时识别任务已结束，resultCode=" + resultCode);
                break;
            }
        }
    }

    @Override // com.alibaba.idst.nui.INativeNuiCallback
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // Returning 0 reports that no bytes were read. The same value covers a missing recorder,
        // recording not started, read errors and bad arguments.
        if (buffer == null || len <= 0) {
            return 0;
        }
        synchronized (NuiManager.lock) {
            AudioRecord audioRecord = NuiManager.audioRecord;
            if (audioRecord == null) {
                return 0;
            }
            if (!NuiManager.recording) {
                return 0;
            }
            try {
                int length = buffer.length;
                // The request is capped at the buffer size so read cannot overrun it. For example,
                // len 3200 with a 1600-byte buffer reads at most 1600 bytes.
                if (len > length) {
                    len = length;
                }
                int read = audioRecord.read(buffer, 0, len);
                // AudioRecord.read returns negative error codes, and these are reported as 0
                // bytes.
                if (read > 0) {
                    return read;
                }
                return 0;
            } catch (Exception e) {
                AppLogger.error(this, "读取录音数据失败: " + e.getMessage());
                return 0;
            }
        }
    }

    @Override // com.alibaba.idst.nui.INativeNuiCallback
    public void onNuiLogTrackCallback(Constants.LogLevel level, String log) {
        // A null log is treated as empty, and blank logs are then dropped.
        if (log == null) {
            log = "";
        }
        if (StringsKt.isBlank(log)) {
            return;
        }
        if (level != null) {
            switch (level) {
                // Errors and warnings go to the error log; every other level, including a null
                // level, goes to debug.
                case LOG_LEVEL_ERROR:
                case LOG_LEVEL_WARNING:
                    AppLogger.error(this, "NUI[" + level + "]: " + log);
                    return;
            }
        }
        AppLogger.debug(this, "NUI[" + level + "]: " + log);
    }
}
