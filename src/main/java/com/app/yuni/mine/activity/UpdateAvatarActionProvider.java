package com.app.yuni.mine.activity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Action 0 starts saving the avatar unless a save is already running, and any other action closes
 * the screen. UpdateAvatarClickListener passes action 0 to PermissionManager.request
 * together with the storage permission.
 */
public final class UpdateAvatarActionProvider implements Function0 {
    public final int action;
    public final UpdateAvatarActivity activity;

    public UpdateAvatarActionProvider(UpdateAvatarActivity updateAvatarActivity, int action) {
        this.action = action;
        this.activity = updateAvatarActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                UpdateAvatarActivity updateAvatarActivity = this.activity;
                int initialCode = UpdateAvatarActivity.initialCode;
                if (updateAvatarActivity.isSaving) {
                    return unit;
                }
                updateAvatarActivity.saveAvatarToAlbum();
                return unit;
            default:
                UpdateAvatarActivity updateAvatarActivity2 = this.activity;
                int initialCode2 = UpdateAvatarActivity.initialCode;
                updateAvatarActivity2.finish();
                return unit;
        }
    }
}
