/*
 * Downloads a remote file with OkHttp on the IO dispatcher, then either passes the stream to
 * MediaSaver or writes it to a share cache folder and turns it into a content URI. Both flows
 * first reset status to idle and progress to 0 on the main thread. They run the blocking work
 * inside runCatching and publish a success or error state to status. Both share one progress and
 * one status field, so overlapping calls overwrite each other.
 */
package com.app.yuni.mirror.vm

import android.content.Context
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media2.MediaSaver
import com.app.yuni.mirror.activity.MirrorGalleryPreviewActivity
import com.app.yuni.mirror.repo.MirrorRepo
import com.core.base.vm.BaseViewModel
import androidx.core.math.MathUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Mirror 预览页的 VM：
 *  - [downloadAndSave] 下载后保存到媒体库
 *  - [downloadAndShare] 下载到 share 缓存目录，再经 FileProvider 生成 URI
 */
class GalleryViewModel(
    @JvmField val repository: MirrorRepo,
    private val okHttpClient: OkHttpClient
) : BaseViewModel() {

    val progress = MutableLiveData<Int>()
    /**
     * Refers to the same MutableLiveData instance as progress, not a read-only copy.
     */
    val progressLiveData = progress
    val status = MutableLiveData<MirrorUiState>()
    val statusLiveData = status

    fun downloadAndSave(activity: MirrorGalleryPreviewActivity, url: String) {
        viewModelScope.launch {
            status.value = MirrorIdleState.INSTANCE
            progress.value = 0

            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(url).build()
                    val response = okHttpClient.newCall(request).execute()
                    // Closing the non-successful response before throwing releases the connection;
                    // the exception message ends up in the error state.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("下载失败")
                    }

                    val body = response.body ?: throw IOException("内容为空")
                    // This is -1 when the server gives no length, and updateProgress then skips
                    // reporting.
                    val totalSize = body.contentLength()
                    val inputStream = body.byteStream()

                    val progressStream = ProgressInputStream(inputStream, this@GalleryViewModel, totalSize)

                    // Keeps only type/subtype and drops parameters such as charset; it is null
                    // when no Content-Type header is present.
                    val mimeType = body.contentType()?.let { type ->
                        "${type.type}/${type.subtype}"
                    }

                    MediaSaver.saveMedia(
                        activity,
                        progressStream,
                        MediaSaver.buildFileName(url, mimeType, "mirror_gallery"),
                        mimeType,
                        // 媒体库里直接归到 Yuni/Mirror
                        "Yuni/Mirror",
                    )
                }
            }.onSuccess {
                // A successful save reports the empty state rather than a success state carrying a
                // URI.
                status.value = MirrorEmptyState.INSTANCE
            }.onFailure { throwable ->
                status.value = MirrorErrorState(throwable.message ?: "保存失败")
            }
        }
    }

    fun downloadAndShare(context: Context, url: String, urlType: String) {
        viewModelScope.launch {
            status.value = MirrorIdleState.INSTANCE
            progress.value = 0

            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(url).build()
                    val response = okHttpClient.newCall(request).execute()
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("下载失败")
                    }

                    val body = response.body ?: throw IOException("内容为空")
                    val totalSize = body.contentLength()

                    // Matching is case-insensitive, and any unrecognised type falls back to jpg.
                    val extension = when (urlType.uppercase()) {
                        "VIDEO" -> "mp4"
                        "PAG" -> "pag"
                        else -> "jpg"
                    }
                    val outDir = File(context.externalCacheDir, "share").apply { if (!exists()) mkdirs() }
                    // The millisecond timestamp keeps file names distinct between calls; nothing
                    // here deletes older files.
                    val outFile = File(outDir, "share_${System.currentTimeMillis()}.$extension")

                    body.byteStream().use { input ->
                        FileOutputStream(outFile).use { out ->
                            val buffer = ByteArray(8192)
                            var bytesRead = 0L
                            var read: Int
                            // Each loop pass writes exactly the bytes just read, until read
                            // returns -1 at end of stream.
                            while (input.read(buffer).also { read = it } != -1) {
                                out.write(buffer, 0, read)
                                bytesRead += read
                                // Reports progress after every chunk of up to 8192 bytes.
                                updateProgress(bytesRead, totalSize)
                            }
                            out.flush()
                        }
                    }

                    // The authority must match a provider declared as packageName plus
                    // ".FileProvider"; the returned URI becomes the onSuccess value.
                    FileProvider.getUriForFile(context, "${context.packageName}.FileProvider", outFile)
                }
            }.onSuccess { uri ->
                status.value = MirrorSuccessState(uri, urlType)
            }.onFailure { throwable ->
                status.value = MirrorErrorState(throwable.message ?: "分享失败")
            }
        }
    }

    // 在 IO 线程中回调，所以用 postValue
    fun updateProgress(bytesRead: Long, totalSize: Long) {
        // A zero or unknown length returns without posting, which avoids dividing by zero and
        // leaves progress at 0.
        if (totalSize <= 0) return
        // For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
        val percent = ((bytesRead * 100) / totalSize).toInt()
        // The clamp caps the value at 100 when more bytes arrive than the declared length.
        progress.postValue(MathUtils.clamp(percent, 0, 100))
    }
}
