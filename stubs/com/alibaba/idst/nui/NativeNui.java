// Stand-in for the Alibaba NUI speech SDK's NativeNui (native, server-bound speech recognition):
// a plain stand-in with only the members the app calls. It recognises nothing: initialize and
// setParams answer success, a dialog reports that it ended without a result.
package com.alibaba.idst.nui;

public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();

    private INativeNuiCallback callback;
    private boolean initialized;

    public static NativeNui GetInstance() {
        return INSTANCE;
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
        if (callback != null) {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        }
        return Constants.NuiResultCode.SUCCESS;
    }

    public synchronized int stopDialog() {
        return finishDialog();
    }

    public synchronized int cancelDialog() {
        return finishDialog();
    }

    public synchronized int release() {
        initialized = false;
        callback = null;
        return Constants.NuiResultCode.SUCCESS;
    }

    private int finishDialog() {
        if (!initialized) {
            return Constants.NuiResultCode.NOT_INITIALIZED;
        }
        INativeNuiCallback current = callback;
        if (current != null) {
            current.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
            current.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
        }
        return Constants.NuiResultCode.SUCCESS;
    }
}
