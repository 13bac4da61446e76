package com.app.yuni.message.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.idol.chat.ImSparkEntity
import app.idol.chat.SparkRekindleCardInfoParams
import app.idol.chat.UseRekindleCardParams
import app.util2.ViewBindings
import com.app.yuni.message.fragment.RepoCallback
import com.app.yuni.message.repo.SparkRepository
import com.core.base.vm.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RekindleCardViewModel(
    private val sparkRepo: SparkRepository
) : BaseViewModel() {

    private val _cardState = MutableLiveData(RekindleCardUiState(0))
    val cardState = _cardState

    /**
     * Read by refreshCardInfo when it builds its params, so set it before refreshing.
     */
    var targetUserId: Long = 0L
    var pendingSparkId: Long = 0L

    /**
     * Falls back to a zero-count state when the holder yields null.
     */
    val currentState: RekindleCardUiState
        get() = _cardState.value ?: RekindleCardUiState(0)

    fun refreshCardInfo(callback: RepoCallback?) {
        sparkRepo.getSparkRekindleCardInfo(
            params = SparkRekindleCardInfoParams(targetUserId),
            callback = callback
        ).onEach { value: ImSparkEntity ->
            val cardCount = value.rekindleCardCount.coerceAtLeast(0)
            // The count was clamped just above, so negative server values show as 0.
            _cardState.value = RekindleCardUiState(cardCount = cardCount)
        }.launchIn(viewModelScope)
    }

    fun useRekindleCard(
        idolId: Long,
        idolInstanceId: Long,
        callback: RepoCallback?,
        successCallBack: (() -> Unit)?
    ) {
        // With no current user info, userId is sent as 0.
        sparkRepo.useRekindleCard(
            params = UseRekindleCardParams(
                userId = ViewBindings.currentUserInfo()?.userId ?: 0L,
                idolId = idolId,
                imId = idolInstanceId
            ),
            callback = callback
        ).onEach {
            val current = currentState
            // Decremented locally instead of refetching; clamped so 0 stays 0 rather than becoming
            // -1.
            val nextCount = (current.cardCount - 1).coerceAtLeast(0)
            _cardState.value = RekindleCardUiState(cardCount = nextCount)
            // Invoked after the state update, so the caller sees the new count.
            successCallBack?.invoke()
        }.launchIn(viewModelScope)
    }

}
