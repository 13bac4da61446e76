// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the result
// callbacks of RongCoreClient's calls. They are called on the caller's thread, except the
// steps after a media upload, which run on the thread that reports the upload.
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCoreCallback {
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class ConnectCallback {
        /** userId: the IM user id that the token stands for. */
        public abstract void onSuccess(String userId);

        public abstract void onError(IRongCoreEnum.ConnectionErrorCode e);

        /** Called before onSuccess, once the user's local store is open. */
        public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus status) {
        }
    }

    interface ISendMessageCallback {
        /** The message is stored (status SENDING) and has its id. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode);
    }

    interface ISendMediaMessageCallbackWithUploader {
        /** The message is stored (status SENDING); the app uploads the media and reports to uploader. */
        void onAttached(Message message, MediaMessageUploader uploader);

        /** Not reported by this stand-in (the uploader has no progress step). */
        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode);

        /** Not reported by this stand-in (the uploader has no cancel step). */
        void onCanceled(Message message);
    }

    /** Handed to the app for one media message; the first report counts, later ones are ignored. */
    abstract class MediaMessageUploader {
        /** The media is at uri on the server: the message goes on to the peer. */
        public abstract void success(Uri uri);

        /** The upload failed: the message is marked FAILED. */
        public abstract void error();
    }

    interface IGetMessageCallback {
        /** errorCode is SUCCESS when messageList holds the result. */
        void onComplete(List<Message> messageList, IRongCoreEnum.CoreErrorCode errorCode);
    }
}
