/*
 * Shows a bottom-aligned dialog with the token cost and upload prompts for a make, lets the user
 * choose or clear a photo, and starts the make. initView reads the photo path, template id, token
 * cost and guide info from the arguments and fills the prompt texts. It then shows the last
 * session photo if its file still exists, and shows either the chosen photo or a '+' placeholder
 * before wiring the clicks. The ViewModel is scoped to the activity, and its assetSummary and
 * makeResult streams feed MirrorMakeResultHandler. Clearing the photo always goes through
 * showAddPhotoPlaceholder, which also nulls photoPath.
 */
package com.app.yuni.mirror.fragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.app.yuni.message.activity.DeferredAction
import com.app.yuni.mirror.R
import com.app.yuni.mirror.entity.MirrorMakeGuideInfo
import com.app.yuni.mirror.vm.MirrorMakePhotoViewModel
import com.bumptech.glide.Glide
import com.core.base.ktx.clicks
import app.mirror.binding.MakeFragmentBinding
import app.ui.placeholder.ImageLoadFailedDrawable
import app.activity.AppInitializer
import app.session.SessionManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File

/**
 * 制图 Dialog Fragment
 *
 * 展示制图流程，包含用户选择照片并发起制图
 */
class MirrorMakePhotoDialogFragment : HiltMirrorDialogPageFragment<MakeFragmentBinding, MirrorMakePhotoViewModel>() {

    /** 用户当前选择的照片路径（不含 placeholder） */
    @JvmField var photoPath: String? = null

    @JvmField var photoSource: AppInitializer? = null

    /** 是否正在制图中 */
    @JvmField var isMaking = false

    /** 本次制图消耗的数量 */
    @JvmField var tokenCost: Long = 0L

    /** 传入的 guideInfo */
    var guideInfo: MirrorMakeGuideInfo? = null

    /** 输出文件 */
    @JvmField var outputFile: File? = null

    /** 模板 ID */
    @JvmField var templateId: String = ""

    /** Set by the picking screen; run when making starts. */
    @JvmField var onStartMake: (() -> Unit)? = null

