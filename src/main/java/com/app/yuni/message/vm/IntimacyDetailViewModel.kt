/*
 * Loads intimacy details for one idol from the repository and publishes each result through a
 * LiveData the UI observes.
 */
package com.app.yuni.message.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.ResultDispatcher
import app.idol.chat.IntimacyDetailByIdolParams
import app.idol.chat.ImIntimacyEntity as IntimacyEntity
import com.app.yuni.message.repo.getIntimacyDetailByIdolId
import com.app.yuni.message.repo.IntimacyRepo
import com.core.base.vm.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class IntimacyDetailViewModel(
    private val intimacyRepo: IntimacyRepo
) : BaseViewModel() {

    private val _detail = MutableLiveData<IntimacyEntity>()
    val detail = _detail

    fun refreshIntimacyDetailByIdolId(idolId: Long, callback: ResultDispatcher? = null) {
        // Ids of zero or below are ignored, so no request starts and detail keeps its previous
        // value.
        if (idolId <= 0L) return
        // Every value the flow emits replaces detail; collection runs in viewModelScope, so it
        // stops when the ViewModel is cleared.
        intimacyRepo.getIntimacyDetailByIdolId(
            params = IntimacyDetailByIdolParams(idolId = idolId),
            callback = callback
        ).onEach { value ->
            _detail.value = value
        }.launchIn(viewModelScope)
    }
}
