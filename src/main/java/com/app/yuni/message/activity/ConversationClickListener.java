package com.app.yuni.message.activity;

import android.view.View;

import permission.AudioPermissionHelper;

public final class ConversationClickListener implements View.OnClickListener {

    public final ConversationActivity activity;

    public ConversationClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = ConversationActivity.DEFAULT_MODE;
        // The audio permission request is made first, then the spark fragment is shown in the same
        // click.
        AudioPermissionHelper.request(view.getContext());
        this.activity.showSparkFragment();
    }
}
