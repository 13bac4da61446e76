/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the home module's
 * endpoints (com.app.yuni.home.api.HomeApiService and AppReviewApiService). The server holds a
 * small idol catalogue (names, relative or empty avatar and photo URLs, personalities, touch
 * interactions), each user's followed idols in their order, and the intimacy of each user with
 * each idol, all in memory. Intimacy grows from the interactions the app reports: the first touch interaction of a
 * day completes that day's touch task and adds its reward; the streak counts the days since the
 * idol was followed; the intimacy detail lists the level privileges. A spark is lit while the idol
 * is followed; one that went out (putSparkOut, set by a test) waits for one of the user's rekindle
 * cards (giveRekindleCards, set by a test) to be lit again. App reviews are kept per user. An idol's flash (a short story of pictures) is
 * pushed to her followers over IM as an "HH:FLASH" message from her IM id.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class HomeStore {
    class Idol(
        val id: Long,
        val name: String,
        val nickname: String,
        val avatarUrl: String,
        val themeColor: String,
        val description: String,
        val personality: String,
        val tags: List<String>,
        val photos: List<String> = emptyList(),
    )

    private class Follow(val instanceId: Long, val idolId: Long, var order: Int, var since: LocalDate)

    private class Intimacy {
        var xp = 0
        val touchDays = HashSet<LocalDate>()
    }

    private class Task(val code: String, val name: String, val description: String, val rewardXp: Int, val mandatory: Boolean)

    private val gson = Gson()
    private val zone = ZoneId.systemDefault()
    val idols = listOf(
        Idol(1, "林夏", "夏夏", "", "#FF7A9E", "爱笑的邻家女孩，喜欢清晨的海边。", "温柔治愈", listOf("温柔", "爱笑")),
        Idol(2, "陈屿", "小屿", "/static/idol/2/avatar.png", "#4A90E2", "安静的摄影师，总在路上。", "沉稳可靠", listOf("沉稳", "摄影")),
        Idol(3, "苏沫", "沫沫", "/static/idol/3/avatar.png", "#8E6CEF", "古灵精怪的歌手，舞台上闪闪发光。", "元气满满", listOf("元气", "唱歌"),
            listOf("/static/idol/3/look1.png", "/static/idol/3/look2.png", "/static/idol/3/look3.png")),
    )
    private val follows = HashMap<Long, MutableList<Follow>>()
    private val readds = HashMap<Pair<Long, Long>, Int>()
    private val intimacy = HashMap<Pair<Long, Long>, Intimacy>()
    private val reviews = HashMap<Long, MutableList<JsonElement>>()
    /** Sparks (user, idol) that went out and wait for a rekindle card. */
    private val sparksOut = HashSet<Pair<Long, Long>>()
    private val rekindleCards = HashMap<Long, Int>()
    private var nextInstanceId = 501L
    private val tasks = listOf(
        Task("DAILY_CHAT", "每日聊天", "和TA聊上几句", 10, true),
        Task("TOUCH_INTERACTION", "亲密互动", "在首页和TA互动一次", 10, false),
        Task("VOICE_CALL", "语音通话", "和TA打一次电话", 20, false),
    )

    private fun today(): LocalDate = LocalDate.now(zone)

    fun idol(id: Long): Idol? = idols.firstOrNull { it.id == id }

    @Synchronized
    fun isFollowing(userId: Long?, idolId: Long): Boolean =
        userId != null && follows[userId].orEmpty().any { it.idolId == idolId }

    /** Follows [idolId] for [userId] (at the end of the order); the relation as the app reads it. */
    @Synchronized
    fun follow(userId: Long, idolId: Long): ApiReply {
        idol(idolId) ?: return ApiReply.fail(Codes.NOT_FOUND, "明星不存在")
        val list = follows.getOrPut(userId) { mutableListOf() }
        val follow = list.firstOrNull { it.idolId == idolId }
            ?: Follow(nextInstanceId++, idolId, (list.maxOfOrNull { it.order } ?: 0) + 1, today()).also { list += it }
        val relation = JsonObject().apply {
            addProperty("id", follow.instanceId)
            addProperty("userId", userId)
            addProperty("idolId", idolId)
            addProperty("status", "FRIEND")
            addProperty("readdCount", readds[userId to idolId] ?: 0)
            addProperty("targetRongUserId", rongId(follow.instanceId))
        }
        return ApiReply.ok(relation)
    }

    @Synchronized
    fun unfollow(userId: Long, idolId: Long): ApiReply {
        val list = follows[userId].orEmpty()
        if (list.none { it.idolId == idolId }) return ApiReply.fail(Codes.BAD_REQUEST, "尚未添加该明星")
        follows[userId]?.removeAll { it.idolId == idolId }
        readds[userId to idolId] = (readds[userId to idolId] ?: 0) + 1
        return ApiReply.ok()
    }

    /** The followed idols of [userId] in their order, as /im/friends/home answers them. */
    @Synchronized
    fun friends(userId: Long): JsonArray {
        val array = JsonArray()
        for (follow in follows[userId].orEmpty().sortedBy { it.order }) {
            val idol = idol(follow.idolId) ?: continue
            array.add(JsonObject().apply {
                addProperty("idolInstanceId", follow.instanceId)
                addProperty("idolId", idol.id)
                addProperty("idolName", idol.name)
                addProperty("idolNickname", idol.nickname)
                addProperty("idolAvatarUrl", idol.avatarUrl)
                addProperty("displayOrder", follow.order)
                addProperty("targetRongUserId", rongId(follow.instanceId))
                add("configJson", JsonObject().apply {
                    addProperty("themeCorlor", idol.themeColor)
                    add("style", JsonObject().apply { addProperty("tipsColors", idol.themeColor) })
                })
            })
        }
        return array
    }

    /** [userId]'s followed idols in their order, each with its idol instance id. */
    @Synchronized
    fun followed(userId: Long): List<Pair<Idol, Long>> =
        follows[userId].orEmpty().sortedBy { it.order }.mapNotNull { f -> idol(f.idolId)?.let { it to f.instanceId } }

    /** The user who follows through idol instance [instanceId], with the idol. */
    @Synchronized
    fun followerOf(instanceId: Long): Pair<Long, Idol>? {
        for ((userId, list) in follows) {
            val follow = list.firstOrNull { it.instanceId == instanceId } ?: continue
            return userId to (idol(follow.idolId) ?: return null)
        }
        return null
    }

    /** Orders the user's idols as [instanceIds] lists them; those not named keep their place after. */
    @Synchronized
    fun reorder(userId: Long, instanceIds: List<Long>): ApiReply {
        val list = follows[userId].orEmpty()
        val unknown = instanceIds.filter { id -> list.none { it.instanceId == id } }
        if (unknown.isNotEmpty()) return ApiReply.fail(Codes.BAD_REQUEST, "好友不存在：$unknown")
        val rest = list.sortedBy { it.order }.filter { it.instanceId !in instanceIds }
        val ordered = instanceIds.distinct().map { id -> list.first { it.instanceId == id } } + rest
        ordered.forEachIndexed { index, follow -> follow.order = index + 1 }
        return ApiReply.ok(friends(userId))
    }

    /** One idol as /idol/{id} and /idol/list answer it, isFriend seen from [userId]. */
    @Synchronized
    fun idolJson(idol: Idol, userId: Long?): JsonObject = JsonObject().apply {
        addProperty("id", idol.id)
        addProperty("name", idol.name)
        addProperty("nickname", idol.nickname)
        addProperty("avatarUrl", idol.avatarUrl)
        addProperty("voiceAvartUrl", "")
        addProperty("description", idol.description)
        addProperty("status", 1)
        addProperty("isFriend", isFollowing(userId, idol.id))
        add("assetBundles", JsonArray())
        add("touchInteractions", gson.toJsonTree(listOf(
            touch(idol.id * 10 + 1, idol.id, "摸摸头", "HEAD_PAT", "TAP", 1),
            touch(idol.id * 10 + 2, idol.id, "抱一抱", "HUG", "LONG_PRESS", 2),
        )))
    }

    private fun touch(id: Long, idolId: Long, name: String, action: String, gesture: String, sort: Int) = mapOf(
        "id" to id, "idolId" to idolId, "triggerType" to "TOUCH", "interactionName" to name, "actionCode" to action,
        "touchAreaCode" to "", "gestureCode" to gesture, "resourceUrl" to "", "probability" to 1.0,
        "sortOrder" to sort, "conditions" to emptyMap<String, Any>(),
    )

    fun idolPage(status: Int, pageNum: Int, pageSize: Int, userId: Long?): JsonObject {
        val matching = idols.filter { status == 1 }
        val size = pageSize.coerceAtLeast(1)
        val page = matching.drop((pageNum.coerceAtLeast(1) - 1) * size).take(size)
        return JsonObject().apply {
            addProperty("pageNo", pageNum)
            addProperty("pageSize", size)
            addProperty("total", matching.size)
            add("list", JsonArray().apply { page.forEach { add(idolJson(it, userId)) } })
            addProperty("hasNextPage", pageNum.coerceAtLeast(1) * size < matching.size)
        }
    }

    fun pageInfo(idol: Idol, userId: Long?): JsonObject = JsonObject().apply {
        addProperty("id", idol.id)
        addProperty("name", idol.name)
        addProperty("nickname", idol.nickname)
        addProperty("birthday", "")
        addProperty("avatarUrl", idol.avatarUrl)
        addProperty("halfBodyImageUrl", "")
        addProperty("chatBackgroundUrl", "")
        addProperty("detailBackgroundUrl", "")
        addProperty("occupation", "")
        addProperty("mbti", "")
        addProperty("zodiacSign", "")
        addProperty("birthplace", "")
        addProperty("authorizationCertificateUrl", "")
        add("photoUrls", gson.toJsonTree(idol.photos))
        addProperty("introduction", idol.description)
        add("works", JsonArray())
        addProperty("description", idol.description)
        addProperty("status", 1)
        addProperty("isFriend", isFollowing(userId, idol.id))
    }

    fun personality(idol: Idol): JsonObject = JsonObject().apply {
        addProperty("id", idol.id)
        addProperty("idolId", idol.id)
        addProperty("name", idol.personality)
        addProperty("description", idol.description)
        addProperty("coverUrl", "")
        add("tags", gson.toJsonTree(idol.tags))
    }

    private fun followOf(userId: Long, idolId: Long): Follow? = follows[userId]?.firstOrNull { it.idolId == idolId }

    private fun streak(follow: Follow?): Int =
        if (follow == null) 0 else ChronoUnit.DAYS.between(follow.since, today()).toInt() + 1

    /** Intimacy of [userId] with [idolId]: LEVEL_XP per level up to MAX_LEVEL. */
    @Synchronized
    fun intimacyJson(userId: Long, idolId: Long): JsonObject {
        val state = intimacy[userId to idolId] ?: Intimacy()
        val level = (state.xp / LEVEL_XP + 1).coerceAtMost(MAX_LEVEL)
        val max = level == MAX_LEVEL
        val follow = followOf(userId, idolId)
        return JsonObject().apply {
            addProperty("userId", userId)
            addProperty("idolId", idolId)
            addProperty("idolInstanceId", follow?.instanceId ?: 0)
            addProperty("level", level)
            addProperty("isMaxLevel", max)
            addProperty("currentLevelDeltaXp", LEVEL_XP)
            addProperty("currentLevelProgressXp", if (max) LEVEL_XP else state.xp % LEVEL_XP)
            addProperty("streakDays", streak(follow))
        }
    }

    /** Adds [xp] to the intimacy of [userId] with [idolId] (as days of chats and tasks would; set by a test). */
    @Synchronized
    fun addIntimacy(userId: Long, idolId: Long, xp: Int) {
        intimacy.getOrPut(userId to idolId) { Intimacy() }.xp += xp
    }

    /** The VOICE_CALL privilege of [userId] with [idolId]: unlocked from its level on. */
    @Synchronized
    fun voiceCallPrivilegeJson(userId: Long, idolId: Long): JsonObject {
        val (at, code, name) = PRIVILEGES.first { it.second == "VOICE_CALL" }
        return JsonObject().apply {
            addProperty("level", at)
            addProperty("privilegeCode", code)
            addProperty("unlocked", intimacyJson(userId, idolId)["level"].asInt >= at)
            addProperty("privilegeName", name)
        }
    }

    /** The idol that [userId] follows through idol instance [instanceId], else 0. */
    @Synchronized
    fun idolIdOf(userId: Long, instanceId: Long): Long = follows[userId]?.firstOrNull { it.instanceId == instanceId }?.idolId ?: 0L

    /** The intimacy of [intimacyJson] with every level privilege, unlocked up to the current level. */
    @Synchronized
    fun intimacyDetailJson(userId: Long, idolId: Long): JsonObject {
        val info = intimacyJson(userId, idolId)
        val level = info["level"].asInt
        info.add("levelPrivileges", JsonArray().apply {
            for ((at, code, name) in PRIVILEGES) add(JsonObject().apply {
                addProperty("level", at)
                addProperty("privilegeCode", code)
                addProperty("privilegeName", name)
                addProperty("privilegeDesc", "")
                addProperty("unlocked", level >= at)
            })
        })
        return info
    }

    @Synchronized
    fun sparkJson(userId: Long, idolId: Long): JsonObject {
        val follow = followOf(userId, idolId)
        val days = streak(follow)
        val out = (userId to idolId) in sparksOut
        return JsonObject().apply {
            addProperty("userId", userId)
            addProperty("idolId", idolId)
            addProperty("idolInstanceId", follow?.instanceId ?: 0)
            addProperty("state", if (out) "REKINDLE_WINDOW" else if (days > 0) "LIT" else "DARK")
            addProperty("streakDays", days)
            addProperty("visible", days > 0)
            addProperty("displayText", if (out) "待重燃" else if (days > 0) "${days}天" else "")
            addProperty("tips", if (out) "火花熄灭了，用一张重燃卡重新点亮" else "")
            addProperty("sparkMultiplier", if (out) 0.0 else SPARK_STEPS.lastOrNull { days >= it.first }?.second ?: 0.0)
            add("sparkMultiplierSteps", JsonArray().apply { SPARK_STEPS.forEach { add(it.second) } })
            addProperty("rekindleCardCount", rekindleCards[userId] ?: 0)
        }
    }

    /** The spark of [userId] with [idolId] goes out: it waits to be rekindled with a card. */
    @Synchronized
    fun putSparkOut(userId: Long, idolId: Long) {
        sparksOut += userId to idolId
    }

    @Synchronized
    fun giveRekindleCards(userId: Long, count: Int) {
        rekindleCards[userId] = (rekindleCards[userId] ?: 0) + count
    }

    /** Uses one of [userId]'s rekindle cards on the spark with the followed [idolId] (instance [instanceId]) that went out. */
    @Synchronized
    fun rekindle(userId: Long, idolId: Long, instanceId: Long): ApiReply {
        if (followOf(userId, idolId)?.instanceId != instanceId) return ApiReply.fail(Codes.BAD_REQUEST, "尚未添加该明星")
        if ((userId to idolId) !in sparksOut) return ApiReply.fail(Codes.BAD_REQUEST, "火花没有熄灭")
        val cards = rekindleCards[userId] ?: 0
        if (cards <= 0) return ApiReply.fail(Codes.BAD_REQUEST, "重燃卡不足")
        rekindleCards[userId] = cards - 1
        sparksOut -= userId to idolId
        return ApiReply.ok(JsonPrimitive(true))
    }

    @Synchronized
    fun dailyTasks(userId: Long, idolId: Long): JsonObject {
        val state = intimacy[userId to idolId]
        val day = today()
        val items = JsonArray()
        var remain = 0
        for (task in tasks) {
            val done = task.code == "TOUCH_INTERACTION" && state?.touchDays?.contains(day) == true
            if (!done) remain += task.rewardXp
            items.add(JsonObject().apply {
                addProperty("taskCode", task.code)
                addProperty("taskName", task.name)
                addProperty("taskDescription", task.description)
                addProperty("taskRuleDetailDescription", "亲密度+${task.rewardXp}")
                addProperty("rewardXp", task.rewardXp)
                addProperty("mandatory", task.mandatory)
                addProperty("completed", done)
                addProperty("router", "")
            })
        }
        return JsonObject().apply {
            addProperty("userId", userId)
            addProperty("idolId", idolId)
            addProperty("idolInstanceId", followOf(userId, idolId)?.instanceId ?: 0)
            addProperty("taskDate", day.toString())
            addProperty("dailyTaskXpRemain", remain)
            add("tasks", items)
        }
    }

    /** A touch interaction of [userId] with a followed [idolId]: the day's first completes the touch task. */
    @Synchronized
    fun interact(userId: Long, idolId: Long, actionCode: String): ApiReply {
        if (followOf(userId, idolId) == null) return ApiReply.fail(Codes.BAD_REQUEST, "尚未添加该明星")
        if (actionCode.isBlank()) return ApiReply.fail(Codes.BAD_REQUEST, "缺少动作编码")
        val state = intimacy.getOrPut(userId to idolId) { Intimacy() }
        if (state.touchDays.add(today())) state.xp += tasks.first { it.code == "TOUCH_INTERACTION" }.rewardXp
        return ApiReply.ok(JsonPrimitive(actionCode))
    }

    @Synchronized
    fun addReview(userId: Long, body: JsonElement): ApiReply {
        val score = (body as? JsonObject)?.get("score")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        if (score !in 1..5) return ApiReply.fail(Codes.BAD_REQUEST, "请选择评分")
        reviews.getOrPut(userId) { mutableListOf() } += body
        return ApiReply.ok(JsonPrimitive("ok"))
    }

    @Synchronized
    fun reviewsOf(userId: Long): List<JsonElement> = reviews[userId].orEmpty().toList()

    fun reviewConfig(): JsonArray {
        val labels = mapOf(
            1 to listOf("卡顿", "不好玩"), 2 to listOf("卡顿", "内容少"), 3 to listOf("还行", "内容少"),
            4 to listOf("有趣", "陪伴感强"), 5 to listOf("超喜欢", "陪伴感强", "声音好听"),
        )
        return JsonArray().apply {
            for ((score, names) in labels) add(JsonObject().apply {
                addProperty("score", score)
                add("items", JsonArray().apply {
                    names.forEachIndexed { i, label ->
                        add(JsonObject().apply { addProperty("id", score * 10L + i); addProperty("label", label); addProperty("sort", i) })
                    }
                })
            })
        }
    }

    /**
     * Publishes a flash of [idolId] with [title] and the pictures at [urls] (shown [seconds] each)
     * to [userId], who must follow her; sent over [im] now. False when the user doesn't follow her.
     */
    fun publishFlash(im: ImServer, userId: Long, idolId: Long, title: String, urls: List<String>, seconds: Int): Boolean {
        val idol = idol(idolId) ?: return false
        val follow = synchronized(this) { followOf(userId, idolId) } ?: return false
        val content = JsonObject().apply {
            addProperty("scene", "QUICK_FLASH")
            addProperty("action", "UPSERT")
            addProperty("idolId", idol.id)
            addProperty("idolName", idol.name)
            addProperty("idolAvatarUrl", idol.avatarUrl)
            addProperty("title", title)
            addProperty("text", title)
            addProperty("publishAt", System.currentTimeMillis())
            add("resources", JsonArray().apply {
                urls.forEach { url -> add(JsonObject().apply { addProperty("type", "image"); addProperty("url", url); addProperty("displaySeconds", seconds) }) }
            })
        }
        val body = JsonObject().apply { add("content", content) }
        im.sendAsIdol(rongId(follow.instanceId), userId, "HH:FLASH", body.toString())
        return true
    }

    private fun rongId(instanceId: Long) = "idol_inst_$instanceId"

    private companion object {
        const val LEVEL_XP = 100
        const val MAX_LEVEL = 10
        /** Streak days from which each spark multiplier holds. */
        val SPARK_STEPS = listOf(1 to 1.0, 3 to 1.2, 7 to 1.5)
        /** Level, code and name of each intimacy privilege. */
        val PRIVILEGES = listOf(Triple(1, "DAILY_CHAT", "每日聊天"), Triple(2, "VOICE_CALL", "语音通话"), Triple(3, "PHOTO_SHARE", "分享照片"))
    }
}

