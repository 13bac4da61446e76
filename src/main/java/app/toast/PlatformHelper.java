/*
 * Collects unrelated platform helpers behind one class that implements many callback interfaces.
 * Static methods locate a native library inside the installed APK and its splits, fetch a bucket
 * response with device query parameters while recording timing, and close resources quietly.
 * Instance methods answer factory and policy callbacks, adjust popup window parameters, keep a
 * card's background drawable and padding in step with its view, and read an identifier through a
 * bound service. The methods share no instance state.
 */
package app.toast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;
import androidx.core.view.l_2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.a0_2;
import androidx.media3.common.Format;

import app.util.AppHelper;

import app.holder.DeviceEnv;
import app.holder.NetworkInfoProvider;
import app.holder.OsInfoEncoder;
import app.holder.ToolbarBinding;
import app.holder.ZlibDecompressor;

import app.pipeline.ObjectProvider;
import app.runtime.RuntimeHook;

import deviceid.DeviceIdServiceConnection;

import com.xiaomi.push.service.t0_2;

import dbhelper.OpenHelper;
import dbhelper.OpenHelperFactory;

import card.CardDrawable;
import card.CardMath;

import idservice.IdInterface;
import idservice.IdStub;

import subtitle.CaptionParser;
import subtitle.SubtitleParserFactory;

import checks.ValueCheck;

import nativelib.FormatLogger;

import views.ViewIds;

import display.CutoutHelper;

import tracks.TrackSupport;

import pushlog.Logger2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import razerdp.basepopup.q_2;

public final class PlatformHelper implements TrackSupport, androidx.databinding.e_2, kotlin.coroutines.e_2, RuntimeHook, OpenHelperFactory, ObjectProvider, SubtitleParserFactory, ValueCheck, q_2 {

    /**
     * Returns a result holding the open ZipFile and the matching entry, so the caller owns the
     * open archive; returns null when no APK opens or none holds lib/<abi>/<targetLibrary> for any
     * listed ABI. ABIs are tried in array order, so earlier entries take priority.
     */
    public static AppHelper findLibraryInApk(Context context, String targetLibrary, String[] abiList) {
        ZipFile zipFile = null;
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] apkPaths;
        // The base APK comes first and then each split, so a library in the base APK wins over the
        // same path in a split.
        String[] splitPaths = appInfo.splitSourceDirs;
        if (splitPaths == null || splitPaths.length == 0) {
            apkPaths = new String[] { appInfo.sourceDir };
        } else {
            apkPaths = new String[1 + splitPaths.length];
            apkPaths[0] = appInfo.sourceDir;
            System.arraycopy(splitPaths, 0, apkPaths, 1, splitPaths.length);
        }

