// Stand-in for the Alibaba NUI speech SDK's NativeNui (native, server-bound speech recognition):
// a plain stand-in with only the members the app calls. initialize and setParams answer success.
// A dialog opens the audio, and what the speaker says is what a test hands to hear(): the dialog
// recognises it, reporting partial results (the text so far, growing) while it runs; stopDialog
// ends the sentence with the whole text and completes the dialog. With nothing handed the dialog
// completes with no text; cancelDialog closes the audio and reports no result.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();

    private INativeNuiCallback callback;
    private boolean initialized;
    /** What the next dialog hears; null for silence. */
    private String heard;
    /** The speech of the running dialog, else null. */
    private String speech;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    /** The speaker says [speech] into the microphone for the next dialog (a test's seam). */
    public static void hear(String speech) {
        synchronized (INSTANCE) {
            INSTANCE.heard = speech;
        }
    }

    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        this.initialized = true;
        return Constants.NuiResultCode.SUCCESS;
    }

    public synchronized int setParams(String params) {
        return initialized ? Constants.NuiResultCode.SUCCESS : Constants.NuiResultCode.NOT_INITIALIZED;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String params) {
        if (!initialized) {
            return Constants.NuiResultCode.NOT_INITIALIZED;
        }
        speech = heard;
        heard = null;
        if (callback != null) {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            callback.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null);
            if (speech != null) {
                callback.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_START, 0, 0, null, null);
                // One partial result a character, each the text heard so far.
                for (int end = 0; end < speech.length(); ) {
                    end = speech.offsetByCodePoints(end, 1);
                    callback.onNuiAudioRMSChanged(-30f);
                    callback.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, result(speech.substring(0, end), false));
                }
            }
        }
        return Constants.NuiResultCode.SUCCESS;
    }

    public synchronized int stopDialog() {
        if (!initialized) {
            return Constants.NuiResultCode.NOT_INITIALIZED;
        }
        INativeNuiCallback current = callback;
        String said = speech;
        speech = null;
        if (current != null) {
            if (said != null) {
                current.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, result(said, true));
            }
            current.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
            current.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
        }
        return Constants.NuiResultCode.SUCCESS;
    }

    public synchronized int cancelDialog() {
        if (!initialized) {
            return Constants.NuiResultCode.NOT_INITIALIZED;
        }
        speech = null;
        if (callback != null) {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        }
        return Constants.NuiResultCode.SUCCESS;
    }

    public synchronized int release() {
        initialized = false;
        callback = null;
        speech = null;
        return Constants.NuiResultCode.SUCCESS;
    }

    /** A recognition result: {"payload": {"output": {"sentence": {"text", "sentence_end"}}}}. */
    private static AsrResult result(String text, boolean finish) {
        AsrResult result = new AsrResult();
        result.finish = finish;
        try {
            org.json.JSONObject sentence = new org.json.JSONObject().put("text", text).put("sentence_end", finish);
            result.asrResult = new org.json.JSONObject().put("payload",
                    new org.json.JSONObject().put("output", new org.json.JSONObject().put("sentence", sentence))).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        result.allResponse = result.asrResult;
        return result;
    }
}
