package app.login.invite;

import androidx.lifecycle.y_2;

import com.app.yuni.mine.vm.LoginViewModel;

import callback.Action;

/**
 * Groups the view model with the success and failure callbacks. All fields are final and are set
 * once in the constructor.
 */
public final class InviteLoginParams {
    public final y_2 lifecycleOwner;
    public final Action onFailure;
    public final Action onSuccess;
    public final LoginViewModel viewModel;

    public InviteLoginParams(y_2 lifecycleOwner, LoginViewModel viewModel, Action onSuccess, Action onFailure) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
