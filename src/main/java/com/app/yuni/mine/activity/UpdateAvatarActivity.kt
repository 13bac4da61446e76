/*
 * Shows one avatar in a zoomable, circle-cropped preview and saves it to the album. initView picks
 * the source from the launch fields: a non-blank route uri string first, then the local path as a
 * file uri, otherwise the remote avatarUrl. The two buttons get UpdateAvatarClickListener
 * instances told apart by an integer. saveAvatarToAlbum sets isSaving and disables btnSave on the
 * main thread, runs saveAvatarInBackground on the IO dispatcher, toasts the outcome and re-enables
 * the button. Both save paths end in MediaSaver.saveAvatar, with a name from
 * MediaSaver.buildFileName and a MIME type from the resolver, the response or the companion
 * helpers.
 */
package com.app.yuni.mine.activity

import com.core.base.ktx.SystemBars
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.core.base.ktx.AppLogger
import com.core.base.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.mine.binding.MineUpdateAvatarBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media2.MediaSaver
import app.media2.SaveResult
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

// 编辑头像页面：支持缩放查看、更换头像和保存头像到相册
@AndroidEntryPoint
class UpdateAvatarActivity : BaseHiltVmActivity7<MineUpdateAvatarBinding, EmptyViewModel>() {

    /**
     * When set, this takes precedence over avatarUrl in both the preview and
     * saveAvatarInBackground.
     */
    @JvmField var avatarUri: Uri? = null
    /**
     * True while a save runs, alongside btnSave being disabled.
     */
    @JvmField var isSaving = false

    /**
     * Injected by Hilt and used only for the blocking download of a remote avatar, which runs on
     * Dispatchers.IO.
     */
    @Inject
    lateinit var okHttpClient: OkHttpClient
    // 跳转页面携带的本地头像地址
    @JvmField
    var localAvatarPath: String? = null
    // 跳转页面携带的本地头像 Uri 字符串，非空时优先使用
    @JvmField
    var routeLocalAvatarUri: String? = ""
    // 跳转页面携带的远程头像地址
    @JvmField
    var avatarUrl: String = ""

