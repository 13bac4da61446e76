/*
 * Queries MediaStore for the requested kinds of media and groups each row whose path is an
 * existing, non-empty regular file into folders inside a MediaResult, logging every column and
 * per-row timings along the way. The type set is normalised first: NONE overrides everything else
 * and GIF is folded into IMAGE. That choice sets both the collection and a MIME selection, which
 * is then combined with the caller's QueryBuilder clauses. The function is synchronous and cannot
 * stop early; the cursor is walked to the end and closed in a finally block. Every row produces
 * over a dozen error-level log lines whether or not it is kept.
 */
package com.app.yuni.filepicker.query

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import com.app.yuni.filepicker.entity.MediaEntity
import logging.logD
import logging.logE
import app.media.FormatUtils
import app.filepicker.model.MediaResult
import java.io.File

/**
 * Not suspending and takes no scope, so it blocks the calling thread for the whole query and scan;
 * it also edits the passed set in place.
 */
fun Context.queryAlbumsLogged(
    type: MutableSet<QueryType>,
    queryBuilder: QueryBuilder.() -> Unit
): MediaResult {

    val mTAG = "相册获取"

    // Written straight through android.util.Log at error level, while later messages go through
    // logD and logE.
    Log.e(mTAG, " 开始查询---queryAlbums:type:${type.joinToString { it.type }}")

    // Returned empty when type is empty or when the query yields no cursor.
    val result = MediaResult()

    if (type.isNotEmpty()) {  // type为空时直接返回空结果
        // NONE means no type filter, so every other entry is removed from the caller's set and the
        // GIF and single-kind flags all stay false or null.
        val noneQueryType = type.contains(QueryType.NONE).also {
            if (it) {
                type.removeIf { type -> type != QueryType.NONE }  // 只保留为none的类型
            }
        }

        val hasGif = noneQueryType.not() && type.any { it == QueryType.GIF }  // 是否需要查询GIF

        // True only for GIF without IMAGE, e.g. {GIF} or {GIF, AUDIO}; {GIF, IMAGE} means all
        // images, GIFs included.
        val isOnlyGif = noneQueryType.not() && type.contains(QueryType.GIF)
            .let { it && type.contains(QueryType.IMAGE).not() }  // 是否只查询GIF


        // 1 video, 2 image, 3 audio, null otherwise. The GIF swap runs first, so {GIF} and {GIF,
        // IMAGE} both shrink to {IMAGE} and give 2.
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

        // Single video or audio requests need no MIME clause; images depend on the GIF flags, and
        // mixed requests use the Files collection with one bracketed group.
        val contentUri = when {
            noneQueryType -> MediaStore.Files.getContentUri("external")

            isVideoTypeOnly -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            // Only GIF matches exactly image/gif, plain IMAGE excludes GIFs, and IMAGE plus GIF
            // adds no type clause.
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
                // Kinds are chained with or(); for IMAGE without GIF, the prefix match and the GIF
                // exclusion are joined with and() first.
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

                // Every pass ends with or(), so the last one must go before endGroup closes the
                // bracket.
                typeQuery.removeTrailingOperator()  // 移除最后的 and 或 or 操作符
                typeQuery.endGroup()

                MediaStore.Files.getContentUri("external")
            }
        }

        // The caller's clauses live in their own builder and are combined with the finished type
        // group, not inserted into it.
        val userQuery = QueryBuilder()
        queryBuilder.invoke(userQuery)
        val finalQuery = typeQuery.build().combineWith(userQuery.build())

        // Logs only the final URI, selection and arguments; with null arguments the third line
        // prints null.
        logD("contentUri:$contentUri")
        logD("section:${finalQuery.section}")
        logD("selectionAllArgs:${finalQuery.sectionArgs?.joinToString(",")}")


        //获取内容解析者对象
        val resolver = this.contentResolver
        // Values are read by column name, so these index notes are informational only.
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

        // Must match the version check on the ORIENTATION read below, or getColumnIndex returns -1
        // for a column that is not in the projection.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // 目前只有Android10以上才有
            projection = projection.plus(MediaStore.Images.ImageColumns.ORIENTATION)  //11
        }

            // Rows come newest first by DATE_ADDED.
            if (contentUri != null) {
                //查询文件columns条件
                val cursor: Cursor? = resolver.query(
                    contentUri,
                    projection,//查询的列
                    finalQuery.section,//查询条件
                    finalQuery.sectionArgs,//查询条件值
                    MediaStore.Images.Media.DATE_ADDED + " DESC"//排序
                )
                if (cursor != null) {
                    // The finally block closes the cursor even if a read, a log call or adding to
                    // result throws; the exception still reaches the caller.
                    try {
                    // Taken after the query returns, so the loop total below leaves out the query
                    // itself.
                    val startTimeWhile = System.currentTimeMillis()
                    while (cursor.moveToNext()) {
                        val startTimeOneWhile = System.currentTimeMillis()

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
                        // Seconds to milliseconds, e.g. 12 becomes 12000, with negative values
                        // clamped to 0.
                        val dateModified = maxOf(0L, addTime * 1000)
                        val bucketId: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID))
                        var foldName: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))

                        val orientation =
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                // 目前只有Android10以上才有
                                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION))
                            } else {
                                0  // 默认0度角
                            }

                        // Marks where logging starts, so the file-check message can report how
                        // long this row's logging took.
                        val startTimeLog = System.currentTimeMillis()

                        // Runs for every row, including rows that the file checks below will drop.
                        logE("queryAlbums: id:$id")
                        logE("queryAlbums: data:$data")
                        logE("queryAlbums: fileName:$fileName")
                        logE("queryAlbums: size:$size")
                        logE("queryAlbums: mimeType:$mimeType")
                        logE("queryAlbums: width:$width")
                        logE("queryAlbums: height:$height")
                        logE("queryAlbums: duration:$duration")
                        logE("queryAlbums: dateModified:$dateModified")
                        logE("queryAlbums: foldName:$foldName")

                        logE("queryAlbums: folderPath:" + (data.substringBeforeLast('/', data) ))
                        logE("queryAlbums: bucketId:$bucketId")

                        logE("queryAlbums: orientation:$orientation")

                        // Formats the millisecond value with the shared FormatUtils.DATE_FORMAT
                        // only for this log line.
                        val formatTime = FormatUtils.DATE_FORMAT.format(dateModified)
                        logE("queryAlbums: addTime*1000=${dateModified} ms,  formatTime=${formatTime}")

                        // The elapsed time printed here is the cost of the logging block above.
                        val startTimeOneWhileFileCheck = System.currentTimeMillis()
                        logD(" 开始文件判断---fileCheckTimeStart 耗时:${startTimeOneWhileFileCheck - startTimeLog}")

                        // 查询文件是否存在，且文件长度大于0
                        val file = File(data)
                        // A check that throws counts as absent, so unreadable or missing paths are
                        // skipped instead of ending the scan.
                        val exists = try {
                            file.exists()
                        } catch (e: Exception) {
                            false
                        }
                        if (!exists) {
                            continue
                        }
                        // Drops directories and other non-regular files that the index points to.
                        val isFile = try {
                            file.isFile
                        } catch (e: Exception) {
                            false
                        }
                        if (!isFile) {
                            continue
                        }
                        // Uses the on-disk length, not the SIZE column, which is only copied into
                        // the entity; a length that cannot be read counts as 0, so empty or
                        // unreadable files are dropped.
                        val fileLength = try {
                            file.length()
                        } catch (e: Exception) {
                            0L
                        }
                        if (fileLength <= 0L) {
                            continue
                        }

                        // Times only the three file checks above.
                        val endTimeOneWhileFileCheck = System.currentTimeMillis()
                        logD(" 结束文件判断---fileCheckTimeEnd:${endTimeOneWhileFileCheck}---耗时：${endTimeOneWhileFileCheck - startTimeOneWhileFileCheck}")

                        // The collection is picked by the row's MIME prefix, compared
                        // case-insensitively, whatever collection was queried; null or other MIME
                        // types fall back to Files.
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
                        // /x/DCIM/a.jpg gives a.jpg, and a path with no slash is used whole.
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

                        // Logged only for rows that passed every file check.
                        logD("queryAlbums: mediaEntity:$mediaEntity")

                        // The folder name falls back to the parent directory's name, e.g.
                        // /x/DCIM/a.jpg gives DCIM; without a slash the whole path is used.
                        foldName = foldName ?: data.substringBeforeLast('/', data).substringAfterLast('/', data.substringBeforeLast('/', data))
                        // Folders are keyed by the full parent path, /x/DCIM in the example above.
                        val folderId = data.substringBeforeLast('/', data)
                        result.addEntityToFolder(foldName, folderId, mediaEntity)

                        // Covers the whole row from the first column read, including the logging
                        // and the file checks.
                        logD(" 结束循环（单次 到底共) while----endtimewhile:--耗时：${System.currentTimeMillis() - startTimeOneWhile}")
                    }
                    // Measured from startTimeWhile, so it covers every row but not the query.
                    val endTimeWhile = System.currentTimeMillis()
                    logD(" 结束循环（整体）while---endTimeWhile:$endTimeWhile---耗时：${endTimeWhile - startTimeWhile}")
                    } finally {
                        cursor.close()
                    }
                    // Reached only when a cursor was returned, after the finally block has closed
                    // it.
                    logD("queryAlbums: 最终结果-执行完毕---------folder:size：${result.mediaFolders.size}")
                }
            }

    }
    // Holds every kept item grouped by folder, or stays empty for an empty type set or a null
    // cursor.
    return result
}
