/*
 * Bridges an asynchronous OSS put-object callback to a suspended coroutine by resuming the stored
 * CancellableContinuation. onSuccess resumes with the PutObjectResult as a success value, or with
 * a failure when that result is null. onFailure folds the client and service exception details
 * into one RuntimeException failure. resume and resumeWithString hand the continuation over only
 * once, because they clear the field before resuming.
 */
package com.app.yuni.base.manager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public CancellableContinuation continuation;

    /**
     * Passes result straight to resumeWith, so anything other than a Result failure object arrives
     * as a success value. A repeated call finds the field null and does nothing, unless the public
     * field is set again.
     */
    public void resume(Object result) {
        CancellableContinuation continuation = this.continuation;
        this.continuation = null;

        if (continuation != null && continuation.isActive()) {
            continuation.resumeWith(result);
        }
    }

    public void resumeWithString(String result) {
        CancellableContinuation continuation = this.continuation;
        this.continuation = null;

        if (continuation != null && continuation.isActive()) {
            continuation.resumeWith(result);
        }
    }

    public OssUploadCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Dereferenced without a null check, so an instance made with the no-argument constructor
        // needs continuation assigned before the SDK calls back.
        CancellableContinuation continuation = this.continuation;

        // When isActive() returns false, nothing is resumed and the failure details are dropped.
        if (!continuation.isActive()) {
            return;
        }

        OssClientManager manager = OssClientManager.INSTANCE;

        StringBuilder builder = new StringBuilder();
        builder.append("OSS 上传失败");

        if (clientException != null) {
            String clientMessage = clientException.getMessage();
            if (clientMessage != null) {
                builder.append("，ClientException=");
                builder.append(clientMessage);
            }
        }

        // With code E1, requestId R1 and rawMessage m, this appends ，ServiceException(code=E1,
        // requestId=R1, rawMessage=m).
        if (serviceException != null) {
            builder.append("，ServiceException(code=");
            builder.append(serviceException.getErrorCode());
            builder.append(", requestId=");
            builder.append(serviceException.getRequestId());
            builder.append(", rawMessage=");
            builder.append(serviceException.getRawMessage());
            builder.append(")");
        }

        String errorMessage = builder.toString();

        Throwable cause;
        // The client exception wins as the cause when both are given. With both null, the cause is
        // null and the message is only the prefix.
        if (clientException != null) {
            cause = clientException;
        } else {
            cause = serviceException;
        }

        Object error = ResultKt.createFailure(new RuntimeException(errorMessage, cause));
        continuation.resumeWith(error);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        CancellableContinuation continuation = this.continuation;

        if (!continuation.isActive()) {
            return;
        }

        if (result == null) {
            Object error = ResultKt.createFailure(new RuntimeException("OSS 上传失败：返回结果为空"));

            continuation.resumeWith(error);

            return;
        }

        continuation.resumeWith(result);
    }

    public OssUploadCallback() {}
}
