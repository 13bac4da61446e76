/*
 * Loads rekindle-card info for the spark whose id is held in sparkId and exposes the raw, untyped
 * result through panelData.
 */
package com.app.yuni.message.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.idol.chat.SparkRekindleCardInfoParams
import com.app.yuni.message.repo.SparkRepo as SparkRepository
import com.core.base.vm.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SparkDetailsViewModel(
    private val sparkRepo: SparkRepository
) : BaseViewModel() {

    private val _panelData = MutableLiveData<Any>()
    val panelData = _panelData

    var sparkId: Long = 0L

    fun refreshPanelData() {
        // Set sparkId before calling; at zero or below nothing is requested.
        if (sparkId <= 0L) return
        // No callback is passed to the repository, and each emission replaces panelData.
        sparkRepo.getSparkRekindleCardInfo(
            SparkRekindleCardInfoParams(sparkId),
            null
        ).onEach { value ->
            _panelData.value = value
        }.launchIn(viewModelScope)
    }
}
