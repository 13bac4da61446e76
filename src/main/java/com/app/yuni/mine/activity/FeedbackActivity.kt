package com.app.yuni.mine.activity

import com.core.base.ktx.SystemBars
import app.mine.adapter.AddImageItem
import app.mine.adapter.FeedbackImageAdapter
import app.mine.adapter.FeedbackTypeAdapter
import app.mine.adapter.ImageItem
import app.mine.adapter.FeedbackItem
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.mine.binding.FeedbackActivityBinding
import com.app.yuni.filepicker.common.ImagePreviewDialog
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.R
import com.app.yuni.mine.vm.FeedbackViewModel
import permission.PermissionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fileutil.UriFileUtils
import com.hjq.permissions.permission.PermissionLists
import util.dpToPx
import java.io.File

/**
 * Feedback page: problem type, feedback text, screenshots and contact,
 * submitted after the screenshots have been uploaded.
 */
class FeedbackActivity : BaseHiltFeedbackActivity<FeedbackActivityBinding, FeedbackViewModel>() {
    /** Feedback type list adapter. */
    val problemTypeAdapter by lazy {
        FeedbackTypeAdapter()
    }
    /** Screenshot list adapter. */
    private val feedbackImageAdapter: FeedbackImageAdapter by lazy {
        FeedbackImageAdapter(::addImage, ::previewImage, ::removeImage)
    }
    /** One-shot flag that prevents repeated submissions. */
    @JvmField var submitting = false
    /** Latest keyboard height used to keep focused fields visible. */
    @JvmField var keyboardHeight = 0
    /** Base bottom padding of the content column. */
    @JvmField var scrollContentPaddingBottom = 0
    /** Global layout listener used to account for keyboard movement. */
    var layoutListener: FeedbackKeyboardLayoutListener? = null
    /** Selected screenshots kept by the activity. */
    @JvmField val selectedImages = ArrayList<MediaEntity>()

