/*
 * Loads the VIP package list, the token recharge configs and the user asset summary from VipRepo,
 * each in its own coroutine on viewModelScope. Each outcome is published as a success or failure
 * Result to its own LiveData. Each View property refers to the same object as its partner. The
 * three loads are independent, and every call posts a fresh value.
 */
package com.app.yuni.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.membership.model.EnergyAssetSummaryEntity
import app.membership.model.MembershipHomeEntity
import app.membership.model.EnergyPackEntity
import com.app.yuni.mine.repo.VipRepo
import com.core.base.vm.BaseViewModel
import kotlinx.coroutines.launch

/**
 * VIP中心 ViewModel
 */
class VipCenterViewModel(val mRepo: VipRepo) : BaseViewModel() {

    val vipPackageLiveData = MutableLiveData<Result<MembershipHomeEntity>>()
    val vipPackageLiveDataView = vipPackageLiveData

    val tokenConfigLiveData = MutableLiveData<Result<List<EnergyPackEntity>>>()
    val tokenConfigLiveDataView = tokenConfigLiveData

    val userAssetSummaryLiveData = MutableLiveData<Result<EnergyAssetSummaryEntity>>()
    val userAssetSummaryLiveDataView = userAssetSummaryLiveData

    /**
     * 加载VIP套餐列表
     */
    fun loadVipPackageList() {
        viewModelScope.launch {
            try {
                // Both filters are passed as null, so no plan type or tier is requested.
                val result = mRepo.getVipPackageListSuspend(null, null)
                // viewModelScope runs on the main thread, so setting value directly is allowed
                // here.
                vipPackageLiveData.value = Result.success(result)
            } catch (e: Exception) {
                vipPackageLiveData.value = Result.failure(e)
            }
        }
    }

    /**
     * 加载Token充值配置列表
     */
    fun loadTokenConfigList() {
        viewModelScope.launch {
            try {
                val result = mRepo.getTokenConfigList("ANDROID")
                tokenConfigLiveData.value = Result.success(result)
            } catch (e: Exception) {
                tokenConfigLiveData.value = Result.failure(e)
            }
        }
    }

    /**
     * 加载用户资产总览
     */
    fun loadUserAssetSummary() {
        viewModelScope.launch {
            try {
                // Null for both arguments makes the repository send an empty date and an empty
                // benefit list.
                val result = mRepo.getUserAssetSummary(null, null)
                userAssetSummaryLiveData.value = Result.success(result)
            } catch (e: Exception) {
                userAssetSummaryLiveData.value = Result.failure(e)
            }
        }
    }
}
