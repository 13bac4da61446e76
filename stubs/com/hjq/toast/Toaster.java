// Stand-in for the Toaster library (com.hjq.toast, getActivity/Toaster, served only by JitPack):
// only the member the app calls. init keeps the application once; the app shows its toasts
// through ToastUtil, not through this library.
package com.hjq.toast;

import android.app.Application;

public final class Toaster {
    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        if (application == null) {
            application = app;
        }
    }
}
