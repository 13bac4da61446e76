/*
 * A bottom-anchored, two-page sheet for logging in by phone. initView wires the buttons, the
 * consent text spans and the keyboard focus, and the TextWatcher keeps the clear and login buttons
 * in step with the phone field. submitPhone checks the number and sends an SMS; each emission
 * resets the attempt window, shows the number, switches to the code page and starts the 59-second
 * resend countdown. submitCode allows at most five checks per 60-second window before it calls the
 * view model's login. Dismissing the sheet finishes the host activity unless finishOnDismiss has
 * been cleared.
 */
package com.app.yuni.mine.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.mine.binding.LoginFragmentBinding
import com.app.yuni.home.fragment.LinkClickableSpan
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.libutil.ViewAnimExt
import com.app.yuni.mine.R
import com.app.yuni.mine.vm.LoginViewModel
import com.app.yuni.widget.popup.CommonPopup
import com.core.base.ktx.onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.push.HomeHelper
import app.activity.ResultDispatcher

/**
 * 手机登录 Fragment
 *
 * 两个页面：
 * 1. 手机号输入页
 * 2. 验证码输入页
 *
 * 功能：
 * - 获取验证码
 * - 验证码校验
 * - 验证码重发（带倒计时和冷却机制）
 * - 页面切换动画
 * - 底部协议链接处理
 */
class LoginFragment : HiltBaseFragmentA<LoginFragmentBinding, LoginViewModel>(), TextWatcher {

    // 安全：验证码尝试次数与发送时间
    @JvmField var verifyAttempts = 0
    /**
     * Set when a code send succeeds, and moved forward when submitCode opens a fresh attempt
     * window. submitCode measures its 60 000 ms attempt window from this time.
     */
    @JvmField var lastCodeSentTime = 0L

    /**
     * The two pages; pageType records the one that switchTo was last asked to show.
     */
    enum class PageType { PHONE, CODE }

    // --- 状态管理 ---
    @JvmField var pageType = PageType.PHONE
    /**
     * Stays empty until submitPhone accepts a number, and submitCode refuses to verify while it is
     * empty.
     */
    @JvmField var phoneNumber = ""
    /**
     * startCountdown resets this to 59, and it drops by one each second until it reaches 0.
     */
    @JvmField var countdownSeconds = 59
    /**
     * While this is set, startCountdown returns at once, so a second send cannot start a second
     * loop; the loop clears it when it ends.
     */
    @JvmField var isCountingDown = false
    /**
     * onDismiss reads this flag; when it is true, closing the sheet also finishes the host
     * activity.
     */
    @JvmField var finishOnDismiss = true
    /**
     * showPrivacyPopup creates this on first use and reuses it afterwards.
     */
    private var privacyPopup: CommonPopup? = null


    /**
     * Each entry supplies a keyword that is looked up in the consent text, plus the title and url
     * that openBrowser passes on.
     */
    private val agreementLinks = listOf(
        ConsentLink(
            "用户协议",
            "《用户协议》",
            "https://web.example/service-agreement/"
        ),
        ConsentLink(
            "隐私政策",
            "《隐私政策》",
            "https://web.example/privacy-policy/"
        )
    )

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isDialogCancelable(): Boolean = true