object HomeEndpoints {
    fun register(router: Router, store: HomeStore) {
        router.get("/im/friends/home", needsSession = true) { call -> ApiReply.ok(store.friends(call.userId!!)) }
        // Body {"idolInstanceIds": [...]}.
        router.post("/im/friends/order", needsSession = true) { call ->
            val ids = (call.body as? JsonObject)?.getAsJsonArray("idolInstanceIds")?.map { it.asLong }.orEmpty()
            store.reorder(call.userId!!, ids)
        }
        // Body {"idolId", "source"}.
        router.post("/im/friends/add", needsSession = true) { call ->
            store.follow(call.userId!!, call.bodyString("idolId")?.toLongOrNull() ?: 0L)
        }
        // Query idolId, no body.
        router.post("/im/friends/remove", needsSession = true) { call ->
            store.unfollow(call.userId!!, call.query["idolId"]?.toLongOrNull() ?: 0L)
        }
        router.get("/idol/list") { call ->
            ApiReply.ok(store.idolPage(call.int("status"), call.int("pageNum"), call.int("pageSize"), call.userId))
        }
        router.get("/idol/{id}") { call -> withIdol(store, call, 1) { ApiReply.ok(store.idolJson(it, call.userId)) } }
        router.get("/idol/{id}/page-info") { call -> withIdol(store, call, 1) { ApiReply.ok(store.pageInfo(it, call.userId)) } }
        router.get("/idol/personality/{idolId}") { call -> withIdol(store, call, 2) { ApiReply.ok(store.personality(it)) } }
        // Body {"triggerType", "actionCode", "touchArea", "gestureCode", "occurredAt", "context"}.
        router.post("/idol/{id}/interactions/report", needsSession = true) { call ->
            withIdol(store, call, 1) { store.interact(call.userId!!, it.id, call.bodyString("actionCode").orEmpty()) }
        }
        // Query userId, idolId and idolInstanceId (either may be left out or 0): the signed-in user's own state only.
        router.get("/im/spark/getSparkStatus", needsSession = true) { call ->
            val idolId = call.query["idolId"]?.toLongOrNull()?.takeIf { it > 0 }
                ?: store.idolIdOf(call.userId!!, call.query["idolInstanceId"]?.toLongOrNull() ?: 0L)
            ownUser(call) ?: ApiReply.ok(store.sparkJson(call.userId!!, idolId))
        }
        // Query idolId: the spark as above with the user's rekindle cards.
        router.get("/im/spark/rekindleCardInfo", needsSession = true) { call ->
            ApiReply.ok(store.sparkJson(call.userId!!, call.query["idolId"]?.toLongOrNull() ?: 0L))
        }
        // Body {"userId", "idolId", "idolInstanceId"}.
        router.post("/im/spark/rekindle-card", needsSession = true) { call ->
            if (call.bodyString("userId")?.toLongOrNull() != call.userId) ApiReply.fail(Codes.BAD_REQUEST, "用户不匹配")
            else store.rekindle(call.userId!!, call.bodyString("idolId")?.toLongOrNull() ?: 0L, call.bodyString("idolInstanceId")?.toLongOrNull() ?: 0L)
        }
        router.get("/im/intimacy/daily-task/today", needsSession = true) { call ->
            ApiReply.ok(store.dailyTasks(call.userId!!, call.query["idolId"]?.toLongOrNull() ?: 0L))
        }
        router.get("/im/intimacy/info", needsSession = true) { call ->
            ownUser(call) ?: ApiReply.ok(store.intimacyJson(call.userId!!, call.query["idolId"]?.toLongOrNull() ?: 0L))
        }
        // Query idolId: the signed-in user's intimacy with the idol and its level privileges.
        router.get("/im/intimacy/detail", needsSession = true) { call ->
            ApiReply.ok(store.intimacyDetailJson(call.userId!!, call.query["idolId"]?.toLongOrNull() ?: 0L))
        }
        // Query idolId: whether the intimacy level unlocks voice calls with the idol.
        router.get("/im/intimacy/voiceCallPrivilege", needsSession = true) { call ->
            ApiReply.ok(store.voiceCallPrivilegeJson(call.userId!!, call.query["idolId"]?.toLongOrNull() ?: 0L))
        }
        router.get("/customer/api/v1/app-review-config/list", needsSession = true) { ApiReply.ok(store.reviewConfig()) }
        // Body {"score", "selectedLabelIds", "content"}.
        router.post("/customer/api/v1/app-review/submit", needsSession = true) { call -> store.addReview(call.userId!!, call.body) }
    }

    private fun ApiCall.int(name: String): Int = query[name]?.toIntOrNull() ?: 0

    /** A refusal when the query's userId is not the signed-in user, else null. */
    private fun ownUser(call: ApiCall): ApiReply? =
        if (call.query["userId"]?.toLongOrNull() == call.userId) null else ApiReply.fail(Codes.BAD_REQUEST, "用户不匹配")

    /** Runs [then] with the idol named by path segment [segment] (after the leading "/"), else 404. */
    private fun withIdol(store: HomeStore, call: ApiCall, segment: Int, then: (HomeStore.Idol) -> ApiReply): ApiReply {
        val id = call.path.trim('/').split('/').getOrNull(segment)?.toLongOrNull()
        val idol = id?.let { store.idol(it) } ?: return ApiReply.fail(Codes.NOT_FOUND, "明星不存在")
        return then(idol)
    }
}
