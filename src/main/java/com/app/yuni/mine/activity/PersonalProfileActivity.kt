/*
 * Edits the current user's profile: nickname, gender, birthday and avatar. observeViewModel
 * subscribes to the repository's profile flow, and bindProfile copies each emission into the
 * fields and views. Row and button clicks go to PersonalProfileClickListener with a numeric code.
 * A picked avatar waits in avatarUri and avatarLocalPath until submitProfile uploads it, sends the
 * update, clears the pending avatar, rebinds and finishes. Gender and birthday text pass through
 * setTextOrDash, which shows "-" in placeholderColor for empty values.
 */
package com.app.yuni.mine.activity

import com.core.base.ktx.SystemBars
import android.app.DatePickerDialog
import android.graphics.Color
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.app.yuni.common.font.SFProBodySmallTextView
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.R
import com.app.yuni.mine.vm.PersonalInfoViewModel
import com.bumptech.glide.Glide
import com.core.base.ktx.onSingleClick
import app.mine.binding.PersonalProfileActivityBinding
import image.AvatarRequests
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaUtils
import app.membership.model.UserProfileEntity
import imaging.ImageTransformProvider
import java.util.Calendar
import java.util.Locale

class PersonalProfileActivity : BaseHiltVmActivity5<PersonalProfileActivityBinding, PersonalInfoViewModel>() {
    /**
     * Holds the trimmed nickname from the last bound profile; it is the value submitProfile sends.
     */
    @JvmField var nickname = ""
    @JvmField var genderText = ""
    @JvmField var avatarUrl: String = ""
    @JvmField var isSubmitting = false
    /**
     * A non-null avatarUri means a newly picked image that has not been uploaded yet; bindProfile
     * shows it in place of avatarUrl.
     */
    @JvmField var avatarUri: Uri? = null
    @JvmField var avatarLocalPath: String? = null
    private val textColor = Color.BLACK
    private val placeholderColor = -6184543
    /**
     * Holds the date the birthday picker opens on; bindProfile fills it from the profile or resets
     * it to today.
     */
    @JvmField val birthday = Calendar.getInstance()

