/*
 * Binds, during construction, to one of two external identifier services chosen by provider, and
 * serves the identifier through OaidSource. The bind outcome is stored in state, and the new
 * OaidServiceConnection is handed this instance. On a background thread, getOaid waits on lock for
 * up to three seconds while the bind is pending, then returns whatever result holds. For provider
 * 0 that is a String; otherwise it is an IdolPagItem. getSignatureHash gives the app's certificate
 * digest.
 */
package app.holder;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.Signature;
import android.os.Looper;

import java.security.MessageDigest;

import logging.Logger2;

public final class OaidServiceProvider implements OaidSource {
    public final Context context;
    public final ServiceConnection connection;
    public final int provider;
    public static boolean huaweiSupported;
    public static boolean oppoSupported;
    /**
     * The value is 0 until the constructor finishes. It then becomes 1 after a successful
     * bindService, or 2 if the bind returned false or threw. getOaid waits only in state 1.
     */
    public volatile int state = 0;
    public volatile Object result = null;
    public final Object lock = new Object();

    public OaidServiceProvider(Context context, int provider) {
        this.provider = provider;
        switch (provider) {
            // Every provider value except 1 takes this branch and binds the first service.
            default:
                this.context = context;
                this.connection = new OaidServiceConnection(this, 0);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");

                boolean bindResult = false;
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE. Any exception is swallowed and leaves
                    // bindResult false, which gives state 2.
                    bindResult = context.bindService(intent, (OaidServiceConnection) this.connection, 1);
                } catch (Exception ignored) {
                }

                this.state = !bindResult ? 2 : 1;
                break;
            case 1:
                this.context = context;
                this.connection = new OaidServiceConnection(this, 1);
                Intent oppoIntent = new Intent();
                oppoIntent.setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
                oppoIntent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");

                boolean oppoBindResult = false;
                try {
                    oppoBindResult = context.bindService(oppoIntent, (OaidServiceConnection) this.connection, 1);
                } catch (Exception ignored) {
                }

                this.state = !oppoBindResult ? 2 : 1;
        }

    }

    // SHA-1 of the app's first signing certificate as lowercase hex
    public static String getSignatureHash(OaidServiceProvider provider) {
        Context appContext = provider.context;

        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, and only the first certificate is hashed.
            // An unknown package, a null or empty signature array, or a digest failure all end in
            // the empty-string return.
            Signature[] signatures = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 64).signatures;
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            StringBuilder builder = new StringBuilder();
            byte[] hash = digest.digest(signatures[0].toByteArray());

            for (int index = 0; index < hash.length; ++index) {
                // OR-ing with 256 forces three hex digits, so substring(1, 3) keeps two of them,
                // with a leading zero where needed. Byte 0x0a gives "10a", then "0a"; byte -1
                // masks to 255, giving "1ff", then "ff".
                String hex = Integer.toHexString(hash[index] & 255 | 256).substring(1, 3);
                builder.append(hex);
            }

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final boolean isSupported() {
        // The answer comes from static flags, so it is the same for every instance with the same
        // provider, whatever that instance's bind outcome.
        return this.provider == 0 ? huaweiSupported : oppoSupported;
    }

    @Override
    public final String getOaid() {

        switch (this.provider) {
            case 0:
                if (this.state == 1) {
                    // Waiting is skipped on the main thread, which gets result as it stands now. A
                    // background caller waits at most 3000 ms, returning sooner only if lock is
                    // notified; an interrupt is ignored.
                    if(Looper.myLooper() != Looper.getMainLooper()) {
                        Object monitor = this.lock;
                        synchronized(monitor) {
                            try {
                                Logger2.info("huawei's getOAID wait...");
                                this.lock.wait(3000L);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return (String) this.result;

            default:
                if (this.state == 1 ) {
                    if(Looper.myLooper() != Looper.getMainLooper()) {
                        Object monitor = this.lock;
                        synchronized(monitor) {
                            try {
                                Logger2.info("oppo's getOAID wait...");
                                this.lock.wait(3000L);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Here result is cast to IdolPagItem, and its value field is returned as the
                // String.
                return result == null ? null : (String) ((IdolPagItem) this.result).value;
        }

    }
}
