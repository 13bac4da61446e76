/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the mirror
 * module's endpoints (com.app.yuni.mirror.api.MirrorApiService). The server holds a template
 * catalogue per idol (banners and template floors), and makes works in memory: a work made from a
 * template and the user's uploaded photo (an object of the OSS stand-in store) finishes
 * MAKE_MILLIS after it was created; the image renderer is not rebuilt, so a finished work points
 * at the uploaded source. The idols are the catalogue's (HomeStore; the mirror's idol strip is the
 * home module's /im/friends/home). Making takes one of the day's photo makes of the user's
 * benefits (Membership, MIRROR_PHOTO; the asset summary shows them), else, for a member, the
 * template's token cost; anyone else is refused. The gallery (pictorial book) shows the user's
 * finished works: per idol, per type (PHOTO for photo templates, VIDEO for video ones).
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class MirrorStudio(home: HomeStore, private val membership: Membership, private val oss: OssStore) {
    class Idol(val id: Long, val name: String, val nickname: String, val tipsColor: String)

    class Template(
        val id: Long,
        val idol: Idol,
        val floorId: Long,
        val title: String,
        val content: String,
        /** 1 photo, 2 video. */
        val mediaType: Int,
        val tokenCost: Long,
        val sortOrder: Int,
    )

    class Floor(val id: Long, val title: String, val subtitle: String, val sortOrder: Int)

    class Work(val id: Long, val userId: Long, val template: Template, val sourceUrl: String, val createdAt: Long)

    val idols = home.idols.map { Idol(it.id, it.name, it.nickname, it.themeColor) }
    private val floors = listOf(
        Floor(1L, "热门写真", "和TA拍一张合照", 1),
        Floor(2L, "动态写真", "", 2),
    )
    private val templates: List<Template> = idols.flatMap { idol ->
        listOf(
            Template((idol.id + 100) * 100 + 1, idol, 1L, "海边合照", "夏日海边的双人写真", 1, 20L, 1),
            Template((idol.id + 100) * 100 + 2, idol, 1L, "校园合照", "在操场边的合照", 1, 20L, 2),
            Template((idol.id + 100) * 100 + 3, idol, 1L, "新年合照", "新年一起放烟花", 1, 30L, 3),
            Template((idol.id + 100) * 100 + 4, idol, 2L, "一起跳舞", "和TA一起跳一段舞", 2, 50L, 1),
        )
    }
    private val works = LinkedHashMap<Long, Work>()
    private var nextWorkId = 1L

    private fun idolOf(id: Long) = idols.firstOrNull { it.id == id }

    /** A placeholder picture in the object store for [name]; its URL on the caller's host. */
    private fun picture(call: ApiCall, name: String, seed: Long): String {
        val host = call.headers["host"] ?: return ""
        val url = "http://$host/${OssStore.BUCKET}/user/0/mirror/$name.png"
        if (oss.objectAt(url) == null) {
            val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = Color(Color.HSBtoRGB((seed % 17) / 17f, 0.5f, 0.9f))
            g.fillRect(0, 0, 8, 8)
            g.dispose()
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            oss.store("http://$host/", 0L, "mirror/$name.png", png)
        }
        return url
    }

    private fun Template.toJson(call: ApiCall) = JsonObject().apply {
        val cover = picture(call, "template-$id", id)
        addProperty("id", id)
        addProperty("idolId", idol.id)
        addProperty("coverUrl", cover)
        addProperty("imageUrl", cover)
        addProperty("videoUrl", if (mediaType == 2) cover.removeSuffix(".png") + ".mp4" else "")
        addProperty("content", title)
        addProperty("footnote", "${tokenCost}代币")
        addProperty("detailTitle", title)
        addProperty("detailContent", content)
        addProperty("showOnHome", 0)
        addProperty("floorId", floorId)
        addProperty("sortOrder", sortOrder)
        addProperty("uploadImageExample", "")
        addProperty("uploadImageTitle", "上传一张你的正脸照")
        addProperty("uploadImageSubtitle", "光线充足、五官清晰")
        addProperty("specialRequirement", "仅限单人照片")
        addProperty("specialRequirementSubtitle", "")
        addProperty("mediaType", mediaType)
        addProperty("templateId", id)
        addProperty("tokenCost", tokenCost)
    }

    /** Body {"idolId"}: one banner per idol, leading to its first template. */
    fun banners(call: ApiCall): ApiReply {
        val idol = call.bodyString("idolId")?.toDoubleOrNull()?.toLong()?.let(::idolOf) ?: return ApiReply.ok(JsonArray())
        val template = templates.first { it.idol == idol }
        return ApiReply.ok(JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", idol.id * 10 + 1)
                addProperty("title", "和${idol.name}的${template.title}")
                addProperty("coverUrl", picture(call, "banner-${idol.id}", idol.id + 5))
                addProperty("idolId", idol.id)
                addProperty("type", 1)
                add("detail", JsonObject().apply {
                    addProperty("templateId", template.id.toString())
                    addProperty("mediaType", template.mediaType.toString())
                    addProperty("imageUrl", picture(call, "template-${template.id}", template.id))
                    addProperty("videoUrl", "")
                    addProperty("specialRequirement", "仅限单人照片")
                    addProperty("specialRequirementSubtitle", "")
                    addProperty("uploadImageTitle", "上传一张你的正脸照")
                    addProperty("uploadImageSubtitle", "光线充足、五官清晰")
                    addProperty("tokenCost", template.tokenCost)
                })
                addProperty("sortOrder", 1)
                addProperty("status", 1)
                addProperty("startTime", "")
                addProperty("endTime", "")
            })
        })
    }

    /** ?idolId: the idol's templates grouped by floor, floors and cards in sort order. */
    fun floors(call: ApiCall): ApiReply {
        val idolId = call.query["idolId"]?.toLongOrNull()
        val own = templates.filter { it.idol.id == idolId }
        return ApiReply.ok(JsonArray().apply {
            for (floor in floors.sortedBy { it.sortOrder }) {
                add(JsonObject().apply {
                    addProperty("floorId", floor.id)
                    addProperty("floorTitle", floor.title)
                    addProperty("floorSubtitle", floor.subtitle)
                    addProperty("floorType", 0)
                    addProperty("sortOrder", floor.sortOrder)
                    add("cards", JsonArray().apply {
                        own.filter { it.floorId == floor.id }.sortedBy { it.sortOrder }.forEach { add(it.toJson(call)) }
                    })
                })
            }
        })
    }

    /** ?idolId&floorId: one floor's templates. */
    fun cards(call: ApiCall): ApiReply {
        val idolId = call.query["idolId"]?.toLongOrNull()
        val floorId = call.query["floorId"]?.toLongOrNull()
        return ApiReply.ok(JsonArray().apply {
            templates.filter { it.idol.id == idolId && it.floorId == floorId }.sortedBy { it.sortOrder }.forEach { add(it.toJson(call)) }
        })
    }

    /** Body {"templateId", "userResourceUrls", "mediaType"}. */
    @Synchronized
    fun create(call: ApiCall): ApiReply {
        val userId = call.userId!!
        val template = call.bodyString("templateId")?.toDoubleOrNull()?.toLong()?.let { id -> templates.firstOrNull { it.id == id } }
            ?: return ApiReply.fail(Codes.BAD_REQUEST, "模板不存在")
        val urls = (call.body as? JsonObject)?.get("userResourceUrls") as? JsonArray
        val source = urls?.firstOrNull()?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (source.isEmpty() || oss.objectAt(source) == null) return ApiReply.fail(Codes.BAD_REQUEST, "请先上传照片")
        return make(userId, template, source)
    }

    /** Body {"workId"}: the same template made again from the same photo. */
    @Synchronized
    fun remake(call: ApiCall): ApiReply {
        val userId = call.userId!!
        val work = call.bodyString("workId")?.toDoubleOrNull()?.toLong()?.let { works[it] }?.takeIf { it.userId == userId }
            ?: return ApiReply.fail(Codes.BAD_REQUEST, "作品不存在")
        return make(userId, work.template, work.sourceUrl)
    }

    private fun make(userId: Long, template: Template, source: String): ApiReply {
        if (!membership.useBenefit(userId, "MIRROR_PHOTO")) {
            if (!membership.isMember(userId)) return ApiReply.fail(QUOTA_USED_UP, "免费次数已用完，开通会员继续制作")
            if (membership.tokens(userId) < template.tokenCost) return ApiReply.fail(TOKENS_SHORT, "代币不足")
            membership.addTokens(userId, -template.tokenCost)
        }
        val work = Work(nextWorkId++, userId, template, source, System.currentTimeMillis())
        works[work.id] = work
        return ApiReply.ok(work.toJson())
    }

    private fun Work.toJson() = JsonObject().apply {
        val done = System.currentTimeMillis() - createdAt >= MAKE_MILLIS
        addProperty("workId", id)
        add("content", JsonObject().apply {
            addProperty("scene", if (template.mediaType == 2) "video" else "image")
            addProperty("title", template.title)
            addProperty("idolId", template.idol.id)
            addProperty("message", if (done) "" else "写真还在制作中")
            addProperty("url", if (done) sourceUrl else "")
            addProperty("success", done)
        })
    }

    /** /user/work/status/{workId}: done once MAKE_MILLIS have passed since it was made. */
    @Synchronized
    fun status(call: ApiCall): ApiReply {
        val work = call.path.substringAfterLast('/').toLongOrNull()?.let { works[it] }?.takeIf { it.userId == call.userId }
            ?: return ApiReply.fail(Codes.NOT_FOUND, "作品不存在")
        return ApiReply.ok(work.toJson())
    }

    /** /task/user/work/delete/{workId}. */
    @Synchronized
    fun delete(call: ApiCall): ApiReply {
        val id = call.path.substringAfterLast('/').toLongOrNull()
        val work = id?.let { works[it] }?.takeIf { it.userId == call.userId } ?: return ApiReply.fail(Codes.NOT_FOUND, "作品不存在")
        works.remove(work.id)
        return ApiReply.ok(JsonPrimitive("删除成功"))
    }

    private fun Work.done() = System.currentTimeMillis() - createdAt >= MAKE_MILLIS

    private fun Work.typeCode() = if (template.mediaType == 2) "VIDEO" else "PHOTO"

    /** The idols the caller has finished works with, each with its latest work as the album cover. */
    @Synchronized
    fun galleryFriends(call: ApiCall): ApiReply {
        val own = works.values.filter { it.userId == call.userId && it.done() }
        return ApiReply.ok(JsonArray().apply {
            idols.filter { idol -> own.any { it.template.idol == idol } }.forEachIndexed { i, idol ->
                add(JsonObject().apply {
                    addProperty("idolInstanceId", idol.id)
                    addProperty("idolId", idol.id)
                    addProperty("idolName", idol.name)
                    addProperty("idolNickname", idol.nickname)
                    addProperty("albumCoverUrl", own.last { it.template.idol == idol }.sourceUrl)
                    addProperty("displayOrder", i + 1)
                })
            }
        })
    }

    fun galleryTypes(): ApiReply = ApiReply.ok(JsonArray().apply {
        listOf("PHOTO" to "写真", "VIDEO" to "视频").forEachIndexed { i, (code, title) ->
            add(JsonObject().apply {
                addProperty("id", i + 1L)
                addProperty("title", title)
                addProperty("name", code)
            })
        }
    })

    /** ?typeCode&idolId&pageNum&pageSize: the caller's finished works of that idol and type, newest first. */
    @Synchronized
    fun galleryDetails(call: ApiCall): ApiReply {
        val typeCode = call.query["typeCode"].orEmpty()
        val idolId = call.query["idolId"]?.toLongOrNull()
        val pageNum = call.query["pageNum"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.query["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 10
        val all = works.values.filter { it.userId == call.userId && it.done() && it.template.idol.id == idolId && it.typeCode() == typeCode }.reversed()
        val page = all.drop((pageNum - 1) * pageSize).take(pageSize)
        return ApiReply.ok(JsonObject().apply {
            addProperty("pageNo", pageNum)
            addProperty("pageSize", pageSize)
            addProperty("total", all.size)
            addProperty("hasNextPage", pageNum * pageSize < all.size)
            addProperty("remainingRemakeCount", 0)
            add("list", JsonArray().apply {
                page.forEach { work ->
                    add(JsonObject().apply {
                        addProperty("url", work.sourceUrl)
                        addProperty("urlType", if (work.template.mediaType == 2) "VIDEO" else "IMAGE")
                        addProperty("bizId", work.id)
                        addProperty("coverUrl", picture(call, "template-${work.template.id}", work.template.id))
                        addProperty("typeCode", typeCode)
                        addProperty("remainingRemakeCount", 0)
                        addProperty("token", work.template.tokenCost)
                    })
                }
            })
        })
    }

    /** For tests: a finished work of [templateId] made for [userId] from the uploaded [sourceUrl]. */
    @Synchronized
    fun addFinishedWork(userId: Long, templateId: Long, sourceUrl: String): Long {
        val work = Work(nextWorkId++, userId, templates.first { it.id == templateId }, sourceUrl, System.currentTimeMillis() - MAKE_MILLIS)
        works[work.id] = work
        return work.id
    }

    /** The works of [userId], oldest first. */
    @Synchronized
    fun worksOf(userId: Long): List<Work> = works.values.filter { it.userId == userId }

    companion object {
        const val MAKE_MILLIS = 1500L
        const val QUOTA_USED_UP = 4301
        const val TOKENS_SHORT = 4302
    }
}

object MirrorEndpoints {
    fun register(router: Router, studio: MirrorStudio) {
        router.post("/task/banner/list", needsSession = true) { call -> studio.banners(call) }
        router.get("/task/card/listWithFloors", needsSession = true) { call -> studio.floors(call) }
        router.get("/task/card/list", needsSession = true) { call -> studio.cards(call) }
        router.post("/task/user/work/create", needsSession = true) { call -> studio.create(call) }
        router.post("/task/user/work/remake", needsSession = true) { call -> studio.remake(call) }
        router.add(Route("GET", "/user/work/status/{workId}", true) { call -> studio.status(call) })
        router.add(Route("POST", "/task/user/work/delete/{workId}", true) { call -> studio.delete(call) })
        router.get("/task/user/work/gallery/friends", needsSession = true) { call -> studio.galleryFriends(call) }
        router.get("/task/user/work/gallery/filter-types", needsSession = true) { _ -> studio.galleryTypes() }
        router.get("/task/user/work/gallery/detail-list", needsSession = true) { call -> studio.galleryDetails(call) }
    }
}
