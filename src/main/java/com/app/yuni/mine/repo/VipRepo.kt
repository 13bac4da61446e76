/*
 * Repository that loads membership plans, the entry promo, token top-up configs and the user asset
 * summary, and creates membership and token orders, all through the injected VipApiService, which
 * is its only state. Every method follows the same path: log the inputs, call the service, pass
 * the response code and message to a_2.u, swap null data for a default-built entity or an empty
 * list, log a summary and then emit or return it. The flow-based methods deliver one value to
 * their collector. The suspend methods return it straight to a coroutine caller.
 */
package com.app.yuni.mine.repo

import app.membership.model.MembershipEntryPromoEntity
import app.membership.model.MembershipHomeEntity
import app.membership.model.MembershipOrderCreateReq
import app.membership.model.MembershipOrderCreateRes
import app.membership.model.TokenOrderCreateRequest
import app.membership.model.TokenOrderCreateResponse
import com.app.yuni.mine.api.VipApiService
import com.app.yuni.network.bean.BaseResponse
import com.core.base.ktx.AppLogger
import com.google.android.material.sidesheet.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.activity.ActionDispatcher
import app.activity.ResultDispatcher
import app.membership.model.EnergyAssetSummaryEntity
import app.membership.model.UserAssetSummaryRequest
import app.membership.model.EnergyPackEntity
import com.app.yuni.base.repository.BaseRepository

class VipRepo(
    private val vipApiService: VipApiService
) : BaseRepository() {

    /**
     * Built with flow{}, so the API call runs only when the returned flow is collected, and again
     * on each new collection.
     */
    fun getVipPackageList(
        planType: String,
        planTier: String
    ): Flow<MembershipHomeEntity> = flow {
        AppLogger.log(this, "VipRepo 开始获取VIP套餐列表，planType=$planType, planTier=$planTier")
        val response = vipApiService.getVipPackageList(planType, planTier)
        // Checks the response code before the data is used
        a_2.u(response.code, response.msg)
        // Null data becomes an empty entity rather than an error, so a collector cannot tell a
        // missing body from an empty plan list. In both cases planCount logs 0.
        val entity = response.data ?: MembershipHomeEntity()
        AppLogger.log(
            response,
            "VipRepo 获取VIP套餐列表成功，planCount=${entity.planList?.size ?: 0}"
        )
        emit(entity)
    }

    /**
     * The body goes to the base repository's request helper along with an ActionDispatcher. How
     * the body is run and how the returned flow behaves are decided by that helper.
     */
    fun getMembershipEntryPromo(resultCallback: ResultDispatcher): Flow<MembershipEntryPromoEntity> = request({
        AppLogger.log(this, "VipRepo 开始获取会员入口营销折扣位")
        val response = vipApiService.getMembershipEntryPromo()
        a_2.u(response.code, response.msg)
        val entity = response.data ?: MembershipEntryPromoEntity()
        AppLogger.log(
            response,
            "VipRepo 获取会员入口营销折扣位成功，planCode=${entity.planCode.orEmpty()}, discountLabel=${entity.discountLabel.orEmpty()}"
        )
        emit(entity)
    }, ActionDispatcher(this, null, 9))

    /**
     * idempotencyKey is copied into the request as given, so callers that retry must keep and
     * resend the same value themselves.
     */
    fun createMembershipOrder(
        skuCode: String,
        payChannel: String,
        idempotencyKey: String,
        bizScene: String
    ): Flow<MembershipOrderCreateRes> = flow {
        AppLogger.log(this, "VipRepo 创建会员订单，skuCode=$skuCode, payChannel=$payChannel")
        val response: BaseResponse<MembershipOrderCreateRes> =
            vipApiService.createMembershipOrder(
                MembershipOrderCreateReq(
                    skuCode = skuCode,
                    payChannel = payChannel,
                    idempotencyKey = idempotencyKey,
                    bizScene = bizScene
                )
            )
        a_2.u(response.code, response.msg)
        // orderNo is nullable and is logged through orEmpty, so a missing order number shows as an
        // empty value in the log.
        val result = response.data ?: MembershipOrderCreateRes()
        AppLogger.log(response, "VipRepo 创建会员订单成功，orderNo=${result.orderNo.orEmpty()}")
        emit(result)
    }

    /**
     * A null platform is sent as an empty string, because the request field is filled with
     * platform.orEmpty().
     */
    fun createTokenOrder(
        tokenConfigId: Long,
        payChannel: String,
        platform: String?,
        idempotencyKey: String
    ): Flow<TokenOrderCreateResponse> = flow {
        AppLogger.log(this, "VipRepo 创建Token充值订单，tokenConfigId=$tokenConfigId, payChannel=$payChannel")
        val response: BaseResponse<TokenOrderCreateResponse> =
            vipApiService.createTokenOrder(
                TokenOrderCreateRequest(
                    tokenConfigId = tokenConfigId,
                    payChannel = payChannel,
                    platform = platform.orEmpty(),
                    idempotencyKey = idempotencyKey
                )
            )
        a_2.u(response.code, response.msg)
        val result = response.data ?: TokenOrderCreateResponse()
        AppLogger.log(response, "VipRepo 创建Token充值订单成功，orderNo=${result.orderNo.orEmpty()}")
        emit(result)
    }

    // ==================== VIP 相关接口 ====================

    /**
     * 获取Token充值配置列表
     */
    suspend fun getTokenConfigList(platform: String): List<EnergyPackEntity> {
        AppLogger.log(this, "VipRepo 开始获取Token充值配置列表，platform=$platform")
        val apiService = vipApiService
        val response = apiService.getTokenConfigList(platform)
        a_2.u(response.code, response.msg)
        // Copying into a new ArrayList hands the caller a mutable list separate from the response.
        // Null data gives an empty list.
        val list = ArrayList(response.data ?: emptyList())
        AppLogger.log(response, "VipRepo 获取Token充值配置列表成功，count=${list.size}")
        return list
    }

    /**
     * 获取VIP套餐列表（Suspend版本）
     */
    suspend fun getVipPackageListSuspend(planType: String?, planTier: String?): MembershipHomeEntity {
        // Makes the same service call as getVipPackageList, but takes nullable filters and passes
        // them through unchanged. The entity is returned directly instead of emitted.
        AppLogger.log(this, "VipRepo 开始获取VIP套餐列表，planType=$planType, planTier=$planTier")
        val apiService = vipApiService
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
        val apiService = vipApiService
        // Null inputs become an empty date string and an empty code list. The request takes the
        // date first and the codes second, the reverse of this method's parameter order.
        val response = apiService.getUserAssetSummary(UserAssetSummaryRequest(bizDate.orEmpty(), benefitCodes ?: emptyList()))
        a_2.u(response.code, response.msg)
        val energyAssetSummaryEntity = response.data ?: EnergyAssetSummaryEntity()
        // The 0L and false defaults apply only to the log line. The returned entity keeps
        // tokenBalance and isMember exactly as received, nulls included.
        AppLogger.log(response, "VipRepo 获取用户资产总览成功，tokenBalance=${energyAssetSummaryEntity.tokenBalance ?: 0L}, isMember=${energyAssetSummaryEntity.isMember == true}")
        return energyAssetSummaryEntity
    }
}
