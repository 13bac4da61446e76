/*
 * One Kotlin callback with a kind switch handles three results: a wrong SMS code on the login
 * fragment (kind 0), a successful login (kind 1), and a WeChat payment outcome for a pay fragment
 * (any other kind). The target is cast per kind, so the fragment passed to the constructor must
 * match the kind. On login success it stores the user, clears the shared session flags, resets the
 * error counter and posts a result to the parent fragment manager before dismissing.
 */
package com.app.yuni.mine.fragment;

import androidx.fragment.app.FragmentManager;

import app.session.auth.ForceLogoutState;
import app.session.auth.ReLoginState;
import app.session.auth.TokenExpiryHandler;
import app.base.ui.BaseDialogFragment;
import com.app.yuni.common.entity.UserInfoEntity;
import com.app.yuni.libutil.ToastUtil;
import com.app.yuni.libutil.pay.WechatCancelled;
import com.app.yuni.libutil.pay.WechatFailure;
import com.app.yuni.libutil.pay.WechatPayResult;
import com.app.yuni.libutil.pay.WechatSuccess;
import com.core.base.ktx.AppLogger;
import com.tencent.mmkv.MMKV;
import app.mine.binding.LoginFragmentBinding;
import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import app.session.SessionManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

public final class LoginResultHandler implements Function1 {
    public final int kind;
    public final BaseDialogFragment target;

    public LoginResultHandler(BaseDialogFragment baseDialogFragment, int kind) {
        this.kind = kind;
        this.target = baseDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.target;
                String str = (String) obj;
                long currentTimeMillis = System.currentTimeMillis();
                // Restart the error count when the last wrong code was over a minute ago
                if (currentTimeMillis - loginFragment.lastCodeSentTime > 60000L) {
                    loginFragment.verifyAttempts = 0;
                }
                loginFragment.verifyAttempts++;
                // Here lastCodeSentTime holds the time of the latest wrong code. For example,
                // errors at 0 s and 30 s give a count of 2, but a third error at 95 s is 65 s
                // after the last one, so the count restarts at 1.
                loginFragment.lastCodeSentTime = currentTimeMillis;
                LoginFragmentBinding binding = (LoginFragmentBinding) loginFragment.binding;
                // Clears the split code input so the next code is typed fresh.
                binding.splitEditText.setText("");
                AppLogger.log(loginFragment, "验证码错误次数: " + loginFragment.verifyAttempts);
                ToastUtil.showToast("验证码错误");
                break;
            case 1:
                LoginFragment loginFragment2 = (LoginFragment) this.target;
                UserInfoEntity userInfoEntity = (UserInfoEntity) obj;
                AppLogger.log(loginFragment2, "登录成功: " + userInfoEntity);
                ToastUtil.showToast("登录成功");
                // A null entity still counts as success; only storing the user JSON is skipped, as
                // it is when the session store is null.
                if (userInfoEntity != null) {
                    MMKV sessionStore = SessionManager.INSTANCE.getSessionStore();
                    if (sessionStore != null) {
                        sessionStore.encode("user", new Gson().toJson(userInfoEntity));
                    }
                }
                // The three shared session flags are reset to false after a fresh login.
                TokenExpiryHandler.handling.set(false);
                ReLoginState.flag.set(false);
                ForceLogoutState.flag.set(false);
                // The counter and timestamp are reset so the next wrong code starts a new count.
                loginFragment2.verifyAttempts = 0;
                loginFragment2.lastCodeSentTime = 0L;
                loginFragment2.finishOnDismiss = false;
                FragmentManager fragmentManager = loginFragment2.getParentFragmentManager();
                // The parent FragmentManager hands this bundle to a listener registered under the
                // same request key. It is sent before dismiss().
                fragmentManager.setFragmentResult("LoginFragment_Request", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("sms_login_success", Boolean.TRUE)}));
                loginFragment2.dismiss();
                break;
            default:
                BasePayFragment basePayFragment = (BasePayFragment) this.target;
                WechatPayResult wechatPayResult = (WechatPayResult) obj;
                // Success is handed to the fragment. Cancel and failure only show a toast, and
                // failure prefers the result's own error string over the generic text.
                if (wechatPayResult instanceof WechatSuccess) {
                    basePayFragment.onPaymentSuccess();
                } else if (wechatPayResult instanceof WechatCancelled) {
                    ToastUtil.showToast("已取消支付");
                } else if (wechatPayResult instanceof WechatFailure) {
                    String errStr = ((WechatFailure) wechatPayResult).getErrStr();
                    ToastUtil.showToast(errStr == null ? "支付失败" : errStr);
                } else {
                    // A null result or any other result type reaches this throw.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
