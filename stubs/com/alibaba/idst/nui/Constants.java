// Stand-in for the Alibaba NUI speech SDK's Constants (only the values the app uses).
package com.alibaba.idst.nui;

public class Constants {
    public static final class NuiResultCode {
        public static final int SUCCESS = 0;
        public static final int NOT_INITIALIZED = 240001;
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE
    }

    public enum VadMode {
        TYPE_P2T, TYPE_VAD, TYPE_KWS, TYPE_KWS_P2T
    }

    public enum AudioState {
        STATE_OPEN, STATE_PAUSE, STATE_CLOSE
    }

    public enum NuiVprEvent {
        NUI_VPR_EVENT_NONE
    }

    public enum NuiEvent {
        EVENT_VAD_START, EVENT_VAD_END, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR,
        EVENT_MIC_ERROR, EVENT_DIALOG_ERROR, EVENT_SENTENCE_START, EVENT_SENTENCE_END,
        EVENT_TRANSCRIBER_STARTED, EVENT_TRANSCRIBER_COMPLETE
    }
}
