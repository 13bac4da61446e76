package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponent;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The app's injection hook for its Hilt base activities (HiltBaseActivity, HiltVbVm*Activity,
 * HiltVmActivity, BaseMvvmHiltActivityA..E; kind 1..12 names the base). When the activity's context
 * becomes available, its component is created and its @Inject fields are set, once.
 */
public final class l_2 implements OnContextAvailableListener {

    public final int kind;

    public final Object target;

    private boolean injected;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (injected) {
            return;
        }
        injected = true;
        ActivityComponent component =
                (ActivityComponent) ((GeneratedComponentManager<?>) target).generatedComponent();
        component.injectActivity(target);
    }
}
