// Stand-in for the Rong IM SDK's older client API (io.rong.*: native and server-bound, can't run
// here): only the callback and error-code types that the app's helpers still name.
package io.rong.imlib;

public final class RongIMClient {
    private RongIMClient() {
    }

    /** The same codes as IRongCoreEnum.CoreErrorCode, under the old API's type. */
    public enum ErrorCode {
        UNKNOWN(-1),
        SUCCESS(0),
        CLIENT_NOT_INIT(33001),
        PARAMETER_ERROR(33003),
        RC_NET_CHANNEL_INVALID(30001),
        RC_MSG_RESP_TIMEOUT(30003),
        RC_FILE_UPLOAD_FAILED(34011);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The code with this value, or UNKNOWN. */
        public static ErrorCode valueOf(int value) {
            for (ErrorCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return UNKNOWN;
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
