/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): membership and
 * tokens (com.app.yuni.mine.api.VipApiService). The stand-in holds a plan catalogue (one plan with
 * its SKUs and benefits) and the token packs; orders are made in memory with their order numbers
 * and the pay parameters that the app hands to the billing SDK (an Alipay order string or WeChat's
 * JSON). Billing is not rebuilt: no payment ever reaches the server, so every order stays unpaid
 * and a user is a member or holds tokens only when a test sets it (grantMembership, addTokens).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class Membership {
    class Benefit(val code: String, val name: String, val memberLabel: String, val nonMemberLabel: String, val dailyQuota: Int)

    class Sku(
        val code: String,
        val name: String,
        val billingCycle: String,
        val cycleCount: Int,
        val salePrice: Double,
        val originalPrice: Double,
        val autoRenew: Boolean,
        val defaultSelected: Boolean,
        val cornerMark: String?,
        val bottomDesc: String?,
        val renewTips: String?,
    )

    class Plan(val code: String, val name: String, val level: Int, val type: String, val tier: String, val skus: List<Sku>, val benefits: List<Benefit>)

    class TokenPack(val id: Long, val code: String, val name: String, val base: Int, val bonus: Int, val price: Double, val originalPrice: Double, val firstRechargeOnly: Boolean, val platform: String)

    /** One order; [status] stays UNPAID (nothing pays it here). */
    class Order(
        val orderNo: String,
        val userId: Long,
        val kind: String,
        val itemCode: String,
        val amount: Double,
        val payChannel: String,
        val idempotencyKey: String,
        val payPayload: String,
        val expireAt: String,
    ) {
        val status = "UNPAID"
    }

    private class Account {
        var memberUntil: LocalDate? = null
        var memberSku: Sku? = null
        var tokens = 0L
    }

    private val benefits = listOf(
        Benefit("IDOL_CHAT", "无限畅聊", "不限次数", "每日20条", 20),
        Benefit("VOICE_CALL", "语音通话", "每日30分钟", "每日3分钟", 3),
        Benefit("MIRROR_PHOTO", "写真制作", "每日10张", "每日1张", 1),
    )

    private val plans = listOf(
        Plan(
            "VIP_STANDARD", "Yuni会员", 1, "SUBSCRIPTION", "STANDARD",
            listOf(
                Sku("VIP_MONTH_AUTO", "连续包月", "MONTH", 1, 18.0, 30.0, true, true, "首月特惠", "次月起30元/月", "到期自动续费30元/月，可随时取消"),
                Sku("VIP_QUARTER", "季卡", "MONTH", 3, 68.0, 90.0, false, false, null, "约22.7元/月", null),
                Sku("VIP_YEAR", "年卡", "YEAR", 1, 198.0, 360.0, false, false, "超值", "约16.5元/月", null),
            ),
            benefits,
        ),
    )

    private val packs = listOf(
        TokenPack(1, "TOKEN_60", "60能量", 60, 0, 6.0, 6.0, false, "ANDROID"),
        TokenPack(2, "TOKEN_300", "300能量", 300, 30, 30.0, 30.0, false, "ANDROID"),
        TokenPack(3, "TOKEN_980", "980能量", 980, 120, 98.0, 98.0, false, "ANDROID"),
        TokenPack(4, "TOKEN_FIRST", "首充能量", 100, 100, 1.0, 10.0, true, "ANDROID"),
        TokenPack(5, "TOKEN_IOS_60", "60能量", 60, 0, 6.0, 6.0, false, "IOS"),
    )

    private val random = SecureRandom()
    private val orders = LinkedHashMap<String, Order>()
    private val accounts = HashMap<Long, Account>()
    /** Benefit uses by "date:user:code". */
    private val usedToday = HashMap<String, Int>()
    private var orderSeq = 0

    @Synchronized
    fun ordersOf(userId: Long): List<Order> = orders.values.filter { it.userId == userId }

    @Synchronized
    fun grantMembership(userId: Long, days: Long) {
        account(userId).apply {
            memberUntil = LocalDate.now().plusDays(days)
            memberSku = plans.first().skus.first()
        }
    }

    /** Takes one of today's [code] uses of [userId]'s benefits; false when none is left. */
    @Synchronized
    fun useBenefit(userId: Long, code: String): Boolean {
        val key = "${LocalDate.now()}:$userId:$code"
        val used = usedToday[key] ?: 0
        if (used >= quota(userId, benefits.first { it.code == code })) return false
        usedToday[key] = used + 1
        return true
    }

    private fun quota(userId: Long, b: Benefit) = if (isMember(userId)) MEMBER_QUOTA_FACTOR * b.dailyQuota else b.dailyQuota

    @Synchronized
    fun addTokens(userId: Long, amount: Long) {
        account(userId).tokens += amount
    }

    /** The plans matching [type] and [tier] (a missing filter matches all), with [userId]'s entry offer. */
    @Synchronized
    fun home(userId: Long, type: String?, tier: String?): JsonObject {
        val list = JsonArray()
        plans.filter { (type.isNullOrEmpty() || it.type == type) && (tier.isNullOrEmpty() || it.tier == tier) }
            .forEach { list.add(planJson(it)) }
        return JsonObject().apply {
            addProperty("title", "成为会员")
            addProperty("subTitle", "解锁全部权益，与偶像更亲密")
            addProperty("agreementTips", "开通即同意《会员自动续费服务协议》")
            add("planList", list)
            add("entryPromo", promo(userId))
        }
    }

    /** "VIP" while a membership runs, "EXPIRED" after it ended, else "NORMAL" (as the profile shows it). */
    @Synchronized
    fun vipStatus(userId: Long): String {
        val until = accounts[userId]?.memberUntil ?: return "NORMAL"
        return if (until.isBefore(LocalDate.now())) "EXPIRED" else "VIP"
    }

    /** Whether [userId]'s membership runs today. */
    fun isMember(userId: Long): Boolean = vipStatus(userId) == "VIP"

    @Synchronized
    fun tokens(userId: Long): Long = accounts[userId]?.tokens ?: 0L

    /** The offer shown at the membership entry: none for a member. */
    @Synchronized
    fun promo(userId: Long): JsonObject {
        if (isMember(userId)) return JsonObject()
        val plan = plans.first()
        val sku = plan.skus.first { it.defaultSelected }
        return JsonObject().apply {
            addProperty("planCode", plan.code)
            addProperty("discountLabel", "首月${sku.salePrice.shown()}元")
            addProperty("title", plan.name)
            addProperty("detail", sku.bottomDesc)
        }
    }

    /** The packs for [platform]; all of them when no platform is given. */
    @Synchronized
    fun packs(platform: String?): JsonArray {
        val list = JsonArray()
        packs.filter { platform.isNullOrEmpty() || it.platform == platform }.forEach { pack ->
            list.add(JsonObject().apply {
                addProperty("id", pack.id)
                addProperty("tokenCode", pack.code)
                addProperty("tokenName", pack.name)
                addProperty("tokenAmount", pack.base + pack.bonus)
                addProperty("baseTokenAmount", pack.base)
                addProperty("bonusTokenAmount", pack.bonus)
                addProperty("firstRechargeOnly", pack.firstRechargeOnly)
                addProperty("platform", pack.platform)
                addProperty("price", pack.price)
                addProperty("originalPrice", pack.originalPrice)
                addProperty("tokenPerYuan", (pack.base + pack.bonus) / pack.price)
                addProperty("unitPrice", pack.price / (pack.base + pack.bonus))
                addProperty("subscription", false)
            })
        }
        return list
    }

    @Synchronized
    fun createMembershipOrder(call: ApiCall): ApiReply {
        val userId = call.userId!!
        val skuCode = call.bodyString("skuCode").orEmpty()
        val channel = call.bodyString("payChannel").orEmpty()
        val key = call.bodyString("idempotencyKey").orEmpty()
        val plan = plans.firstOrNull { p -> p.skus.any { it.code == skuCode } }
            ?: return ApiReply.fail(Codes.BAD_REQUEST, "套餐不存在")
        val sku = plan.skus.first { it.code == skuCode }
        if (channel !in CHANNELS) return ApiReply.fail(Codes.BAD_REQUEST, "不支持的支付方式")
        val order = reuse(userId, key) ?: newOrder(userId, "MEMBERSHIP", sku.code, sku.salePrice, channel, key, "${plan.name}-${sku.name}")
        return ApiReply.ok(JsonObject().apply {
            addProperty("orderNo", order.orderNo)
            addProperty("planCode", plan.code)
            addProperty("skuCode", order.itemCode)
            addProperty("amount", order.amount)
            addProperty("currency", "CNY")
            addProperty("status", order.status)
            addProperty("payChannel", order.payChannel)
            addProperty("payReference", order.orderNo)
            addProperty("payPayload", order.payPayload)
            addProperty("expireAt", order.expireAt)
        })
    }

    @Synchronized
    fun createTokenOrder(call: ApiCall): ApiReply {
        val userId = call.userId!!
        val obj = call.body as? JsonObject
        val id = obj?.get("tokenConfigId")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
        val channel = call.bodyString("payChannel").orEmpty()
        val key = call.bodyString("idempotencyKey").orEmpty()
        val platform = call.bodyString("platform").orEmpty()
        val pack = packs.firstOrNull { it.id == id && (platform.isEmpty() || it.platform == platform) }
            ?: return ApiReply.fail(Codes.BAD_REQUEST, "充值档位不存在")
        if (channel !in CHANNELS) return ApiReply.fail(Codes.BAD_REQUEST, "不支持的支付方式")
        val order = reuse(userId, key) ?: newOrder(userId, "TOKEN", pack.code, pack.price, channel, key, pack.name)
        return ApiReply.ok(JsonObject().apply {
            addProperty("userId", userId)
            addProperty("orderNo", order.orderNo)
            addProperty("status", order.status)
            addProperty("payChannel", order.payChannel)
            addProperty("tokenAmount", pack.base)
            addProperty("bonusTokenAmount", pack.bonus)
            addProperty("platform", pack.platform)
            addProperty("amount", order.amount)
            addProperty("currency", "CNY")
            addProperty("payReference", order.orderNo)
            addProperty("payPayload", order.payPayload)
        })
    }

    /** The user's membership, token balance and today's benefit quotas (those asked for, or all). */
    @Synchronized
    fun assetSummary(call: ApiCall): JsonObject {
        val userId = call.userId!!
        val account = account(userId)
        val today = LocalDate.now()
        val member = isMember(userId)
        val asked = (call.body as? JsonObject)?.getAsJsonArray("benefitCodes")?.map { it.asString }.orEmpty()
        val items = JsonArray()
        fun used(b: Benefit) = usedToday["$today:$userId:${b.code}"] ?: 0
        benefits.filter { asked.isEmpty() || it.code in asked }.forEach { b ->
            val total = quota(userId, b)
            items.add(JsonObject().apply {
                addProperty("benefitCode", b.code)
                addProperty("benefitName", b.name)
                addProperty("totalQuota", total.toString())
                addProperty("usedQuota", used(b).toString())
                addProperty("remainingQuota", (total - used(b)).toString())
                addProperty("available", true)
            })
        }
        return JsonObject().apply {
            addProperty("userId", userId)
            addProperty("isMember", member)
            addProperty("membershipStatus", if (member) "ACTIVE" else "NONE")
            addProperty("planCode", if (member) plans.first().code else null)
            addProperty("skuCode", if (member) account.memberSku?.code else null)
            addProperty("expireAt", if (member) account.memberUntil.toString() else null)
            addProperty("tokenBalance", account.tokens)
            add("benefits", items)
            // The mirror's make screen reads the day's photo makes at the top level.
            val photo = benefits.first { it.code == "MIRROR_PHOTO" }
            addProperty("totalCount", quota(userId, photo))
            addProperty("usedCount", used(photo))
            addProperty("remainingQuota", quota(userId, photo) - used(photo))
        }
    }

    private fun account(userId: Long) = accounts.getOrPut(userId) { Account() }

    /** The order an earlier request of [userId] made with the same idempotency key. */
    private fun reuse(userId: Long, key: String): Order? =
        if (key.isEmpty()) null else orders.values.firstOrNull { it.userId == userId && it.idempotencyKey == key }

    private fun newOrder(userId: Long, kind: String, code: String, amount: Double, channel: String, key: String, subject: String): Order {
        val now = OffsetDateTime.now(ZoneOffset.ofHours(8))
        val orderNo = now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq)
        val expireAt = now.plusMinutes(ORDER_LIFETIME_MIN).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val payload = if (channel == "ALIPAY") alipayOrderString(orderNo, amount, subject, now) else wechatParams(orderNo, now)
        val order = Order(orderNo, userId, kind, code, amount, channel, key, payload, expireAt)
        orders[orderNo] = order
        return order
    }

    /** The order string that Alipay's PayTask.payV2 takes: sorted, URL-encoded key=value pairs. */
    private fun alipayOrderString(orderNo: String, amount: Double, subject: String, now: OffsetDateTime): String {
        val biz = JsonObject().apply {
            addProperty("out_trade_no", orderNo)
            addProperty("total_amount", String.format("%.2f", amount))
            addProperty("subject", subject)
            addProperty("product_code", "QUICK_MSECURITY_PAY")
            addProperty("timeout_express", "${ORDER_LIFETIME_MIN}m")
        }
        val params = sortedMapOf(
            "app_id" to APP_ID,
            "biz_content" to biz.toString(),
            "charset" to "utf-8",
            "format" to "json",
            "method" to "alipay.trade.app.pay",
            "sign_type" to "RSA2",
            "timestamp" to now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "version" to "1.0",
        )
        return params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, StandardCharsets.UTF_8) }
    }

    /** What WeChat's PayReq is filled from. */
    private fun wechatParams(orderNo: String, now: OffsetDateTime): String = JsonObject().apply {
        addProperty("appId", APP_ID)
        addProperty("partnerId", "1900000109")
        addProperty("prepayId", "wx" + orderNo)
        addProperty("packageValue", "Sign=WXPay")
        addProperty("nonceStr", java.lang.Long.toHexString(random.nextLong()))
        addProperty("timeStamp", now.toEpochSecond().toString())
    }.toString()

    private fun planJson(plan: Plan): JsonObject = JsonObject().apply {
        addProperty("planCode", plan.code)
        addProperty("planName", plan.name)
        addProperty("planLevel", plan.level)
        addProperty("planType", plan.type)
        addProperty("planTier", plan.tier)
        addProperty("description", "会员专享权益")
        add("skuList", JsonArray().apply { plan.skus.forEach { add(skuJson(it)) } })
        add("benefitList", JsonArray().apply { plan.benefits.forEach { add(benefitJson(it)) } })
    }

    private fun skuJson(sku: Sku): JsonObject = JsonObject().apply {
        addProperty("skuCode", sku.code)
        addProperty("skuName", sku.name)
        addProperty("billingCycle", sku.billingCycle)
        addProperty("cycleCount", sku.cycleCount)
        addProperty("salePrice", sku.salePrice)
        addProperty("originalPrice", sku.originalPrice)
        addProperty("renewPrice", if (sku.autoRenew) sku.originalPrice else null)
        addProperty("currency", "CNY")
        addProperty("autoRenew", sku.autoRenew)
        addProperty("defaultSelected", sku.defaultSelected)
        addProperty("cornerMark", sku.cornerMark)
        addProperty("bottomDesc", sku.bottomDesc)
        addProperty("renewTips", sku.renewTips)
    }

    private fun benefitJson(b: Benefit): JsonElement = JsonObject().apply {
        addProperty("benefitCode", b.code)
        addProperty("benefitName", b.name)
        addProperty("memberLabel", b.memberLabel)
        addProperty("nonMemberLabel", b.nonMemberLabel)
        addProperty("highlight", true)
    }

    private fun Double.shown(): String = if (this == Math.floor(this)) toLong().toString() else toString()

    private companion object {
        val CHANNELS = setOf("ALIPAY", "WECHAT")
        const val APP_ID = "2021000000000000"
        const val ORDER_LIFETIME_MIN = 30L
        const val MEMBER_QUOTA_FACTOR = 10
    }
}

