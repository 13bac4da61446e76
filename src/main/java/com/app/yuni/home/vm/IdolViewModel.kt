/*
 * Supplies the idol screen with a HomeRepo and an ImConnectRepository. Its one method compares the
 * IM SDK's current connection status with CONNECTED, logs the result and returns it.
 */
package com.app.yuni.home.vm

import com.app.yuni.home.repo.HomeRepo
import com.app.yuni.libim.ImConnectionCenter
import com.app.yuni.libim.repo.ImConnectRepository
import com.core.base.ktx.AppLogger
import com.core.base.vm.BaseViewModel

import io.rong.imlib.IRongCoreListener

class IdolViewModel(
    @JvmField val mRepo: HomeRepo,
    @JvmField val mImConnectRepository: ImConnectRepository
) : BaseViewModel() {

    /**
     * 读取 IM SDK 当前的连接状态并记录日志，返回是否已连接。
     */
    fun refreshConnectionStatus(): Boolean {
        val connected = ImConnectionCenter.getConnectionStatus() ==
            IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
        AppLogger.log(this, "IdolViewModel 主动刷新当前连接状态，connected=$connected")
        return connected
    }

}