    // The avatar screen (/module_mine/AvatarActivity) answers with the picked image's uri and path.
    @JvmField val avatarPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)::onActivityResult
    )

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    override fun PersonalProfileActivityBinding.initView() {
        // 返回按钮
        binding.baseStatusBarView.baseIvBack.onSingleClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // 设置标题
        binding.baseStatusBarView.baseTvNavTitle.text = getString(R.string.mine_personal_info_title)

        // 设置昵称输入框
        binding.etNicknameValue.filters = arrayOf(LengthLimitFilter(0))

        // 显示初始数据
        binding.etNicknameValue.setText(nickname)
        setGenderText(genderText)
        // The birthday row shows "-" until a profile is bound.
        setBirthdayText("")

        // 三个点击区域 + 提交按钮
        binding.clAvatar.setOnClickListener(PersonalProfileClickListener(this@PersonalProfileActivity, 1))
        binding.clGenderRow.setOnClickListener(PersonalProfileClickListener(this@PersonalProfileActivity, 2))
        binding.clBirthdayRow.setOnClickListener(PersonalProfileClickListener(this@PersonalProfileActivity, 3))
        binding.btnSubmit.setOnClickListener(PersonalProfileClickListener(this@PersonalProfileActivity, 0))
    }

    private fun selectAvatar() {
        // The avatar screen shows the current avatar, saves it, or picks a new one (cropped).
        ToastUtil.navigateForResult(this, "/module_mine/AvatarActivity", avatarPicker,
            "mine_extra_avatar_url" to avatarUrl,
            "mine_extra_avatar_local_uri" to (avatarUri?.toString() ?: ""),
            "mine_extra_avatar_local_path" to (avatarLocalPath ?: ""),
            "mine_extra_avatar_enable_crop" to true)
    }

    override fun onLoadExtras() = Unit

    override fun initListener() = Unit

    override fun initData() = Unit

    override fun observeViewModel() {
        // Every emission rebinds the screen; repository errors are shown as a toast.
        viewModel.mRepo.getCurrentUserProfile { message -> ToastUtil.showToast(message?.toString()) }
            .asLiveData().observe(this) { profile ->
            bindProfile(profile)
        }
    }

    fun bindProfile(profile: UserProfileEntity) {
        nickname = profile.nickname.orEmpty().trim()
        binding.etNicknameValue.setText(nickname)
        avatarUrl = profile.avatarUrl.orEmpty().trim()
        // A pending local image takes priority over the server URL, so a freshly picked avatar
        // stays visible when the profile emits again; a failed load shows the placeholder.
        avatarUri?.let {
            val requestManager = Glide.with(this)
            requestManager.load(it)
                .error(AvatarRequests.placeholder(binding.ivAvatar.context, requestManager))
                .transition(ImageTransformProvider.avatarTransform())
                .into(binding.ivAvatar)
        } ?: run {
            val requestManager = Glide.with(this)
            requestManager.load(avatarUrl)
                .error(AvatarRequests.placeholder(binding.ivAvatar.context, requestManager))
                .transition(ImageTransformProvider.avatarTransform())
                .into(binding.ivAvatar)
        }

        // Gender code 1 maps to male and 2 to female; any other code gives "", which setGenderText
        // displays as "-".
        val genderValue = when (profile.gender) {
            1 -> getString(R.string.mine_personal_info_gender_male)
            2 -> getString(R.string.mine_personal_info_gender_female)
            else -> ""
        }
        setGenderText(genderValue)

        // The birthday is read as yyyyMMdd text, e.g. 19990307 gives year 1999, month 3, day 7.
        // Any value whose text is not 8 characters resets the picker to today and shows "-".
        val birthdayValue = profile.birthday.toString().takeIf { it.length == 8 } ?: run {
            resetBirthdayToToday()
            return
        }
        val year = birthdayValue.take(4).toIntOrNull()
        val month = birthdayValue.substring(4, 6).toIntOrNull()
        val day = birthdayValue.substring(6, 8).toIntOrNull()
        // Non-numeric parts, a month outside 1..12 or a day outside 1..31 are treated like a
        // missing birthday.
        if (year == null || month == null || day == null || month !in 1..12 || day !in 1..31) {
            resetBirthdayToToday()
            return
        }
        // Calendar months are zero-based, so March (3) is stored as 2 and shown again as
        // "1999-03-07".
        birthday.set(year, month - 1, day)
        setBirthdayText(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day))
    }

    /**
     * Saves the profile. PersonalProfileClickListener's submit has checked the nickname, read the
     * gender and birthday, set isSubmitting and disabled the button; both are reset only after the
     * coroutine ends, whether it succeeds or fails.
     */
    fun submitProfile(genderParam: Any?, birthdayText: String) {
        lifecycleScope.launch {
            runCatching {
                // An upload happens only when a new image is pending; otherwise the current
                // avatarUrl is sent unchanged.
                val finalAvatarUrl = avatarUri?.let { localUri ->
                    withContext(Dispatchers.IO) {
                        // The picked file's path names the object's extension; without one, the type does.
                        val mimeType = MediaUtils.resolveMimeType(contentResolver, localUri, null)
                        viewModel.mRepo.uploadAvatarUri(localUri, avatarLocalPath ?: android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType).orEmpty())
                    }
                } ?: avatarUrl

                // The repository's returned profile becomes the onSuccess value passed to
                // bindProfile.
                withContext(Dispatchers.IO) {
                    viewModel.mRepo.updateCurrentUserProfileSuspend(
                        nickname = nickname,
                        gender = genderParam,
                        birthday = birthdayText,
                        avatarUrl = finalAvatarUrl,
                    )
                }
            }.onSuccess {
                // The pending avatar is cleared before rebinding, so bindProfile loads the
                // uploaded URL instead of the local file.
                avatarUri = null
                avatarLocalPath = null
                bindProfile(it)
                ToastUtil.showToast(getString(R.string.mine_nickname_submit_toast))
                finish()
            }.onFailure {
                // Cancellation is rethrown so that a cancelled coroutine is not reported as a
                // failed save.
                if (it is CancellationException) throw it
                ToastUtil.showToast(it.message ?: getString(R.string.mine_nickname_submit_failed_toast))
            }
            // Runs after both success and failure, re-enabling submit for another attempt.
            isSubmitting = false
            binding.btnSubmit.isEnabled = true
        }
    }

    /**
     * 性别选择弹窗
     */
    private fun showGenderPickerDialog() {
        val maleText = getString(R.string.mine_personal_info_gender_male)
        val femaleText = getString(R.string.mine_personal_info_gender_female)
        AlertDialog.Builder(this)
            .setItems(arrayOf(maleText, femaleText)) { _, index ->
                setGenderText(if (index == 0) maleText else femaleText)
            }
            .show()
    }

    /**
     * 生日选择弹窗
     */
    private fun showBirthdayPickerDialog() {
        // Opens on birthday's current date. The callback receives a zero-based month, stores it
        // unchanged in the Calendar, and displays month + 1.
        DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                birthday.set(year, month, dayOfMonth)
                setBirthdayText(
                    String.format(
                        Locale.getDefault(),
                        "%04d-%02d-%02d",
                        year,
                        month + 1,
                        dayOfMonth,
                    ),
                )
            },
            birthday.get(Calendar.YEAR),
            birthday.get(Calendar.MONTH),
            birthday.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    private fun isPlaceholder(value: String): Boolean = isPlaceholderText(value)

    fun setBirthdayText(value: String?) {
        binding.tvBirthdayValue.setTextOrDash(value)
    }

    fun setGenderText(value: String?) {
        // Blank or "-" values become "", so genderText never holds the dash shown on screen.
        genderText = value?.takeUnless { isPlaceholder(it) }.orEmpty()
        binding.tvGenderValue.setTextOrDash(genderText)
    }

    /**
     * Today becomes the picker's starting date, but the row still shows "-" because no birthday is
     * known.
     */
    private fun resetBirthdayToToday() {
        Calendar.getInstance().let {
            birthday.set(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
        }
        setBirthdayText("")
    }

    private fun SFProBodySmallTextView.setTextOrDash(value: String?) {
        // Null, blank or "-" shows "-" in placeholderColor; any other text is shown in black.
        val displayText = value?.takeUnless { isPlaceholder(it) } ?: "-"
        text = displayText
        setTextColor(if (displayText == "-") placeholderColor else textColor)
    }

    companion object {
        const val NO_REQUEST = 0

        @JvmStatic
        fun isPlaceholderText(value: String): Boolean = value.isBlank() || value == "-"
    }
}
