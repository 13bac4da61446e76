/*
 * A failure handler, selected by kind, that logs its string argument at info level together with
 * requestId. Kind 0 logs the id as an idol instance whose timed proactive request ended with the
 * failure ignored. Any other kind logs it as a work id whose production-status query failed.
 * Neither branch throws or changes any state.
 */
package com.app.yuni.message.vm;

import kotlin.jvm.functions.Function1;

import com.core.base.ktx.AppLogger;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class IdolErrorLogCallback implements Function1 {
    public final int kind;
    public final CoroutineScope scope;
    /**
     * Holds an idol instance id for kind 0 and a work id otherwise; it is only used in the log
     * text.
     */
    public final long requestId;

    public IdolErrorLogCallback(CoroutineScope coroutineScope, long j, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.requestId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Null errors are logged as empty strings in both branches.
                if (str == null) {
                    str = "";
                }
                AppLogger.logInfo(this.scope, "ConversationViewModel 特定时机小主动请求结束（失败忽略），idolInstanceId=" + this.requestId + ", error=" + str);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                if (str2 == null) {
                    str2 = "";
                }
                AppLogger.logInfo(this.scope, "查询作品制作状态失败，workId=" + this.requestId + ", error=" + str2);
                return Unit.INSTANCE;
        }
    }
}