    /**
     * The popup is dropped together with the view so that it does not outlive the binding!!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        privacyPopup?.dismiss()
        privacyPopup = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resize mode lets the dialog window shrink above the soft keyboard instead of being
        // covered by it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun initView(viewBinding: LoginFragmentBinding) {
        // LoginSubmitAction kinds 0, 1 and 2 belong to the login, back and resend buttons; each
        // click builds a new action for this fragment.
        viewBinding.btnLogin.onClick { LoginSubmitAction(this, 0).invoke() }
        viewBinding.btnBack.onClick { LoginSubmitAction(this, 1).invoke() }
        viewBinding.btnClose.onClick { viewBinding.etContent.text?.clear() }
        // Only checking the box triggers a refresh; updateLoginButton itself reads just the phone
        // field.
        viewBinding.cbLoginConsent.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) updateLoginButton()
        }
        // Tapping the text toggles the box, which fires the listener above.
        viewBinding.tvLoginConsent.onClick { viewBinding.cbLoginConsent.isChecked = !viewBinding.cbLoginConsent.isChecked }
        viewBinding.tvResendCode.onClick { LoginSubmitAction(this, 2).invoke() }
        // Each text the split input reports goes to submitCode, which rejects any code that is not
        // 6 characters long.
        viewBinding.splitEditText.setOnTextInputListener { submitCode(it) }

        // 扩大复选框点击区域
        val parent = viewBinding.cbLoginConsent.parent
        if (parent is View) {
            // The hit rect is read in a posted block so that the checkbox has been laid out first.
            parent.post {
                val rect = Rect()
                viewBinding.cbLoginConsent.getHitRect(rect)
                // This is 8 dp in pixels (24 px at density 3.0), added on every side of the
                // checkbox bounds.
                val extra = (8 * parent.resources.displayMetrics.density).toInt()
                rect.apply { left -= extra; top -= extra; right += extra; bottom += extra }
                parent.touchDelegate = TouchDelegate(rect, viewBinding.cbLoginConsent)
            }
        }

        // 设置协议文本点击
        val consentText = viewBinding.tvLoginConsent.text.toString()
        val spannableString = SpannableStringBuilder(consentText)
        // Without this movement method, the clickable spans would not receive taps.
        viewBinding.tvLoginConsent.movementMethod = LinkMovementMethod.getInstance()
        agreementLinks.forEach { link ->
            // 优先匹配书名号内的关键字，否则匹配关键字本身
            val bracketIndex = consentText.indexOf("《${link.keyword}》")
            val range = if (bracketIndex >= 0) {
                (bracketIndex + 1) to (bracketIndex + 1 + link.keyword.length)
            } else {
                val index = consentText.indexOf(link.keyword)
                // A keyword that is missing from the text gets no span, and the loop goes on to
                // the next link.
                if (index < 0) return@forEach
                index to (index + link.keyword.length)
            }
            val clickSpan = LinkClickableSpan { openBrowser(link) }
            spannableString.setSpan(clickSpan, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The span-carrying copy replaces the plain text only after every link has been processed.
        viewBinding.tvLoginConsent.text = spannableString

        // 手机号输入时：控制 × 按钮显隐 + 登录按钮状态
        viewBinding.etContent.addTextChangedListener(this)

        // 从 Bundle 读取是否显示返回按钮（默认显示）
        val showBack = arguments?.getBoolean("mine_login_arg_show_back_button", true) ?: true
        // The back button is shown unless the arguments explicitly set
        // mine_login_arg_show_back_button to false.
        viewBinding.btnBack.visibility = if (showBack) View.VISIBLE else View.GONE

        // Start state: login stays disabled until a phone number is typed, and resend stays
        // disabled until a countdown finishes.
        updateLoginButton()
        setResendButton("获取验证码", false)

        // 延迟弹键盘
        val etContent = viewBinding.etContent
        // The block captures etContent rather than binding and runs 250 ms after initView returns.
        Handler(Looper.getMainLooper()).postDelayed({
            etContent.requestFocus()
            etContent.context.getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT)
        }, 250L)
    }

    // ---- TextWatcher ---- //

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * This runs after every edit, including a clear from btnClose, so the clear button shows only
     * while the field has text.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        binding!!.btnClose.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        updateLoginButton()
    }

    override fun observeViewModel() {}

    fun onDismissSetup() {}


    /**
     * The host activity is not finished if it is already finishing or is being recreated for a
     * configuration change.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A detached fragment has no activity to finish.
        val activity = activity ?: return
        if (finishOnDismiss && !activity.isFinishing && !activity.isChangingConfigurations) {
            activity.finish()
        }
    }

    // ---- 验证码验证 ----

    fun submitCode(enteredCode: String) {
        // 手机号为空时不校验
        if (phoneNumber.isEmpty()) {
            ToastUtil.showToast("手机号不能为空")
            return
        }
        // Input of the wrong length only shows a toast and is not counted as an attempt.
        if (enteredCode.length != 6) {
            ToastUtil.showToast("请输入6位验证码")
            return
        }
        // 安全：验证码暴力破解防护 — 60秒后自动重置计数
        val now = System.currentTimeMillis()
        // Five failures within 60 s of the window start block further checks. Once 60 s have
        // passed, a fresh window and count begin.
        if (now - lastCodeSentTime > 60_000) {
            // Example: a send at t=0 and five failures by 50 s block a try at 55 s. A try at 61 s
            // resets the count and starts a new window at 61 s.
            verifyAttempts = 0
            lastCodeSentTime = now
        } else if (verifyAttempts >= 5) {
            ToastUtil.showToast("验证码已失效，请重新获取")
            // A blocked try clears the input and never reaches the view model.
            binding!!.splitEditText.setText("")
            return
        }
        // The channel falls back to DEFAULT when there is no context.
        val channel = context?.applicationContext?.let { HomeHelper.getBuildChannel(it) } ?: "DEFAULT"
        // A wrong code is counted and cleared by LoginResultHandler kind 0; success (the user
        // stored, the result posted to the host, the sheet closed) is its kind 1.
        viewModel.login(phoneNumber, enteredCode, channel = channel, callback = {
            LoginResultHandler(this, 0).invoke(it)
        }).observe(viewLifecycleOwner) {
            // Because the observer is tied to viewLifecycleOwner, results stop arriving once the
            // view is destroyed.
            LoginResultHandler(this, 1).invoke(it)
        }
    }

    // ---- 发送验证码 ---- //

    fun submitPhone() {
        val pureNumber = binding!!.etContent.rawPhoneNumber
        // For example, 13800000000 passes both checks, while 23800000000 fails the leading-1
        // check.
        if (pureNumber.length != 11) {
            ToastUtil.showToast("请输入正确的手机号")
            return
        }
        if (!pureNumber.startsWith("1")) {
            ToastUtil.showToast("手机号首位需为 1")
            return
        }
        phoneNumber = pureNumber
        // The observer runs for every value the flow emits, and each time it resets the attempt
        // window and re-enters the code page.
        viewModel.mRepo.sendSMS(pureNumber, "LOGIN", ResultDispatcher(20))
            .asLiveData()
            .observe(viewLifecycleOwner) {
                lastCodeSentTime = System.currentTimeMillis()
                verifyAttempts = 0
                showCodePhone(pureNumber)
                switchTo(PageType.CODE)
                // If a countdown is already running, this call does nothing.
                startCountdown()
            }
    }

    // ---- 页面切换动画 ----

    fun switchTo(type: PageType) {
        // pageType changes at once, before the animation starts.
        pageType = type

        // This runs in the view lifecycle scope, so a destroyed view cancels the crossfade and the
        // focus step.
        viewLifecycleOwner.lifecycleScope.launch {
            val (hideViews, showViews) = when (type) {
                PageType.PHONE -> listOf(binding!!.llCodeContent) to listOf(binding!!.llPhoneContent)
                PageType.CODE -> listOf(binding!!.llPhoneContent) to listOf(binding!!.llCodeContent)
            }

            ViewAnimExt.crossfade(hideViews, showViews, 200L, 150L)

            // 延迟弹键盘
            val target: View = when (type) {
                PageType.PHONE -> binding!!.etContent
                PageType.CODE -> binding!!.splitEditText
            }
            // Focus and the keyboard go to the input of the page that was just shown.
            Handler(Looper.getMainLooper()).postDelayed({
                target.requestFocus()
                target.context.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }, 250L)
        }
    }

    // ---- 页面状态 ----

    private fun updateLoginButton() {
        // Any non-blank number enables login; the 11-digit rule is checked only in submitPhone.
        val phoneOk = binding!!.etContent.rawPhoneNumber.isNotBlank()
        binding!!.btnLogin.isEnabled = phoneOk
    }

    /**
     * An 11-digit number is grouped 3-4-4, so 13812345678 becomes 138 1234 5678; other lengths are
     * shown unchanged.
     */
    fun showCodePhone(phone: String) {
        // 格式化显示: 86 XXX XXXX XXXX
        val formatted = if (phone.length == 11) {
            "${phone.substring(0, 3)} ${phone.substring(3, 7)} ${phone.substring(7)}"
        } else {
            phone
        }
        binding!!.tvCodePhoneDisplay.text = "验证码已发送至 86 $formatted"
    }

