// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the error
// codes and states that the stand-in client reports.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        SUCCESS(0),
        /** No user's store is open yet (connect has not succeeded since start). */
        CLIENT_NOT_INIT(33001),
        PARAMETER_ERROR(33003),
        /** Not connected, or no peer to deliver to. */
        RC_NET_CHANNEL_INVALID(30001),
        /** The peer refused or failed to take the message. */
        RC_MSG_RESP_TIMEOUT(30003),
        /** The app's uploader reported an error for a media message. */
        RC_FILE_UPLOAD_FAILED(34011);

        private final int value;

        CoreErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum ConnectionErrorCode {
        /** The peer does not know the token (or there is no peer). */
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