    /** Launcher for picking feedback screenshots. */
    @JvmField val imagePickerLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 0)::onActivityResult
    )
    // UI setup ----------------------------------------------------------------
    /** Initializes views and interactions. */
    override fun FeedbackActivityBinding.initView() {
        binding.baseStatusBarView.baseIvBack.setOnClickListener { finish() }
        binding.baseStatusBarView.baseTvNavTitle.text = getString(R.string.mine_feedback_title)
        // Problem type list
        binding.rvProblemType.layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
        binding.rvProblemType.adapter = problemTypeAdapter
        binding.rvProblemType.itemAnimator = null
        // Screenshot list
        binding.rvFeedbackImages.layoutManager =
            LinearLayoutManager(this@FeedbackActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFeedbackImages.adapter = feedbackImageAdapter
        binding.rvFeedbackImages.itemAnimator = null
        // Feedback text
        binding.etFeedbackContent.doAfterTextChanged { text ->
            binding.tvFeedbackCount.text = getString(R.string.mine_feedback_count, text?.length ?: 0, 1000)
        }
        // doAfterTextChanged only fires on later edits, so the counter is set once here, such as 0
        // of 1000.
        binding.tvFeedbackCount.text = getString(
            R.string.mine_feedback_count,
            binding.etFeedbackContent.text?.length ?: 0,
            1000
        )
        // Focus monitoring for keyboard adaptation
        binding.etFeedbackContent.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) ensureViewVisible(view)
        }
        binding.etContact.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) ensureViewVisible(view)
        }
        // ClickActionListener checks the type and the content's length before it calls submit.
        binding.btnSubmit.setOnClickListener(ClickActionListener(this@FeedbackActivity, binding))
        // Read before the layout listener is registered, so it holds the padding from the layout.
        scrollContentPaddingBottom = binding.clScrollContent.paddingBottom
        layoutListener = FeedbackKeyboardLayoutListener(this@FeedbackActivity, binding.clScrollContent).also { listener ->
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        // Shows the add tile at start because the selection is empty.
        adaptRefreshImageList()
    }
    /** Uploads the screenshots, then submits the checked form (called by ClickActionListener). */
    fun submit(problemType: String, feedbackContent: String, contact: String) {
        // Uploads screenshots first and then submits all feedback data.
        lifecycleScope.launch {
            // Any failure in upload or submit lands in onFailure, including a screenshot with
            // no usable location, and the thrown message is preferred over the generic failure
            // text.
            runCatching {
                val imageUrls = uploadSelectedImagesIfNeeded()
                withContext(Dispatchers.IO) {
                    viewModel.mRepo.submitFeedbackSuspend(
                        problemType = problemType,
                        content = feedbackContent,
                        contact = contact,
                        imageUrls = imageUrls
                    )
                }
            }.onSuccess {
                ToastUtil.show(getString(R.string.mine_feedback_submit_toast))
                finish()
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                ToastUtil.show(throwable.message ?: getString(R.string.mine_feedback_submit_failed_toast))
            }
            // Runs after both outcomes, so a failed attempt can be retried.
            submitting = false
            this@FeedbackActivity.binding.btnSubmit.isEnabled = true
        }
    }
    /** Nothing to load for this page. */
    override fun initData() {
    }
    /** Listeners are registered in [initView]. */
    override fun initListener() {
    }
    /** Releases resources and listeners owned by the activity. */
    override fun onDestroy() {
        // A dead ViewTreeObserver throws on removal, so it is only used while alive.
        layoutListener?.let { listener ->
            binding.root.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(listener)
        }
        layoutListener = null
        super.onDestroy()
    }
    // Status bar --------------------------------------------------------------
    /** Applies the feedback page status-bar appearance. */
    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }
    // Feedback area -----------------------------------------------------------
    /** Refreshes the screenshot list and keeps the add button visible only when possible. */
    fun adaptRefreshImageList() {
        val adapter = feedbackImageAdapter
        val list = selectedImages.toList()
        val items = list.map { entity -> ImageItem(entity) }.toMutableList<FeedbackItem>()
        // The add tile is only appended below maxCount, so a full list shows screenshots only.
        if (list.size < adapter.maxCount) {
            items.add(AddImageItem)
        }
        adapter.submitList(items)
    }

    /** Requests media permissions and opens the picker for the remaining screenshot slots. */
    fun addImage() {
        // For example, 3 selected leaves 6 slots for the picker; at 9 or more it does not open.
        val remaining = 9 - selectedImages.size
        if (remaining > 0) {
            PermissionManager.request(
                this,
                arrayOf(PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadExternalStoragePermission()),
                FeedbackPhotoAlbumActionProvider(this, remaining),
                {},
                PermissionDeniedHandler(this, 0)
            )
        }
    }

    /** Opens a preview of the screenshot, or shows a toast when it has no usable location. */
    fun previewImage(entity: MediaEntity) {
        val imagePath = entity.uri?.toString()
            ?: entity.path?.takeIf { !it.isBlank() }?.let { path -> Uri.fromFile(File(path)).toString() }
        if (imagePath.isNullOrBlank()) {
            ToastUtil.show(getString(R.string.mine_feedback_pick_failed_toast))
            return
        }
        ImagePreviewDialog(this, imagePath).showPopupWindow()
    }

    /** Removes a screenshot entity by stable key. */
    fun removeImage(entity: MediaEntity) {
        val entityKey = entityKey(entity)
        // Removes every entry sharing the key, including duplicates.
        selectedImages.removeAll { item -> entityKey(item) == entityKey }
        adaptRefreshImageList()
    }

    /** Uploads every selected screenshot and returns remote URLs. */
    private suspend fun uploadSelectedImagesIfNeeded(): List<String> {
        // Copies the selection so removals during the upload do not change what is sent. With no
        // screenshots, nothing switches to IO.
        val imageList = selectedImages.toList()
        if (imageList.isEmpty()) {
            return emptyList()
        }
        return withContext(Dispatchers.IO) {
            // Uploads one at a time in selection order. The first failure throws and skips the
            // rest, so no partial list reaches submitFeedback.
            imageList.map { entity ->
                val imageUri = entity.uri
                    ?: entity.path?.takeIf { !it.isBlank() }?.let { Uri.fromFile(File(it)) }
                    ?: throw IllegalStateException(getString(R.string.mine_feedback_pick_failed_toast))
                val fileName = UriFileUtils.resolveFilePath(contentResolver, imageUri, entity.path)
                viewModel.mRepo.uploadFeedbackUri(
                    uri = imageUri,
                    fileName = fileName
                )
            }
        }
    }
    // Focus area --------------------------------------------------------------
    /** Scrolls the focused edit area into the visible region above the keyboard. */
    fun ensureViewVisible(targetView: View) {
        // Does nothing while keyboardHeight is 0.
        if (keyboardHeight > 0) {
            val svContent = binding.svContent
            val rect = Rect()
            targetView.getDrawingRect(rect)
            // Puts the field's rect into svContent's content space, matching scrollY.
            svContent.offsetDescendantRectToMyCoords(targetView, rect)
            val scrollY = svContent.scrollY
            // Visible bottom in content coordinates with a 16dp margin. For example, height 1600,
            // scrollY 200, keyboard 700 and a 48px margin give 1052; a field bottom of 1300
            // scrolls by 248 to 448.
            val visibleBottom = svContent.height + scrollY - keyboardHeight - dpToPx(16)
            val bottom = rect.bottom
            if (bottom > visibleBottom) {
                svContent.smoothScrollTo(0, svContent.scrollY + (bottom - visibleBottom))
            }
        }
    }

    companion object {
        const val NO_REQUEST = 0
        const val initialIndex = 0

        /** Stable key of a screenshot: its path, else its uri, else name, size and date. */
        @JvmStatic fun entityKey(entity: MediaEntity): String {
            // A blank path falls through to the uri. For example, name a.png, size 2048 and no
            // date give "a.png_2048_0".
            entity.path?.takeIf { !it.isBlank() }?.let { return it }
            return entity.uri?.toString()
                ?: "${entity.name ?: ""}_${entity.size}_${entity.addTime ?: 0L}"
        }
    }
}
