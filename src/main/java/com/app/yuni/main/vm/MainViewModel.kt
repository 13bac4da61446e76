package com.app.yuni.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.app.yuni.libim.ImEventFlows
import com.app.yuni.libim.repo.ImConnectRepository
import com.core.base.ktx.AppLogger
import com.core.base.vm.BaseViewModel
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.RongCoreClient
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The main screen's model: the IM connection made once signed in, the IM connection status, and
 * the total unread count that the messages tab's badge shows (fetched again whenever the IM marks
 * the unread state dirty).
 */
class MainViewModel @Inject constructor(
    private val imConnectRepository: ImConnectRepository,
) : BaseViewModel() {

    private val mutableTotalUnreadCount = MutableLiveData<Int>()
    val totalUnreadCount: LiveData<Int> = mutableTotalUnreadCount

    @Suppress("UNCHECKED_CAST")
    val connectionStatus: LiveData<ConnectionStatus?> =
        (ImEventFlows.connectionStatusReadOnly as kotlinx.coroutines.flow.StateFlow<ConnectionStatus?>).asLiveData()

    init {
        ImEventFlows.unreadDirtyReadOnly
            .onEach { fetchTotalUnreadCount("unread_dirty") }
            .launchIn(viewModelScope)
    }

    /** Fetches an IM token from the server and connects; [onConnected] gets the IM user id. */
    fun connectIm(onConnected: (String) -> Unit) {
        imConnectRepository.connectWithServerToken { AppLogger.log(this, "MainViewModel IM connect failed: $it") }
            .onEach(onConnected)
            .launchIn(viewModelScope)
    }

    fun fetchTotalUnreadCount(reason: String) {
        AppLogger.log(this, "MainViewModel fetchTotalUnreadCount, reason=$reason")
        RongCoreClient.getInstance().getTotalUnreadCount(object : IRongCoreCallback.ResultCallback<Int>() {
            override fun onSuccess(count: Int) {
                mutableTotalUnreadCount.postValue(count)
            }

            override fun onError(e: IRongCoreEnum.CoreErrorCode) {
                AppLogger.log(this@MainViewModel, "MainViewModel fetchTotalUnreadCount failed: $e")
            }
        })
    }
}