    fun setResendButton(text: String, enabled: Boolean) {
        binding!!.tvResendCode.isEnabled = enabled
        binding!!.tvResendCode.text = text
    }

    /**
     * After each one-second delay the count drops, and the label shows 58s down to 1s. At 0 no
     * label is set, and the loop ends by re-enabling the button.
     */
    fun startCountdown() {
        if (isCountingDown) return
        isCountingDown = true
        countdownSeconds = 59
        viewLifecycleOwner.lifecycleScope.launch {
            while (countdownSeconds > 0) {
                delay(1000)
                countdownSeconds--

                if (countdownSeconds > 0) {
                    setResendButton("${countdownSeconds}s 后重新获取", false)
                }
            }

            // 倒计时结束
            isCountingDown = false
            setResendButton("获取验证码", true)
        }
    }

    // ---- 协议链接 ----

    private fun openBrowser(link: ConsentLink) {
        // The in-app web route opens with the link's title and url as extras.
        ToastUtil.navigate("/module_web/WebActivity",
            "web_extra_title" to link.title,
            "web_extra_url" to link.url
        )
    }

    /**
     * The first call builds the popup from string resources. Later calls reuse it and only replace
     * the callback, so only the latest onDismiss is kept.
     */
    fun showPrivacyPopup(onDismiss: () -> Unit) {
        if (privacyPopup == null) {
            privacyPopup = CommonPopup(this).apply {
                setTitle(getString(R.string.mine_privacy_popup_title))
                setContent(getString(R.string.mine_privacy_popup_content), true)
                setConfirmText(getString(R.string.mine_privacy_popup_confirm))
                callback = onDismiss
            }
        } else {
            privacyPopup?.callback = onDismiss
        }
        // The popup is shown on every call, whether it was just built or reused.
        privacyPopup?.showPopupWindow()
    }
}
