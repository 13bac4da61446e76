/*
 * Starts removing an idol from the friends in AddIdolActivity. It marks an action in progress,
 * shows the confirm-delete button state, then requests removal through the view model's
 * repository. The result flow is observed as LiveData tied to the activity, and success goes to
 * RemoveFriendSuccessHandler.
 */
package com.app.yuni.home.activity;

import kotlin.jvm.functions.Function0;
import com.app.yuni.home.vm.IdolViewModel;
import com.core.base.ktx.AppLogger;
import app.home.data.IdolEntity;
import kotlin.Unit;

public final class RemoveFriendAction implements Function0 {
    public final AddIdolActivity activity;
    public final IdolEntity idol;

    public RemoveFriendAction(AddIdolActivity addIdolActivity, IdolEntity idolEntity) {
        this.activity = addIdolActivity;
        this.idol = idolEntity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = AddIdolActivity.DEFAULT_INDEX;
        IdolEntity idolEntity = this.idol;
        String message = "AddIdolActivity.performRemoveFriend() idolId=" + idolEntity.getId();
        AddIdolActivity addIdolActivity = this.activity;
        AppLogger.log(addIdolActivity, message);
        // Set before the request starts; the AddIdolRequestCallback passed below clears it when it
        // is invoked.
        addIdolActivity.addFriendInProgress = true;
        addIdolActivity.updateAddButton(addIdolActivity.findCurrentIdol(), AddIdolActivity.AddIdolButtonState.CONFIRM_DELETE);
        // An idol with no stored conversation id passes an empty string to the success handler.
        String str = (String) addIdolActivity.idolInstanceIds.get(idolEntity.getId());
        if (str == null) {
            str = "";
        }
        String str2 = str;
        IdolViewModel idolViewModel = (IdolViewModel) addIdolActivity.getViewModel();
        // AddIdolRequestCallback kind 1 clears addFriendInProgress, resets the button and shows a
        // non-blank message with error feedback.
        LiveDataObserve.observe(addIdolActivity, androidx.lifecycle.FlowLiveDataConversions.asLiveData(idolViewModel.mRepo.removeIdolFriend(idolEntity.getId(), new AddIdolRequestCallback(addIdolActivity, 1))), new RemoveFriendSuccessHandler(addIdolActivity, idolEntity, str2));
        return Unit.INSTANCE;
    }
}
