/*
 * Tracks how many rekindle cards the user holds: refreshCardInfo loads the count from the spark
 * repository, and useRekindleCard spends one card and lowers the local count without reloading it.
 * Both publish a new RekindleCardUiState through cardState.
 */
package com.app.yuni.message.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.idol.chat.ImSparkEntity
import app.idol.chat.SparkRekindleCardInfoParams
import app.idol.chat.UseRekindleCardParams
import app.session.SessionManager as ViewBindings
import com.app.yuni.message.fragment.RepoCallback
import com.app.yuni.message.repo.SparkRepo as SparkRepository
import com.core.base.vm.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RekindleCardViewModel(
    private val sparkRepo: SparkRepository
) : BaseViewModel() {

    private val _cardState = MutableLiveData(RekindleCardUiState(0))
    val cardState = _cardState

    var targetUserId: Long = 0L
    var pendingSparkId: Long = 0L

    /**
     * Falls back to a zero-card state while cardState holds null.
     */
    val currentState: RekindleCardUiState
        get() = _cardState.value ?: RekindleCardUiState(0)

    fun refreshCardInfo(callback: ((String) -> Any?)?) {
        // The request is keyed by targetUserId, so set that field before calling.
        sparkRepo.getSparkRekindleCardInfo(
            SparkRekindleCardInfoParams(targetUserId),
            callback
        ).onEach { value ->
            value as ImSparkEntity
            // A negative count from the repository is shown as zero.
            val cardCount = value.rekindleCardCount.coerceAtLeast(0)
            _cardState.value = RekindleCardUiState(cardCount)
        }.launchIn(viewModelScope)
    }

    fun useRekindleCard(
        idolId: Long,
        idolInstanceId: Long,
        callback: RepoCallback?,
        successCallBack: (() -> Unit)?
    ) {
        // Sends the current user's id, or 0 when no current user is available.
        sparkRepo.useRekindleCard(
            UseRekindleCardParams(
                userId = ViewBindings.currentUser()?.userId ?: 0L,
                idolId = idolId,
                idolInstanceId = idolInstanceId
            ),
            callback
        ).onEach {
            val current = currentState
            // Each emission lowers the count by one, floored at zero: 3 cards become 2, and 0
            // stays 0. successCallBack runs only after the new state is set.
            val nextCount = (current.cardCount - 1).coerceAtLeast(0)
            _cardState.value = RekindleCardUiState(nextCount)
            successCallBack?.invoke()
        }.launchIn(viewModelScope)
    }

}
