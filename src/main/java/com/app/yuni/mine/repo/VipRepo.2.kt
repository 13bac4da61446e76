/*
 * Wraps the VIP API service in two styles. The callback methods pass a service call and a response
 * handler to the inherited request. The suspend methods call the service directly, hand the
 * response code and message to a_2.u, replace missing data with an empty default and log the
 * outcome. VipCenterViewModel calls the suspend methods and catches their exceptions.
 */
package com.app.yuni.mine.repo

import app.activity.ActionDispatcher
import app.activity.ResultDispatcher
import app.membership.model.EnergyAssetSummaryEntity
import app.membership.model.MembershipHomeEntity
import app.membership.model.UserAssetSummaryRequest
import app.membership.model.VipTypeEntity
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.filepicker.MultiCaseLambda
import com.app.yuni.mine.api.VipApiService
import com.app.yuni.mine.fragment.PayResultHandler2
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2

class VipRepo : BaseRepository() {

    /**
     * This must be assigned before any method runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVipApiService: VipApiService

    /**
     * 获取会员入口营销素材
     */
    fun getMembershipEntryPromo(resultCallback: ResultDispatcher) = request(
        request = { mVipApiService.getMembershipEntryPromo() },
        responseHandler = ActionDispatcher(this, resultCallback, 9),
    )

    /**
     * 创建会员订单
     */
    fun createMembershipOrder(
        cycle: String,
        tier: String,
        pasBidType: String,
        pasBidCode: String,
        resultCallback: PayResultHandler2,
    ) = request(
        request = { mVipApiService.createMembershipOrder(cycle, tier, pasBidType, pasBidCode) },
        responseHandler = MultiCaseLambda(11, this, resultCallback),
    )

    /**
     * 创建Token充值订单
     */
    fun createTokenOrder(
        amount: Long,
        currencyType: String,
        bidType: String,
        bidCode: String,
        resultCallback: PayResultHandler2,
    ) = request(
        request = { mVipApiService.createTokenOrder(amount, currencyType, bidType, bidCode) },
        responseHandler = MultiCaseLambda(10, this, resultCallback),
    )

    // ==================== VIP 相关接口 ====================

    /**
     * 获取Token充值配置列表
     */
    suspend fun getTokenConfigList(platform: String): List<VipTypeEntity> {
        AppLogger.log(this, "VipRepo 开始获取Token充值配置列表，platform=$platform")
        val apiService = mVipApiService
        val response = apiService.getTokenConfigList(platform)
        // Code and message reach a_2.u before data is read, and any exception raised on this path
        // propagates to the caller.
        a_2.u(response.code, response.msg)
        // Null data becomes an empty list, and ArrayList copies the elements into a new list.
        val list = ArrayList(response.data ?: emptyList())
        AppLogger.log(response, "VipRepo 获取Token充值配置列表成功，count=${list.size}")
        return list
    }

    /**
     * 获取VIP套餐列表（Suspend版本）
     */
    suspend fun getVipPackageListSuspend(planType: String?, planTier: String?): MembershipHomeEntity {
        AppLogger.log(this, "VipRepo 开始获取VIP套餐列表，planType=$planType, planTier=$planTier")
        val apiService = mVipApiService
        val response = apiService.getVipPackageList(planType, planTier)
        a_2.u(response.code, response.msg)
        val vipPackageEntity = response.data ?: MembershipHomeEntity()
        val planList = vipPackageEntity.planList
        AppLogger.log(response, "VipRepo 获取VIP套餐列表成功，planCount=${planList?.size ?: 0}")
        return vipPackageEntity
    }

    /**
     * 获取用户资产总览
     */
    suspend fun getUserAssetSummary(benefitCodes: List<String>?, bizDate: String?): EnergyAssetSummaryEntity {
        AppLogger.log(this, "VipRepo 开始获取用户资产总览，benefitCodes=$benefitCodes, bizDate=$bizDate")
        val apiService = mVipApiService
        // A null bizDate is sent as an empty string and a null benefitCodes as an empty list, so
        // neither request field is null.
        val response = apiService.getUserAssetSummary(UserAssetSummaryRequest(bizDate.orEmpty(), benefitCodes ?: emptyList()))
        a_2.u(response.code, response.msg)
        val energyAssetSummaryEntity = response.data ?: EnergyAssetSummaryEntity()
        // A null balance logs as 0 and a null isMember as false; only the log text changes.
        AppLogger.log(response, "VipRepo 获取用户资产总览成功，tokenBalance=${energyAssetSummaryEntity.tokenBalance ?: 0L}, isMember=${energyAssetSummaryEntity.isMember == true}")
        return energyAssetSummaryEntity
    }
}
