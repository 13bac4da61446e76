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

/**
 * Every method returns a cold flow, so each collection sends a new request. Each flow emits
 * exactly one value, and any exception from the service call reaches the collector.
 */
class VipRepo(
    private val vipApiService: VipApiService
) {

    fun getVipPackageList(
        planType: String,
        planTier: String
    ): Flow<MembershipHomeEntity> = flow {
        AppLogger.log(this, "VipRepo 开始获取VIP套餐列表，planType=$planType, planTier=$planTier")
        val response = vipApiService.getVipPackageList(planType, planTier)
        // Checks the response code before the data is used
        a_2.u(response.code, response.msg)
        // A null data field becomes an empty entity, so collectors never receive null. If planList
        // is null, the log reports planCount=0.
        val entity = response.data ?: MembershipHomeEntity()
        AppLogger.log(
            response,
            "VipRepo 获取VIP套餐列表成功，planCount=${entity.planList?.size ?: 0}"
        )
        emit(entity)
    }

    fun getMembershipEntryPromo(): Flow<MembershipEntryPromoEntity> = flow {
        AppLogger.log(this, "VipRepo 开始获取会员入口营销折扣位")
        val response = vipApiService.getMembershipEntryPromo()
        a_2.u(response.code, response.msg)
        // Null data is replaced here as well, and orEmpty keeps null planCode or discountLabel out
        // of the log.
        val entity = response.data ?: MembershipEntryPromoEntity()
        AppLogger.log(
            response,
            "VipRepo 获取会员入口营销折扣位成功，planCode=${entity.planCode.orEmpty()}, discountLabel=${entity.discountLabel.orEmpty()}"
        )
        emit(entity)
    }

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
        // When data is null, the emitted result is a default instance, so callers cannot tell it
        // apart from a reply whose fields are unset.
        val result = response.data ?: MembershipOrderCreateRes()
        AppLogger.log(response, "VipRepo 创建会员订单成功，orderNo=${result.orderNo.orEmpty()}")
        emit(result)
    }

    fun createTokenOrder(
        tokenConfigId: Long,
        payChannel: String,
        platform: String?,
        idempotencyKey: String
    ): Flow<TokenOrderCreateResponse> = flow {
        AppLogger.log(this, "VipRepo 创建Token充值订单，tokenConfigId=$tokenConfigId, payChannel=$payChannel")
        // A null platform is sent as an empty string.
        val response: BaseResponse<TokenOrderCreateResponse> =
            vipApiService.createTokenOrder(
                TokenOrderCreateRequest(
                    tokenConfigId = tokenConfigId,
                    payChannel = payChannel,
                    platForm = platform.orEmpty(),
                    idempotencyKey = idempotencyKey
                )
            )
        a_2.u(response.code, response.msg)
        val result = response.data ?: TokenOrderCreateResponse()
        AppLogger.log(response, "VipRepo 创建Token充值订单成功，orderNo=${result.orderNo.orEmpty()}")
        emit(result)
    }

}
