/*
 * Queries the device MediaStore for the requested kinds of media and keeps only rows that pass a
 * size check, sit outside hidden directories and point to an existing regular file, grouping them
 * into folders inside a MediaResult. The requested type set is normalised first: NONE overrides
 * everything else and GIF is folded into IMAGE. That decides both the collection to query and a
 * MIME selection, which is then combined with the caller's own QueryBuilder clauses. Rows are read
 * newest first, and the picker scope is polled during the scan so that a cancelled picker gets an
 * empty result. Once fastNumber items have been accepted, onFastCallBack receives a copy of the
 * folder list gathered so far while the scan keeps going.
 */
package com.app.yuni.filepicker.query

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.app.yuni.filepicker.entity.MediaEntity
import logging.logD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.filepicker.model.MediaResult
import java.io.File

/**
 * The passed set is edited in place: NONE strips every other entry and GIF is swapped for IMAGE,
 * so the caller's set differs afterwards. pickerScope is never used to launch work; it is only
 * polled for isActive.
 */
suspend fun Context.queryAlbumsFast(
    pickerScope: CoroutineScope,
    type: MutableSet<QueryType>,
    queryBuilder: QueryBuilder.() -> Unit,
    minSize: Long,
    maxSize: Long,
    fastNumber:Int,
    onFastCallBack: (List<*>) -> Unit // 快速回调，已获取到 fastNumber 条数据时提前返回当前结果
): MediaResult {

    val mTAG = "相册获取"
    val startTime = System.currentTimeMillis()
    logD("$mTAG, 开始查询---queryAlbums:type:${type.joinToString { it.type }}")

    // Stays empty and is returned as is when type is empty; on cancellation a fresh empty
    // MediaResult is returned instead of this partly filled one.
    val result = MediaResult()

    if (type.isNotEmpty()) {  // type为空时直接返回空结果
        // NONE means no type filter at all, so every other entry is dropped from the set, and
        // hasGif, isOnlyGif and singSwitchType all end up false or null.
        val noneQueryType = type.contains(QueryType.NONE).also {
            if (it) {
                type.removeIf { type -> type != QueryType.NONE }  // 只保留为none的类型
            }
        }

        val hasGif = noneQueryType.not() && type.any { it == QueryType.GIF }  // 是否需要查询GIF

        // True only when GIF is asked for without IMAGE, e.g. {GIF} or {GIF, VIDEO}; {GIF, IMAGE}
        // gives hasGif true but isOnlyGif false, meaning all images including GIFs.
        val isOnlyGif = noneQueryType.not() && type.contains(QueryType.GIF)
            .let { it && type.contains(QueryType.IMAGE).not() }  // 是否只查询GIF


        // Picks a single collection: 1 video, 2 image, 3 audio, null for several kinds or NONE.
        // The GIF swap runs first, so {GIF} becomes {IMAGE} and gives 2, and {GIF, IMAGE}
        // collapses to {IMAGE} because it is a set, also giving 2.
        val singSwitchType = if (noneQueryType.not()){
            if (hasGif) {   // 需要查询GIF时改为查询图片，再根据mimetype判断是不是GIF
                type.remove(QueryType.GIF)   // 移除GIF类型
                type.add(QueryType.IMAGE)  // 添加图片类型，查询图片，根据mimetype判断是不是GIF
            }
            if (type.size == 1) {  // 只有一种类型时，按该类型选择对应的媒体库
                when (type.firstOrNull()) {
                    QueryType.VIDEO -> 1
                    QueryType.IMAGE -> 2
                    QueryType.AUDIO -> 3
                    else -> null
                }
            } else {
                null
            }
        }else {
            null
        }

        val isVideoTypeOnly = singSwitchType == 1
        val isImageTypeOnly = singSwitchType == 2
        val isAudioTypeOnly = singSwitchType == 3

        val typeQuery = QueryBuilder()

        // The single-kind collections get no MIME clause except images, where the GIF flags
        // decide; mixed requests go to the Files collection with one bracketed group of MIME
        // clauses.
        val contentUri = when {
            noneQueryType -> MediaStore.Files.getContentUri("external")

            isVideoTypeOnly -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            // Only GIF selects exactly image/gif, plain IMAGE excludes GIFs, and IMAGE plus GIF
            // adds no type clause, so every image matches.
            isImageTypeOnly -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.also {
                if (isOnlyGif) {   // 只查询GIF
                    typeQuery.beginGroup()  // 开始分组
                    typeQuery.mimeTypeEquals("image/gif")
                    typeQuery.endGroup() // 结束分组，保证括号平衡
                } else if (hasGif.not()) {   // 不需要GIF时排除GIF类型
                    typeQuery.beginGroup()  // 开始分组
                    typeQuery.excludeGifMimeType()  // 排除GIF类型
                    typeQuery.endGroup() // 结束分组，保证括号平衡
                }
            }

            isAudioTypeOnly -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            else -> {
                // Each clause is followed by or(), so the kinds chain as alternatives; for IMAGE
                // without GIF, the prefix match and the GIF exclusion are first joined with and().
                typeQuery.beginGroup()
                for (queryType in type) {
                    if (queryType == QueryType.IMAGE) { // 如果是图片类型
                        if (isOnlyGif) { // 只查询GIF时，只匹配 image/gif
                            typeQuery.mimeTypeEquals("image/gif")
                            typeQuery.or()
                        } else if (hasGif.not()) { // 图片按前缀匹配并排除GIF
                            typeQuery.mimeTypeStartsWith(queryType.toMimeType())
                            typeQuery.and()
                            typeQuery.excludeGifMimeType()
                            typeQuery.or()
                        } else { // 图片包含GIF，按前缀匹配
                            typeQuery.mimeTypeStartsWith(queryType.toMimeType())
                            typeQuery.or()
                        }
                    } else { // 其他类型
                        typeQuery.mimeTypeStartsWith(queryType.toMimeType())
                        typeQuery.or()
                    }
                }

                // Every loop pass ends with or(), so the last one has to be stripped before the
                // group is closed.
                typeQuery.removeTrailingOperator()  // 移除最后的 and 或 or 操作符
                typeQuery.endGroup()

                MediaStore.Files.getContentUri("external")
            }
        }

        // The caller's lambda fills its own builder, so its clauses are combined with the finished
        // type group instead of being appended inside it.
        val userQuery = QueryBuilder()
        queryBuilder.invoke(userQuery)
        val finalQuery = typeQuery.build().combineWith(userQuery.build())

        logD(
            """$mTAG, query参数sql语句：
                contentUri:$contentUri
                section:${finalQuery.section}
                selectionAllArgs:${finalQuery.sectionArgs?.joinToString(",")}
            """.trimIndent()
        )


        //获取内容解析者对象
        val resolver = this.contentResolver
        // Columns are later looked up by name with getColumnIndex, so the index notes here are
        // only informational and the order may change.
        var projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,   //0
            MediaStore.MediaColumns.DATA,        //1
            MediaStore.MediaColumns.DISPLAY_NAME, //2
            MediaStore.MediaColumns.SIZE,         //3
            MediaStore.MediaColumns.MIME_TYPE,    //4
            MediaStore.MediaColumns.WIDTH,           //5
            MediaStore.MediaColumns.HEIGHT,          //6
            MediaStore.MediaColumns.DURATION,       //7
            MediaStore.MediaColumns.DATE_ADDED,    //8
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,//9
            MediaStore.MediaColumns.BUCKET_ID       //10
        )

        // The ORIENTATION read further down uses the same version check; the two must stay in
        // step, because a column missing from the projection makes getColumnIndex return -1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // 目前只有Android10以上才有
            projection = projection.plus(MediaStore.Images.ImageColumns.ORIENTATION)  //11
        }

            if (contentUri != null) {
                //查询文件columns条件
                if (!pickerScope.isActive) return MediaResult()
                // Sorting by DATE_ADDED descending means the newest items are accepted first, so
                // the fast callback shows the most recent media.
                val cursor: Cursor? = resolver.query(
                    contentUri,
                    projection,//查询的列
                    finalQuery.section,//查询条件
                    finalQuery.sectionArgs,//查询条件值
                    MediaStore.Images.Media.DATE_ADDED + " DESC"//排序
                )
                // Cancellation is checked before the query, right after it and on every row; each
                // exit closes the cursor and throws away whatever was gathered.
                if (!pickerScope.isActive) { cursor?.close(); return MediaResult() }
                if (cursor != null) cursor.use {
                    var fileCount: Int = 0
                    while (cursor.moveToNext()) {
                        if (!pickerScope.isActive) {
                            cursor.close()
                            return MediaResult()
                        }

                        val id: Long =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                        val data =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        val fileName: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        val size: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                        val mimeType: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
                        val width: Int =
                            cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH))
                        val height: Int =
                            cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT))
                        val duration: Long =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION))
                        val addTime: Long =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                        // DATE_ADDED is in seconds; multiplying gives milliseconds, e.g. 12
                        // becomes 12000, and negative values are clamped to 0.
                        val dateModified = maxOf(0L, addTime * 1000)
                        val bucketId: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))
                        var foldName: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))

                        // 目前只有Android10以上才有
                        val orientation =
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION))
                            } else {
                                0  // 默认0度角
                            }

                        // 根据 size 最小最大过滤
                        if (size <= minSize || (maxSize > 0 && maxSize != Long.MAX_VALUE && size > maxSize)) {
                            // Skipped when size <= minSize, so minSize 0 still drops zero-byte
                            // rows; the upper bound applies only when maxSize is positive and not
                            // Long.MAX_VALUE. E.g. minSize 1024, maxSize 0: 1024 bytes is skipped,
                            // 1025 passes with no upper limit.
                            continue
                        }

                        // 根据路径 过滤隐藏目录 形式为：'/path/.folderName'
                        if (data.contains("/.")) {
                            // Any path segment that starts with a dot skips the row, e.g.
                            // /sdcard/.thumbs/a.jpg and also /sdcard/DCIM/.a.jpg.
                            continue
                        }

                        // 查询文件是否存在
                        val file = File(data)
                        // A check that throws, such as a SecurityException, counts as absent, so
                        // stale index rows and unreadable paths are skipped instead of ending the
                        // scan.
                        val exists = try {
                            file.exists()
                        } catch (e: Exception) {
                            false
                        }
                        if (!exists) {
                            continue
                        }
                        // Drops rows whose path is a directory or some other non-regular file.
                        val isFile = try {
                            file.isFile
                        } catch (e: Exception) {
                            false
                        }
                        if (!isFile) {
                            continue
                        }

                        // The item URI uses the collection matching the row's MIME prefix,
                        // compared case-insensitively, even when the query ran on the Files
                        // collection; a null or other MIME type falls back to Files.
                        val uri = ContentUris.withAppendedId(
                            when {
                                mimeType?.startsWith("video/", true) == true ->
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                                mimeType?.startsWith("image/", true) == true ->
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                                mimeType?.startsWith("audio/", true) == true ->
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                                else -> MediaStore.Files.getContentUri("external")
                            }, id
                        )

                        // A null DISPLAY_NAME falls back to the last path segment, e.g.
                        // /x/DCIM/a.jpg gives a.jpg; a path with no slash is used whole.
                        val mediaEntity = MediaEntity(
                            uri = uri,
                            name = fileName ?: data.substringAfterLast('/', data),
                            path = data,
                            mimeType = mimeType,
                            width = width,
                            height = height,
                            orientation = orientation,
                            size = size,
                            duration = duration,
                            addTime = dateModified
                        )

                        // Counts only rows that passed every filter, so fastNumber refers to
                        // accepted items, not cursor rows.
                        fileCount ++
                        foldName = foldName ?: data.substringBeforeLast('/', data).substringAfterLast('/', data.substringBeforeLast('/', data))
                        // The folder name falls back to the parent directory's name, e.g.
                        // /x/DCIM/a.jpg gives DCIM; the folder id is the full parent path,
                        // /x/DCIM.
                        val folderId = data.substringBeforeLast('/', data)
                        result.addEntityToFolder(foldName, folderId, mediaEntity)

                        // Fires at most once, when the count equals fastNumber exactly; it never
                        // fires when fastNumber is 0 or less or when fewer items are accepted.
                        // toList hands over a new list while the loop keeps adding to result.
                        if (fileCount == fastNumber && pickerScope.isActive) {
                            logD("$mTAG, queryAlbums: 快速回调，已获取到${fastNumber}数据，返回结果。")
                            logD("$mTAG, 首次回调耗时: 快速回调，已获取到${fastNumber}数据，返回结果---------folder:size：${result.mediaFolders.size}， 耗时：${System.currentTimeMillis() - startTime} ms")
                            onFastCallBack(result.mediaFolders.toList())  // 快速回调
                        }
                    }
                    val endTimeWhile = System.currentTimeMillis()
                    logD("$mTAG, 结束循环（整体）while---endTimeWhile:$endTimeWhile---耗时：${endTimeWhile - startTime}")
                    cursor.close()
                    logD("$mTAG, queryAlbums: 最终结果-执行完毕---------folder:size：${result.mediaFolders.size}")
                }
            }

    }
    // Holds every accepted item grouped by folder; an empty type set or a null cursor gives an
    // empty result.
    return result
}