object MembershipEndpoints {
    fun register(router: Router, membership: Membership) {
        // Query planType, planTier (optional) and platform.
        router.get("/commerce/api/v1/membership/getVipPackageList", needsSession = true) { call ->
            ApiReply.ok(membership.home(call.userId!!, call.query["planType"], call.query["planTier"]))
        }
        // Query platform (optional).
        router.get("/commerce/api/v1/token/config/list", needsSession = true) { call ->
            ApiReply.ok(membership.packs(call.query["platform"]))
        }
        // Body {"skuCode", "payChannel", "idempotencyKey", "bizScene"}.
        router.post("/commerce/api/v1/membership/order/create", needsSession = true) { call -> membership.createMembershipOrder(call) }
        // Body {"tokenConfigId", "payChannel", "platform", "idempotencyKey"}.
        router.post("/commerce/api/v1/token/order/create", needsSession = true) { call -> membership.createTokenOrder(call) }
        // Body {"bizDate", "benefitCodes"}.
        router.post("/commerce/api/v1/membership/user/asset-summary", needsSession = true) { call ->
            ApiReply.ok(membership.assetSummary(call))
        }
        router.get("/commerce/api/v1/membership/entry/promo", needsSession = true) { call -> ApiReply.ok(membership.promo(call.userId!!)) }
    }
}
