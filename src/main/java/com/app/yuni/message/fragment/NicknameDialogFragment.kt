/*
 * Bottom-anchored nickname dialog that cannot be cancelled. It shows a portrait from the
 * bundle_key_body_image_url argument and opens with the keyboard up and the window resizing.
 * Submitting trims the input and checks, in order, that it is non-empty, that it is all digits,
 * all ASCII letters or all Han characters, and that it is at most 12 points. The first failure
 * shows a toast. A valid name is posted to the parent fragment manager under
 * "request_key_message_rename". submitNickname does not dismiss the dialog.
 */
package com.app.yuni.message.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.p_2
import app.message.binding.RenameFragmentBinding
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.message.R
import com.app.yuni.mine.activity.LengthLimitFilter
import com.bumptech.glide.Glide
import androidx.core.os.bundleOf
import com.core.base.vm.EmptyViewModel
import app.base.ui.BaseDialogFragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.placeholder.ImageLoadFailedDrawable

/**
 * 修改昵称的弹窗
 */
class NicknameDialogFragment : BaseDialogFragment<RenameFragmentBinding, EmptyViewModel>() {
    /**
     * Default cancelling is off, and back keys go through the key listener set in onCreateDialog.
     */
    override fun isDialogCancelable(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView(binding: RenameFragmentBinding) {
        // A missing argument becomes an empty string, so loadPortrait never gets null from here.
        arguments?.getString("bundle_key_body_image_url")?.trim().orEmpty().let { url ->
            loadPortrait(url)
        }
        binding.etInput.inputType = 0x00000001 or 0x00000060
        binding.etInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // Whatever this filter lets through, submitNickname still applies the 12-point limit.
        binding.etInput.filters = arrayOf<InputFilter>(LengthLimitFilter(1))
        binding.etInput.maxLines = 1
        binding.etInput.setOnEditorActionListener(InputEditorActionListener(0, this))
        binding.flSubmit.setOnClickListener { submitNickname() }
    }

    override fun onStart() {
        super.onStart()
        binding!!.etInput.run {
            // post defers the runnable to the view's message queue, after onStart has returned.
            post(p_2(20, this@NicknameDialogFragment, this))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The keyboard is shown when the window gains focus, and the window resizes so the bottom
        // dialog stays above it.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        dialog.setOnKeyListener(BackKeyDismissListener(this))
        return dialog
    }

    /**
     * 可用点字数：汉字=2，字母/数字/符号=1。
     */
    private fun CharSequence.displayPointLength(): Int {
        // The count is per UTF-16 unit. For example, "你好ab" gives 2+2+1+1 = 6. A Han character
        // outside the BMP is two surrogates, which are not HAN, so it counts 1+1.
        var length = 0
        this.forEach { ch ->
            length += if (Character.UnicodeScript.of(ch.code) == Character.UnicodeScript.HAN) 2 else 1
        }
        return length
    }

    /**
     * 仅允许纯数字、纯英文字母或纯汉字。
     */
    private fun String.isValidNicknameRule(): Boolean {
        // Inner spaces fail all three checks below, so "ab cd" is rejected.
        if (this.isBlank()) return false

        // isDigit accepts any Unicode decimal digit, not just 0–9.
        if (all { it.isDigit() }) return true

        // Only ASCII letters pass, so a name containing "é" fails this check.
        val isLetterOnly = all { it.isLetter() && !it.isDigit() && (it in 'a'..'z' || it in 'A'..'Z') }
        if (isLetterOnly) return true

        // Mixed scripts such as "张a" fail every branch and get the rule toast.
        return all { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
    }

    fun loadPortrait(url: String?) {
        binding!!.ivStartPortrait.run {
            val requestManager = Glide.with(this@NicknameDialogFragment)
            val requestBuilder = requestManager.load(url ?: "")
            val viewContext = context
            // A failed load shows ImageLoadFailedDrawable, and successful loads cross-fade in.
            requestBuilder
                .error(requestManager.load(ImageLoadFailedDrawable(viewContext)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
    }

    fun submitNickname() {
        // Trimming happens before validation, so "  ab " is checked and sent as "ab".
        val input = binding!!.etInput.text?.toString().orEmpty().trim()
        // The first failing check wins. For example, seven Han characters give 14 points and get
        // the length toast, while "abcdefghijkl" is exactly 12 points and passes.
        val errorMsgResId = when {
            input.isEmpty() -> {
                R.string.message_nickname_empty_toast
            }

            !input.isValidNicknameRule() -> {
                R.string.message_nickname_rule_toast
            }

            input.displayPointLength() > 12 -> {
                R.string.message_nickname_length_rule_toast
            }

            else -> null
        }
        errorMsgResId?.let {
            ToastUtil.showToast(getString(it))
            return
        }
        // The result is sent only when no check failed.
        parentFragmentManager.setFragmentResult(
            "request_key_message_rename",
            bundleOf("bundle_key_message_nickname" to input)
        )
    }

    /**
     * This dialog has nothing to observe or load; its state lives in the views and arguments.
     */
    override fun observeViewModel() {}

    override fun loadData() {}
}
