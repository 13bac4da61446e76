/*
 * Supplies vertical pixel positions from the AddIdolActivity layout as Float values. Kind 0
 * returns the bottom edge of the close icon when it is visible, otherwise the bottom edge of the
 * status bar view. Any other kind returns the top edge of the add friend button. The values come
 * from getBottom()/getTop(), so they are relative to each view's parent.
 */
package com.app.yuni.home.activity;

import android.view.View;

import app.home.binding.HomeAddIdolActivityBinding;
import kotlin.jvm.functions.Function0;
import network.ServiceCallback;

public final class AddIdolScrollOffsetProvider implements Function0 {
    public final int kind;
    public final AddIdolActivity activity;

    public AddIdolScrollOffsetProvider(AddIdolActivity addIdolActivity, int i) {
        this.kind = i;
        this.activity = addIdolActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ServiceCallback serviceCallback = this.activity;
        switch (i) {
            case 0: {
                int index = AddIdolActivity.DEFAULT_INDEX;
                View ivClose = ((HomeAddIdolActivityBinding) serviceCallback.getBinding()).ivClose;
                // 0 is View.VISIBLE; an INVISIBLE or GONE close icon falls back to the status bar
                // view.
                return (float) (ivClose.getVisibility() == 0
                        ? ((HomeAddIdolActivityBinding) serviceCallback.getBinding()).ivClose.getBottom()
                        : ((HomeAddIdolActivityBinding) serviceCallback.getBinding()).statusBarView.getBottom());
            }
            default: {
                int index = AddIdolActivity.DEFAULT_INDEX;
                return (float) ((HomeAddIdolActivityBinding) serviceCallback.getBinding()).btnAddFriend.getTop();
            }
        }
    }
}
