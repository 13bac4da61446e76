/*
 * Kotlin no-argument callbacks for the login page, chosen by action. Action 0 submits the phone
 * number, 1 handles back, 2 resends the code, and 3 and above tick consent and then submit.
 * Actions 0 and 2 require the consent checkbox before sending; when it is unticked they show the
 * privacy popup with action 3 or 4 as its accept callback. The page state these branches read and
 * switch lives on LoginFragment: pageType, isCountingDown and phoneNumber.
 */
package com.app.yuni.mine.fragment;

import androidx.fragment.app.FragmentManager;

import com.app.yuni.libutil.ToastUtil;
import com.core.base.ktx.AppLogger;

import java.util.Objects;

import app.mine.binding.LoginFragmentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class LoginSubmitAction implements Function0 {
    public final int action;
    public final LoginFragment loginFragment;

    public LoginSubmitAction(LoginFragment loginFragment, int action) {
        this.action = action;
        this.loginFragment = loginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                LoginFragment loginFragment = this.loginFragment;
                LoginFragmentBinding binding = (LoginFragmentBinding) loginFragment.binding;
                String rawPhoneNumber = binding.etContent.getRawPhoneNumber();
                // While a countdown runs for the same number, no new code is sent; the user is
                // just taken back to the code page. Objects.equals lets a null stored number
                // simply fail to match.
                if (loginFragment.isCountingDown && Objects.equals(rawPhoneNumber, loginFragment.phoneNumber)) {
                    AppLogger.log(loginFragment, "正在倒计时且手机号未变化，直接切换到验证码页面");
                    if (loginFragment.pageType != LoginFragment.PageType.CODE) {
                        loginFragment.switchTo(LoginFragment.PageType.CODE);
                        loginFragment.showCodePhone(rawPhoneNumber);
                    }
                } else if (rawPhoneNumber.length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if (!StringsKt.startsWith(rawPhoneNumber, "1", false)) {
                    ToastUtil.showToast("手机号首位需为 1");
                } else {
                    LoginFragmentBinding binding2 = (LoginFragmentBinding) loginFragment.binding;
                    if (binding2.cbLoginConsent.isChecked()) {
                        AppLogger.log(loginFragment, "已勾选协议，发送验证码");
                        loginFragment.submitPhone();
                    } else {
                        AppLogger.log(loginFragment, "未勾选协议，显示隐私弹窗");
                        // Action 3 is the accept path: it ticks the box and submits, so accepting
                        // the popup sends the code without a second tap.
                        loginFragment.showPrivacyPopup(new LoginSubmitAction(loginFragment, 3));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                LoginFragment loginFragment2 = this.loginFragment;
                // Branches on the page's ordinal; any PageType constant beyond the first two
                // throws.
                int ordinal = loginFragment2.pageType.ordinal();
                if (ordinal == 0) {
                    loginFragment2.finishOnDismiss = false;
                    FragmentManager fragmentManager = loginFragment2.getParentFragmentManager();
                    // Leaving from the first page reports restart_one_click to the parent under
                    // the shared request key, then dismisses.
                    fragmentManager.setFragmentResult("LoginFragment_Request", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("restart_one_click", Boolean.TRUE)}));
                    loginFragment2.dismiss();
                } else if (ordinal == 1) {
                    // From the second page, back returns to phone entry and clears any typed code.
                    loginFragment2.switchTo(LoginFragment.PageType.PHONE);
                    LoginFragmentBinding binding3 = (LoginFragmentBinding) loginFragment2.binding;
                    binding3.splitEditText.setText("");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 2:
                LoginFragment loginFragment3 = this.loginFragment;
                // Resend does nothing while the countdown is running.
                if (!loginFragment3.isCountingDown) {
                    LoginFragmentBinding binding4 = (LoginFragmentBinding) loginFragment3.binding;
                    if (binding4.cbLoginConsent.isChecked()) {
                        loginFragment3.submitPhone();
                    } else {
                        loginFragment3.showPrivacyPopup(new LoginSubmitAction(loginFragment3, 4));
                    }
                }
                return Unit.INSTANCE;
            case 3:
                LoginFragment loginFragment4 = this.loginFragment;
                LoginFragmentBinding binding5 = (LoginFragmentBinding) loginFragment4.binding;
                binding5.cbLoginConsent.setChecked(true);
                loginFragment4.submitPhone();
                return Unit.INSTANCE;
            // Same steps as action 3; the resend path passes 4 as its accept callback.
            default:
                LoginFragment loginFragment5 = this.loginFragment;
                LoginFragmentBinding binding6 = (LoginFragmentBinding) loginFragment5.binding;
                binding6.cbLoginConsent.setChecked(true);
                loginFragment5.submitPhone();
                return Unit.INSTANCE;
        }
    }
}
