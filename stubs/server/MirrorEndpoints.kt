/*
 * Stand-in for the app's backend (part of the local server in BackendServer.kt): the mirror
 * module's endpoints (com.app.yuni.mirror.api.MirrorApiService). The server holds a template
 * catalogue per idol (banners and template floors), and makes works in memory: a work made from a
 * template and the user's uploaded photo (an object of the OSS stand-in store) finishes
 * MAKE_MILLIS after it was created; the image renderer is not rebuilt, so a finished work points
 * at the uploaded source. The idols are the catalogue's (HomeStore; the mirror's idol strip is the
 * home module's /im/friends/home). Making takes one of the day's photo makes of the user's
 * benefits (Membership, MIRROR_PHOTO; the asset summary shows them), else, for a member, the
 * template's token cost; anyone else is refused. When a work finishes, the server tells its maker
 * over IM with an "HH:MAKEIMG" (photo) or "HH:MAKEVIDEO" (video) message from the studio's IM id.
 * A video template's video is a plain placeholder clip (PlaceholderClip). The gallery (pictorial book) shows the user's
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

class MirrorStudio(home: HomeStore, private val membership: Membership, private val oss: OssStore, private val im: ImServer) {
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
    /** Sends the finished-work messages; those still waiting are dropped when the server stops. */
    private val finisher = java.util.concurrent.ScheduledThreadPoolExecutor(1) { task ->
        Thread(task, "mirror-studio").apply { isDaemon = true }
    }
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

    /** The placeholder clip in the object store for [name]; its URL on the caller's host. */
    private fun clip(call: ApiCall, name: String, seed: Long): String {
        val host = call.headers["host"] ?: return ""
        val url = "http://$host/${OssStore.BUCKET}/user/0/mirror/$name.mp4"
        if (oss.objectAt(url) == null) {
            oss.store("http://$host/", 0L, "mirror/$name.mp4", PlaceholderClip.mp4(0x50 + (seed % 7).toInt() * 0x10, 0x90, 0x70))
        }
        return url
    }

    private fun Template.toJson(call: ApiCall) = JsonObject().apply {
        val cover = picture(call, "template-$id", id)
        addProperty("id", id)
        addProperty("idolId", idol.id)
        addProperty("coverUrl", cover)
        addProperty("imageUrl", cover)
        addProperty("videoUrl", if (mediaType == 2) clip(call, "template-$id", id) else "")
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
        finisher.schedule({ announce(work) }, MAKE_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS)
        return ApiReply.ok(work.toJson())
    }

    /** Tells the maker of the finished [work] over IM, as the server does when a make finishes. */
    private fun announce(work: Work) {
        val content = work.toJson()["content"].asJsonObject
        content.addProperty("scene", if (work.template.mediaType == 2) "MAKEVIDEO" else "MAKEIMG")
        val objectName = if (work.template.mediaType == 2) "HH:MAKEVIDEO" else "HH:MAKEIMG"
        im.sendAsIdol(STUDIO_IM_ID, work.userId, objectName, JsonObject().apply { add("content", content) }.toString())
    }

    /** Drops the messages of works still being made (the server stops). */
    fun stop() {
        finisher.queue.clear()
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

    /**
     * /user/work/status/{workId}: the finished work once MAKE_MILLIS have passed since it was made;
     * before, a refusal (the app then waits for the IM message).
     */
    @Synchronized
    fun status(call: ApiCall): ApiReply {
        val work = call.path.substringAfterLast('/').toLongOrNull()?.let { works[it] }?.takeIf { it.userId == call.userId }
            ?: return ApiReply.fail(Codes.NOT_FOUND, "作品不存在")
        if (!work.done()) return ApiReply.fail(STILL_MAKING, "写真还在制作中")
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
        /** The IM id that the finished-work messages come from. */
        const val STUDIO_IM_ID = "yuni_mirror_studio"
        const val QUOTA_USED_UP = 4301
        const val TOKENS_SHORT = 4302
        const val STILL_MAKING = 4303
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

/**
 * A plain placeholder clip for the video templates (the renderer and its videos are not rebuilt):
 * an MP4 of one second holding one 16x16 H.264 frame of a single colour, coded as an uncompressed
 * (I_PCM) macroblock, so no encoder is needed.
 */
object PlaceholderClip {
    /** The clip's bytes, [y], [cb] and [cr] (non-zero) giving its colour. */
    fun mp4(y: Int, cb: Int, cr: Int): ByteArray {
        // Baseline profile, level 1.0, one macroblock; POC type 2; no VUI.
        val sps = nal(0x67, Bits().apply { u(66, 8); u(0xC0, 8); u(10, 8); ue(0); ue(0); ue(2); ue(1); u(0, 1); ue(0); ue(0); u(1, 1); u(1, 1); u(0, 1); u(0, 1); trailing() })
        val pps = nal(0x68, Bits().apply { ue(0); ue(0); u(0, 1); u(0, 1); ue(0); ue(0); ue(0); u(0, 1); u(0, 2); se0(); se0(); se0(); u(0, 1); u(0, 1); u(0, 1); trailing() })
        // An IDR I slice whose one macroblock is I_PCM (mb_type 25), then its samples.
        val slice = nal(0x65, Bits().apply {
            ue(0); ue(7); ue(0); u(0, 4); ue(0); u(0, 1); u(0, 1); se0()
            ue(25); align()
            repeat(256) { u(y, 8) }; repeat(64) { u(cb, 8) }; repeat(64) { u(cr, 8) }
            trailing()
        })
        val avcC = box("avcC", byteArrayOf(1, 66, 0xC0.toByte(), 10, 0xFF.toByte(), 0xE1.toByte()) + u16(sps.size) + sps + byteArrayOf(1) + u16(pps.size) + pps)
        val entry = box("avc1", ByteArray(6) + u16(1) + ByteArray(16) + u16(16) + u16(16) + u32(0x480000) + u32(0x480000) + u32(0) + u16(1) + ByteArray(32) + u16(0x18) + u16(0xFFFF) + avcC)
        val sample = u32(slice.size) + slice
        val matrix = u32(0x10000) + u32(0) + u32(0) + u32(0) + u32(0x10000) + u32(0) + u32(0) + u32(0) + u32(0x40000000)
        fun moov(offset: Int) = box("moov",
            full("mvhd", 0, u32(0) + u32(0) + u32(1000) + u32(1000) + u32(0x10000) + u16(0x100) + ByteArray(10) + matrix + ByteArray(24) + u32(2)) +
                box("trak",
                    full("tkhd", 3, u32(0) + u32(0) + u32(1) + u32(0) + u32(1000) + ByteArray(8) + u16(0) + u16(0) + u16(0) + u16(0) + matrix + u32(16 shl 16) + u32(16 shl 16)) +
                        box("mdia",
                            full("mdhd", 0, u32(0) + u32(0) + u32(1000) + u32(1000) + u16(0x55C4) + u16(0)) +
                                full("hdlr", 0, u32(0) + "vide".toByteArray() + ByteArray(12) + "VideoHandler".toByteArray() + ByteArray(1)) +
                                box("minf",
                                    full("vmhd", 1, ByteArray(8)) +
                                        box("dinf", full("dref", 0, u32(1) + full("url ", 1, ByteArray(0)))) +
                                        box("stbl",
                                            full("stsd", 0, u32(1) + entry) +
                                                full("stts", 0, u32(1) + u32(1) + u32(1000)) +
                                                full("stsc", 0, u32(1) + u32(1) + u32(1) + u32(1)) +
                                                full("stsz", 0, u32(0) + u32(1) + u32(sample.size)) +
                                                full("stco", 0, u32(1) + u32(offset)))))))
        val ftyp = box("ftyp", "isom".toByteArray() + u32(512) + "isomiso2avc1mp41".toByteArray())
        val head = ftyp.size + moov(0).size + 8
        return ftyp + moov(head) + box("mdat", sample)
    }

    private fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
    private fun u32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
    private fun box(type: String, body: ByteArray) = u32(8 + body.size) + type.toByteArray() + body
    private fun full(type: String, flags: Int, body: ByteArray) = box(type, u32(flags) + body)

    /** A NAL unit with its [header] byte, zero runs escaped (emulation prevention). */
    private fun nal(header: Int, rbsp: Bits): ByteArray {
        val out = java.io.ByteArrayOutputStream().apply { write(header) }
        var zeros = 0
        for (b in rbsp.bytes()) {
            val v = b.toInt() and 0xFF
            if (zeros >= 2 && v <= 3) { out.write(3); zeros = 0 }
            out.write(v)
            zeros = if (v == 0) zeros + 1 else 0
        }
        return out.toByteArray()
    }

    /** An RBSP written bit by bit: fixed-width and Exp-Golomb fields. */
    private class Bits {
        private val out = java.io.ByteArrayOutputStream()
        private var cur = 0
        private var n = 0

        fun u(v: Int, width: Int) {
            for (i in width - 1 downTo 0) {
                cur = (cur shl 1) or ((v shr i) and 1)
                if (++n == 8) { out.write(cur); cur = 0; n = 0 }
            }
        }

        fun ue(v: Int) {
            val code = v + 1
            val len = 32 - Integer.numberOfLeadingZeros(code)
            u(0, len - 1)
            u(code, len)
        }

        fun se0() = ue(0)

        fun align() { while (n != 0) u(0, 1) }

        fun trailing() { u(1, 1); align() }

        fun bytes(): ByteArray = out.toByteArray()
    }
}
