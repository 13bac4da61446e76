/*
 * Obtains a RongCloud token and connects RongCoreClient with it, exposing the connected user id as
 * a Flow built by the base repository's request helper. connectWithServerToken chains fetchImToken
 * into connectRongCloud, while connectIM skips the fetch and uses a token supplied by the caller.
 * connectRongCloud turns the SDK callback into a suspension through a ContinuationHolder that is
 * cleared on cancellation. mImApiService must be injected before the first fetch, or the lateinit
 * access throws.
 */
package com.app.yuni.libim.repo

import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.libim.api.ImApiService
import com.core.base.ktx.AppLogger
import io.rong.imlib.RongCoreClient
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import app.tools.AppUtils

/**
 * 命名规则说明：
 * 凡是出现 request、fetch 等动作词，优先按“接口访问方法”理解，而不是按数据属性理解。
 *
 * 职责说明：
 * 它只负责 IM 通道连接和相关能力，和账号登录能力分离。
 *
 * 对外能力：
 * 当前主要负责融云连接，不承担登录 token 交换。
 */
class ImConnectRepository : BaseRepository() {

    @Inject
    lateinit var mImApiService: ImApiService

    suspend fun fetchImToken(): String {
        return try {
            val response = mImApiService.getImToken()
            com.google.android.material.sidesheet.a_2.u(response.code, response.msg)
            // Data is returned without a blank check here; connectWithServerToken tests it for
            // blank before connecting.
            val result = response.data
            result
        } catch (e: Exception) {
            AppLogger.error(
                this,
                msg = "ImConnectRepository 获取融云 token 失败，error=${AppUtils.getErrorMessage(e)}"
            )
            throw e
        }
    }

    /**
     * 服务端获取 token 再连接融云。
     */
    fun connectWithServerToken(
        failureCallBack: ((String) -> Unit)? = null
    ): Flow<String> {
        return request({
            AppLogger.info(this, msg = "ImConnectRepository 开始获取融云 token")
            val imToken = fetchImToken()
            // Only the token length is logged, never the token itself.
            AppLogger.info(
                this,
                msg = "ImConnectRepository 获取融云 token 成功，tokenLength=${imToken.length}"
            )
            // A blank token invokes failureCallBack with a fixed message and ends the flow without
            // emitting anything.
            if (imToken.isBlank()) {
                AppLogger.error(this, msg = "ImConnectRepository 连接融云中止：token 为空")
                failureCallBack?.invoke("RongCloud token is empty")
                return@request
            }
            AppLogger.info(this, msg = "ImConnectRepository 开始连接融云，tokenLength=${imToken.length}")
            val userId = connectRongCloud(imToken)
            // A blank user id returns without emitting and without calling failureCallBack, so the
            // flow completes empty.
            if (userId.isBlank()) return@request
            emit(userId)
        }, failureCallBack)
    }

    suspend fun connectRongCloud(
        imToken: String
    ): String = suspendCancellableCoroutine { continuation ->
        val continuationHolder = ContinuationHolder()
        // The continuation is set before connect is called, so the callback can resume it as soon
        // as the SDK answers.
        continuationHolder.continuation = continuation

        AppLogger.info(this, msg = "ImConnectRepository 调用 RongCoreClient.connect")
        val callback = ConnectCallback(continuationHolder)
        continuation.invokeOnCancellation {
            continuationHolder.clear()
        }
        RongCoreClient.connect(imToken, callback)
    }

    /**
     * Same blank check, connect and emit steps as connectWithServerToken, but with a token
     * supplied by the caller instead of one fetched from the server.
     */
    fun connectIM(
        token: String,
        failureCallBack: ((String) -> Unit)? = null): Flow<String> {
        return request({
            if (token.isBlank()) {
                AppLogger.error(this, msg = "ImConnectRepository 连接融云中止：token 为空")
                failureCallBack?.invoke("RongCloud token is empty")
                return@request
            }
            AppLogger.info(this, msg = "ImConnectRepository 开始连接融云，tokenLength=${token.length}")
            val userId = connectRongCloud(token)
            if (userId.isBlank()) return@request
            emit(userId)
        }, failureCallBack)
    }

}