    // The album (UpdateAvatarClickListener) answers with the picked image; ActivityResultHandler
    // hands its uri and path back to the profile screen.
    @JvmField val pickImageLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 2)::onActivityResult
    )

    // 是否启用裁剪
    @JvmField
    var enableCrop: Boolean = true

    // ==================== 绑定视图 ====================

    // 先处理首屏入参，再初始化顶部状态栏和预览区域
    @SuppressLint("AutoDispose", "SetTextI18n", "CheckResult")
    override fun MineUpdateAvatarBinding.initView() {
        // Removes surrounding spaces and turns null or blank into null, so later code only tests
        // for null. For example, "  " becomes null and " /a.jpg " becomes "/a.jpg".
        localAvatarPath = localAvatarPath?.trim().orEmpty().ifBlank { null }
        // routeLocalAvatarUri 非空时优先解析为 Uri，否则使用本地路径
        avatarUri = routeLocalAvatarUri?.trim().orEmpty().takeIf { it.isNotBlank() }?.toUri()
            ?: localAvatarPath?.let { Uri.fromFile(File(it)) }
        // Removes surrounding spaces. An all-space value ends up blank, so a save with no local
        // uri fails with the select-first message.
        avatarUrl = avatarUrl.trim().ifBlank { "" }

        // 顶部栏：白色图标/文字
        baseStatusBarView.baseTvNavTitle.text = getString(R.string.mine_avatar_title)
        baseStatusBarView.baseTvNavTitle.setTextColor(Color.WHITE)
        baseStatusBarView.baseIvBack.imageTintList =
            ColorStateList.valueOf(Color.WHITE)
        AppLogger.onSingleClick(baseStatusBarView.baseIvBack) { finish() }

        requireBinding().run {
            // PhotoView 开启缩放，边缘滑动不交给父布局拦截
            ivAvatarPreview.setZoomable(true)
            ivAvatarPreview.scaleType = ImageView.ScaleType.FIT_CENTER
            ivAvatarPreview.update()
            ivAvatarPreview.setAllowParentInterceptOnEdge(false)
        }

        // Copied into a local val so the null check smart-casts the mutable field to Uri.
        val uri = avatarUri
        if (uri != null) {
            // 本地图片按 Uri 加载
            Glide.with(this@UpdateAvatarActivity)
                .load(uri)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(requireBinding().ivAvatarPreview)
        } else {
            // 远程图片走网络加载
            Glide.with(this@UpdateAvatarActivity)
                .load(avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(requireBinding().ivAvatarPreview)
        }

        // 布局完成后重置预览区滚动位置
        requireBinding().ivAvatarPreview.post {
            requireBinding().ivAvatarPreview.run {
                scrollTo(0, 0)
            }
        }

        btnUpdate.setOnClickListener(UpdateAvatarClickListener(this@UpdateAvatarActivity, 1))
        btnSave.setOnClickListener(UpdateAvatarClickListener(this@UpdateAvatarActivity, 0))
    }

    override fun setStatusBar() {
        // 沉浸式布局，根布局底色为黑色
        SystemBars.setColor(this, requireBinding().root, Color.BLACK, 70)
    }

    // ==================== 业务逻辑 ====================

    override fun initListener() {
    }

    override fun initData() {
        // 当前页保持空实现
    }

    override fun observeViewModel() {
        // 当前页保存动作不依赖观察者派发
    }

    /**
     * Launched in lifecycleScope on the main dispatcher, so the work is cancelled with the
     * activity and the toast and button changes run on the UI thread.
     */
    fun saveAvatarToAlbum() {
        lifecycleScope.launch {
            // ① 提示保存中并让按钮失效
            isSaving = true
            requireBinding().btnSave.isEnabled = false
            ToastUtil.showToast(getString(R.string.mine_avatar_save_toast))

            // ② 在 IO 线程执行保存，回到主线程提示结果
            runCatching {
                withContext(Dispatchers.IO) {
                    saveAvatarInBackground()
                }
            }.onSuccess {
                ToastUtil.showToast(getString(R.string.mine_avatar_save_success_toast))
            }.onFailure { error ->
                if (error is CancellationException) throw error
                // A cancellation is rethrown above rather than toasted. Other errors show their
                // own message, which for the IOExceptions from saveAvatarInBackground is a
                // localized string such as the select-first or save-failed text.
                ToastUtil.showToast(error.message ?: getString(R.string.mine_avatar_save_failed_toast))
            }

            // ③ 保存结束后统一恢复按钮状态
            isSaving = false
            requireBinding().btnSave.isEnabled = true
        }
    }

    /**
     * 在工作线程中执行保存：
     * ① 本地图片读取输入流；② 远程图片先下载；再统一交给 [MediaSaver.saveAvatar] 写入相册。
     */
    private fun saveAvatarInBackground(): SaveResult {
        // A local uri wins: this branch always returns or throws, so the download below runs only
        // when avatarUri is null.
        avatarUri?.let { imageUri ->
            var fileName: String? = null
            // Becomes true once the provider returns a first row, even if that row's display name
            // is null, so the path fallback is skipped in that case.
            var isNameResolved = false

            // ① 先从 content provider 解析显示名；解析不到再退到本地路径/Uri segment
            if (imageUri.scheme == ContentResolver.SCHEME_CONTENT) {
                contentResolver.query(
                    imageUri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(0)
                        isNameResolved = true
                    }
                }
            }
            // Falls back to the stored path as it stands, else the uri's last segment. For
            // example, a file uri ending in /Pictures/a.png with no stored path gives "a.png".
            if (!isNameResolved) {
                val path = localAvatarPath
                fileName = path ?: imageUri.lastPathSegment?.substringAfterLast('/')
            }

            // The resolver's type is preferred; the extension lookup is used only when it reports
            // none.
            val mimeType = contentResolver.getType(imageUri) ?: getMimeTypeFromFileName(fileName)
            val displayName = MediaSaver.buildFileName(fileName, mimeType, "yuni_media")
            // A null stream from openInputStream becomes an IOException carrying the pick-failed
            // text.
            return MediaSaver.saveAvatar(
                this,
                contentResolver.openInputStream(imageUri)
                    ?: throw IOException(getString(R.string.mine_avatar_pick_failed_toast)),
                displayName,
                mimeType
            )
        }

        // ② 保存网络头像：下载后走统一保存链路
        val imageUrl = avatarUrl
        // With neither a local uri nor a URL, the select-first message becomes the toast shown by
        // saveAvatarToAlbum.
        if (imageUrl.isBlank()) {
            throw IOException(getString(R.string.mine_avatar_select_first_toast))
        }

        val request = Request.Builder().url(imageUrl).get().build()
        // execute blocks the calling thread, which is the IO dispatcher here. use closes the
        // response after saving or on any throw.
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException(getString(R.string.mine_avatar_save_failed_toast))
            }

            val responseBody =
                response.body ?: throw IOException(getString(R.string.mine_avatar_save_failed_toast))
            // Uses the Content-Type without parameters, so "image/jpeg; charset=x" gives
            // "image/jpeg". When the header is absent, the URL's extension decides.
            val mimeType = responseBody.contentType()?.let { mediaType ->
                "${mediaType.type}/${mediaType.subtype}"
            } ?: getMimeTypeFromFileName(getFileNameFromPath(imageUrl))
            // For example, a URL ending in /a/b.webp?x=1 gives the name "b.webp".
            val displayName = MediaSaver.buildFileName(getFileNameFromPath(imageUrl), mimeType, "yuni_media")
            return responseBody.byteStream().use { inputStream ->
                MediaSaver.saveAvatar(
                    this,
                    inputStream,
                    displayName,
                    mimeType
                )
            }
        }
    }

    // ==================== 公共工具 ====================

    private fun handleRawUri(uri: Uri) {
        // The uri's string form is stored as localAvatarPath, so a save whose provider returns no
        // row uses that whole string as the file name.
        avatarUri = uri
        localAvatarPath = uri.toString()
        refreshSelectedAvatar()
    }

    private fun refreshSelectedAvatar() {
        // Does nothing when no uri is set.
        val currentUri = avatarUri ?: return
        // 新选图后统一按本地图片链路刷新预览
        Glide.with(this)
            .load(currentUri)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireBinding().ivAvatarPreview)
    }

    companion object {
        const val initialCode = 0

        /**
         * Parses the string as a uri and keeps its last path segment, cutting anything after '?'
         * or '#'. A parse failure gives null. For example, "a/b.png?x" gives "b.png".
         */
        fun getFileNameFromPath(path: String): String? {
            return runCatching { path.toUri().lastPathSegment }
                .getOrNull()
                ?.substringBefore('?')
                ?.substringBefore('#')
        }

        /**
         * The extension is the text after the last dot, lowercased; a null name or a name without
         * a dot gives null. For example, "Photo.JPG" gives "jpg", which MimeTypeMap maps to
         * "image/jpeg".
         */
        fun getMimeTypeFromFileName(fileName: String?): String? {
            val extension = fileName?.substringAfterLast('.', "")
                ?.lowercase(Locale.US)
                .orEmpty()
            if (extension.isBlank()) return null
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }
}
