/*
 * Before the first show, replaces Toast's static sService with a dynamic proxy around the
 * original, with calls handled by NotificationServiceHandler, then shows normally. The static
 * hooked flag is set before the attempt, so the reflection runs at most once per process even when
 * it throws. Failures are only printed, and the toast is shown either way.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ServiceHookToast extends CompatToast {
    public static boolean hooked;

    public ServiceHookToast(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (!hooked) {
            hooked = true;
            try {
                Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
                getServiceMethod.setAccessible(true);
                final Object sINotificationManager = getServiceMethod.invoke(null);
                if (sINotificationManager != null) {
                    // sService是静态的
                    if (!Proxy.isProxyClass(sINotificationManager.getClass()) || !(
                            Proxy.getInvocationHandler(sINotificationManager) instanceof NotificationServiceHandler)) {

                        // The proxy implements only the interface looked up by name and wraps the
                        // original service instance.
                        Object iNotificationManagerProxy = Proxy.newProxyInstance(
                                Thread.currentThread().getContextClassLoader(),
                                new Class[]{Class.forName("android.app.INotificationManager")},
                                new NotificationServiceHandler(sINotificationManager));
                        // 替换系统 Toast 中对象的元素
                        Field sServiceField = Toast.class.getDeclaredField("sService");
                        sServiceField.setAccessible(true);
                        sServiceField.set(null, iNotificationManagerProxy);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.show();
    }
}