        int pathCount = apkPaths.length;
        for (int i = 0; i < pathCount; i++) {
            String apkPath = apkPaths[i];
            int openAttempts = 0;
            zipFile = null;
            // Up to five open attempts per path; IOExceptions are swallowed, and a path that never
            // opens is skipped.
            while (openAttempts++ < 5) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                }
            }
            if (zipFile == null) {
                continue;
            }

            int searchAttempts = 0;
            while (searchAttempts++ < 5) {
                int abiCount = abiList.length;
                for (int j = 0; j < abiCount; j++) {
                    // Built with File.separatorChar, so on Android an ABI "x86" and library
                    // "libfoo.so" give "lib/x86/libfoo.so".
                    String zipEntryName = "lib" + File.separatorChar + abiList[j] + File.separatorChar + targetLibrary;
                    FormatLogger.log("Looking for %s in APK %s...", new Object[] { zipEntryName, apkPath });
                    ZipEntry zipEntry = zipFile.getEntry(zipEntryName);
                    if (zipEntry != null) {
                        AppHelper result = new AppHelper(5);
                        // The archive stays open here because the caller reads the entry from it.
                        result.target = zipFile;
                        result.extra = zipEntry;
                        return result;
                    }
                }
            }

            // Archives without a match are closed before the next path is tried.
            try {
                zipFile.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
    /**
     * Adds SDK level, OS level, encoded OS name and a DeviceEnv version value as query parameters,
     * then returns the response from NetworkInfoProvider.fetch, reporting latency per host and
     * port through ZlibDecompressor.record.
     */
    public static String fetchBucket(String urlStr) throws IOException {
        Uri.Builder builder = Uri.parse(urlStr).buildUpon();
        builder.appendQueryParameter("sdkver", String.valueOf(48));
        builder.appendQueryParameter("osver", String.valueOf(Build.VERSION.SDK_INT));
        builder.appendQueryParameter("os", OsInfoEncoder.encode(DeviceEnv.getOsName()));
        builder.appendQueryParameter("mi", String.valueOf(DeviceEnv.getMiuiVersion()));
        String finalUrl = builder.toString();
        Logger2.log("fetch bucket from : " + finalUrl);

        URL url = new URL(finalUrl);
        // getPort returns -1 when the URL has no explicit port, so the record key then uses 80,
        // giving "host:80".
        int port = url.getPort() == -1 ? 80 : url.getPort();

        try {
            long startTime = System.currentTimeMillis();
            String response = NetworkInfoProvider.fetch(DeviceEnv.context, url);
            // On success the elapsed milliseconds are recorded with a null error.
            ZlibDecompressor.record((int) (System.currentTimeMillis() - startTime), null, url.getHost() + ":" + port);
            return response;
        } catch (IOException e) {
            // On failure -1 and the exception are recorded, then the exception is rethrown so the
            // caller still sees it.
            ZlibDecompressor.record(-1, e, url.getHost() + ":" + port);
            throw e;
        }
    }

    /**
     * Null is ignored and close failures are swallowed, so this can run in finally blocks without
     * masking an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static final void clearViews(ViewGroup parent) {
        int clearTag = ViewIds.CLEAR_TAG;
        parent.removeAllViews();
    }

    @Override
    public int getFormatBehavior(Format format) {
        // Every format gets 1, whatever its fields.
        return 1;
    }

    @Override
    public OpenHelper createOpenHelper(com.google.android.material.internal.a_2 configuration) {
        return new androidx.sqlite.db.framework.c_2(
                (Context) configuration.d,
                (String) configuration.e,
                (ToolbarBinding) configuration.f_3,
                configuration.b,
                configuration.c
        );
    }

    @Override
    public void updateDigest(byte[] messageDigest, Object buffer, MessageDigest digest) {
    }

    @Override
    public void f(ViewGroup.LayoutParams layoutParams, razerdp.basepopup.c_2 popupInfo) {
        // Only WindowManager parameters with popup info are changed; any other input is left as it
        // is.
        if (layoutParams instanceof WindowManager.LayoutParams && popupInfo != null) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) layoutParams;

            // layoutInDisplayCutoutMode exists from API 28, so the popup copies the cutout mode of
            // the window at popupInfo.a.d when that window is present.
            if (Build.VERSION.SDK_INT >= 28 && popupInfo.a.d != null) {
                CutoutHelper.applyCutoutMode(lp, popupInfo.a.d.getWindow().getAttributes().layoutInDisplayCutoutMode);
            }

            // Bit 8 of popupInfo.i selects this branch; on API 28 and above only popups whose b()
            // returns 48 or 80 get the extra l_2.q step.
            if ((popupInfo.i & 8) != 0) {
                razerdp.util.log.a_2.e("WindowManagerProxy", "applyHelper  >>>  覆盖状态栏");
                if (Build.VERSION.SDK_INT >= 28) {
                    int gravity = popupInfo.b();
                    if (gravity == 48 || gravity == 80) {
                        l_2.q(lp);
                    }
                }
            }

            // These bits are ORed in for every qualifying popup, keeping flags already set.
            lp.flags |= 0x2000300;
        }
    }

    @Override
    public CaptionParser createParser(Format format) {
        // Always throws, consistent with supportsFormat returning false, so callers must check
        // support first.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsFormat(Format format) {
        return false;
    }

    @Override
    public Object get() {
        // Each call returns a fresh empty list, so no two callers share one instance.
        return new ArrayList();
    }
    public int mapTypeCode(int rawType) {
        // 7 maps to 6 and every other code to 3, e.g. 7 gives 6, while 0 and 6 both give 3.
        return rawType == 7 ? 6 : 3;
    }

    @Override
    public a0_2 m(ViewDataBinding binding, int localFieldId, ReferenceQueue referenceQueue) {
        // Returns the a member of a new wrapper built from the binding, field id and reference
        // queue.
        return new androidx.databinding.x_2(binding, localFieldId, referenceQueue).a;
    }

    /**
     * Syncs the card's background drawable with the view's compat-padding and corner-overlap
     * settings, then sets content padding through cardHelper.U.
     */
    public void applyCardRadius(t0_2 cardHelper, float newRadius) {
        CardDrawable backgroundDrawable = (CardDrawable) cardHelper.a;
        CardView cardView = (CardView) cardHelper.b;
        boolean useCompat = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();

        // State is rewritten and bounds recomputed only when the radius or either setting changed,
        // which avoids needless invalidation.
        if (newRadius != backgroundDrawable.radius
                || backgroundDrawable.compatPadding != useCompat
                || backgroundDrawable.preventCornerOverlap != preventCornerOverlap) {
            backgroundDrawable.radius = newRadius;
            backgroundDrawable.compatPadding = useCompat;
            backgroundDrawable.preventCornerOverlap = preventCornerOverlap;
            backgroundDrawable.updateBounds(null);
            backgroundDrawable.invalidateSelf();
        }

        // Without compat padding the padding is cleared to zero on all sides.
        if (!cardView.getUseCompatPadding()) {
            cardHelper.U(0, 0, 0, 0);
            return;
        }

        CardDrawable drawable = (CardDrawable) cardHelper.a;
        float radius = drawable.radius;
        float elevation = drawable.shadowSize;
        // Padding is rounded up to whole pixels, e.g. 3.2 becomes 4; the horizontal value goes
        // left and right, the vertical value top and bottom.
        int offsetH = (int) Math.ceil(CardMath.getHorizontalPadding(radius, elevation, cardView.getPreventCornerOverlap()));
        int offsetV = (int) Math.ceil(CardMath.getVerticalPadding(radius, elevation, cardView.getPreventCornerOverlap()));
        cardHelper.U(offsetH, offsetV, offsetH, offsetV);
    }

    @Override
    public Boolean check(Object input) {
        // True for a NetworkInfo instance or null, false for any other object.
        return Boolean.valueOf(input instanceof NetworkInfo || input == null);
    }

    @Override
    public String readDeviceId(Context context) {
        DeviceIdServiceConnection connection = new DeviceIdServiceConnection(1);
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                            "com.samsung.android.deviceidservice.DeviceIdService");

        if (context.bindService(intent, connection, 1)) {
            try {
                IdInterface idInterface = (IdInterface) IdStub.asInterface(connection.takeBinder());
                return idInterface.getOaid();
            } catch (Exception ex) {
                return null;
            } finally {
                // Runs only after a successful bind, releasing the connection on both success and
                // failure.
                context.unbindService(connection);
            }
        }
        return null;
    }
}
