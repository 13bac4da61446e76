/*
 * Bundles the lifecycle owner, the LoginViewModel and the success and failure callbacks for an
 * invite-code login into one object. InviteLoginAction passes it to AppLogger.log and invokes its
 * onFailure.
 */
package app.login.invite;

import androidx.lifecycle.LifecycleOwner;

import com.app.yuni.mine.vm.LoginViewModel;

import kotlin.jvm.functions.Function0;

public final class InviteLoginParams {
    public final LifecycleOwner lifecycleOwner;
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final LoginViewModel viewModel;

    public InviteLoginParams(LifecycleOwner lifecycleOwner, LoginViewModel viewModel, Function0 onSuccess, Function0 onFailure) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