    override fun initView(binding: MakeFragmentBinding) {
        // With no arguments every field keeps its default: a null path, an empty template id, zero
        // cost and null guide info.
        arguments?.let {
            photoPath = it.getString("photo")
            templateId = it.getString("extra_sletemplate_id", "")
            tokenCost = it.getLong("extra_token_cost", 0L)
            // The typed getParcelable overload exists only from API 33, so older releases fall
            // back to the deprecated untyped call.
            guideInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("makeGuideInfo", MirrorMakeGuideInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<MirrorMakeGuideInfo>("makeGuideInfo")
            }
        }
        // The cost is shown as a plain number; a tokenCost of 12 displays as "12".
        binding.tvCount.setText(tokenCost.toString())
        // Blank guide fields are skipped, so the layout's existing text stays instead of being
        // replaced by an empty string.
        guideInfo?.let { info ->
            info.uploadImageTitle.takeIf { it.isNotBlank() }?.let {
                binding.tvUploadImageTitle.setText(it)
            }
            info.uploadImageSubtitle.takeIf { it.isNotBlank() }?.let {
                binding.tvUploadImageSubtitle.setText(it)
            }
            info.specialRequirement.takeIf { it.isNotBlank() }?.let {
                binding.tvSpecialRequirement.setText(it)
            }
            info.specialRequirementSubtitle.takeIf { it.isNotBlank() }?.let {
                binding.tvSpecialRequirementSubtitle.setText(it)
            }
        }

        // last photo
        val lastPhotoPath = SessionManager.getSessionString("mirror_last_photo_path")
        // A stored path counts only if it is non-blank and the file is still on disk, so a deleted
        // file hides the last-photo area.
        val hasLastPhoto = lastPhotoPath.isNotBlank() && File(lastPhotoPath).exists()
        if (hasLastPhoto) {
            binding.fyLast.visibility = View.VISIBLE
            val requestManager = Glide.with(requireContext())
            // If loading fails, the error request puts ImageLoadFailedDrawable into the same view;
            // successful loads cross-fade in.
            requestManager.load(lastPhotoPath)
                .error(requestManager.load(ImageLoadFailedDrawable(binding.ivLastPhoto.context)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivLastPhoto)
        } else {
            binding.fyLast.visibility = View.GONE
        }
        // ivCb starts visible only when a last photo is shown; choosing a current photo below
        // hides it again.
        binding.ivCb.visibility = if (hasLastPhoto) View.VISIBLE else View.GONE

        val photoFile = photoPath?.let { File(it) }
        // A path whose file no longer exists falls back to the placeholder, which also resets
        // photoPath to null.
        if (photoFile?.exists() == true) {
            val path = photoPath
            if (path != null) {
                // Removes the placeholder's padding and black tint so the photo fills the view
                // inside its three-colour border.
                binding.ivCurrentPhoto.setPadding(0, 0, 0, 0)
                binding.ivCurrentPhoto.imageTintList = null
                binding.ivCurrentPhoto.setBorderColors("#0FFFEA", "#97FEAF", "#FEFD50")
                val requestManager = Glide.with(requireContext())
                requestManager.load(path)
                    .error(requestManager.load(ImageLoadFailedDrawable(binding.ivCurrentPhoto.context)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivCurrentPhoto)
                // The view stays disabled while a photo is chosen; showAddPhotoPlaceholder enables
                // it again.
                binding.ivCurrentPhoto.isEnabled = false
                binding.ivDelect.visibility = View.VISIBLE
                binding.ivCb.visibility = View.GONE
            }
        } else {
            showAddPhotoPlaceholder()
        }

        binding.ivCurrentPhoto.clicks(MirrorMakeStartAction(this, 0))

        // 点击删除按钮
        binding.ivDelect.clicks {
            showAddPhotoPlaceholder()
        }

        // startMake builds the same DeferredAction with the same arguments, so a programmatic
        // start matches a tap.
        binding.btnMakePhoto.clicks(DeferredAction(3, this, binding))
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean = true

    val observeViewModelOnCreate: Boolean
        get() = true

    /**
     * Both this dialog and MirrorMakePhotoFragment return the activity as store owner, so their
     * ViewModel comes from one store.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner
        = requireActivity()

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel.assetSummary.observe(viewLifecycleOwner) { MirrorMakeResultHandler(this, 0).invoke(it) }
        viewModel.makeResult.observe(viewLifecycleOwner) { MirrorMakeResultHandler(this, 1).invoke(it) }
    }

    fun onResume2() {
    }

    // ── UI 状态切换 ────────────────────────────────────────────────

    fun resetMakeButton() {
        // Clears the busy flag and shows the label again in place of pbMakePhoto. This must run
        // while the view exists, since binding!! throws otherwise.
        isMaking = false
        binding!!.btnMakePhoto.setEnabled(true)
        binding!!.tvMakePhoto.setVisibility(View.VISIBLE)
        binding!!.pbMakePhoto.setVisibility(View.GONE)
    }

    /** Starts making with the chosen photo (the make button's action). */
    fun startMake() {
        DeferredAction(3, this, binding!!).invoke()
    }

    /**
     *  '+' 加号
     */
    fun showAddPhotoPlaceholder() {
        binding!!.ivCurrentPhoto.apply {
            setBorderColors("#000000")
            // Sizes are given in dp and converted to pixels. On a density-3 screen the view
            // becomes 300×300 px with 105 px of padding on each side.
            val dp = resources.displayMetrics.density
            layoutParams.width = (100 * dp).toInt()
            layoutParams.height = (100 * dp).toInt()
            setPadding((35 * dp).toInt(), (35 * dp).toInt(), (35 * dp).toInt(), (35 * dp).toInt())
            setImageResource(R.drawable.mirror_ic_add_photo)
            imageTintList = ColorStateList.valueOf(Color.BLACK)
        }
        // Nulling photoPath here is how the delete button unselects the photo.
        photoPath = null
        binding!!.ivCurrentPhoto.isEnabled = true
        binding!!.ivDelect.visibility = View.GONE
        // ivCb reappears only when the last-photo area is visible, matching the rule initView
        // applies.
        binding!!.ivCb.visibility = if (binding!!.fyLast.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
