package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.app.yuni.home.R;
import com.app.yuni.home.widget.HomeIdolTouchHandler;
import com.app.yuni.home.widget.HomeIdolView;
import com.app.yuni.home.widget.HomeIntimacyProgressView;
import com.app.yuni.libim.HomeFlashImEvent;
import com.app.yuni.libutil.pay.PayUtils;
import com.app.yuni.message.rong.IdolFlashPayload;

import app.holder.DatabaseModule;
import app.holder.SignatureVisitor;
import app.home.adapter.TaskAdapter;
import app.home.binding.HomeFragmentBinding;
import app.home.data.HomeFriendItemEntity;
import app.home.data.HomeIntimacyEntity;
import app.push.HomeHelper;
import cryptolog.CryptoLogger;
import graphics.SystemBarsType;
import keygen.RandomStrings;
import keystore.KeystoreCipher;
import mediautil.ByteArrays;
import mediautil.ByteScanner;
import mediautil.TimeAdjuster;
import naming.Identifier;
import programstream.ScrReader;
import range.Bound;
import seeker.DataInput;
import seeker.PositionSearcher;
import seeker.SeekResult;
import signature.AnnotationLoader;
import signature.MethodSignature;
import streams.ByteReads;
import strings.StringParts;
import tracking.BugTrackClient;
import webconfig.WebPaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.EmptyList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper implements PositionSearcher {

    public static AppHelper instance;

    public final int type;

    public Object target;

    public Object extra;

    public AppHelper(int type) {
        this.type = type;
    }

    public AppHelper(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    public AppHelper(HomeFragmentBinding binding, TaskAdapter dailyTaskAdapter) {
        this.type = 3;
        this.target = binding;
        this.extra = dailyTaskAdapter;
    }

    public AppHelper(Context context) {
        this.type = 4;
        this.target = context == null ? null : context.getApplicationContext();
    }

    public AppHelper(TimeAdjuster timeAdjuster) {
        this.type = 11;
        this.target = timeAdjuster;
        this.extra = new ByteScanner();
    }

    public AppHelper() {
        this.type = 12;
        this.target = new HashMap<>();
    }

    public AppHelper(AnnotationLoader loader, HashMap entries, HashMap constants) {
        this.type = 7;
        this.target = loader;
        this.extra = entries;
    }

    public AppHelper(Bound lower, Bound upper) {
        this.type = 9;
        if (!(lower.value <= upper.value)) {
            throw new IllegalArgumentException();
        }
        this.target = lower;
        this.extra = upper;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (type) {
            case 1:
                return "Bounds{lower=" + ((SystemBarsType) target) + " upper=" + ((SystemBarsType) extra) + "}";
            default:
                return super.toString();
        }
    }

    // Scans pack headers (start code 442) for the clock reference closest to the target timestamp.
    @Override // PositionSearcher
    public final SeekResult readSeekPosition(DataInput input, long targetTimestamp) {
        long position = input.getPosition();
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        ByteScanner buffer = (ByteScanner) extra;
        buffer.resetTo(bytesToSearch);
        input.peek(buffer.data, 0, bytesToSearch);
        int lastPackEndOffset = -1;
        int lastScrOffset = -1;
        long lastScrTimestamp = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.data;
            if (ByteReads.peekInt(buffer.position, data) != 442) {
                buffer.skip(1);
                continue;
            }
            buffer.skip(4);
            long scr = ScrReader.readScr(buffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimeAdjuster) target).adjustTime(scr);
                if (timestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return new SeekResult(-1, timestamp, position);
                    }
                    return new SeekResult(0, -9223372036854775807L, position + lastScrOffset);
                }
                if (timestamp + 100000L > targetTimestamp) {
                    return new SeekResult(0, -9223372036854775807L, position + buffer.position);
                }
                lastScrOffset = buffer.position;
                lastScrTimestamp = timestamp;
            }
            int packEnd = buffer.limit;
            skipPack:
            {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(packEnd);
                } else {
                    buffer.skip(9);
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(packEnd);
                    } else {
                        buffer.skip(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.data;
                            if (ByteReads.peekInt(buffer.position, headerData) == 443) {
                                buffer.skip(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(packEnd);
                                    break skipPack;
                                }
                                buffer.skip(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.data;
                                int startCode = ByteReads.peekInt(buffer.position, packetData);
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skip(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(packEnd);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(packEnd);
                        }
                    }
                }
            }
            lastPackEndOffset = buffer.position;
        }
        if (lastScrTimestamp != -9223372036854775807L) {
            return new SeekResult(-2, lastScrTimestamp, position + lastPackEndOffset);
        }
        return SeekResult.NOT_FOUND;
    }

    @Override
    public final void appendPadding() {
        ByteScanner buffer = (ByteScanner) extra;
        byte[] empty = ByteArrays.EMPTY;
        buffer.resetWith(empty.length, empty);
    }

    public final boolean hasFlag() {
        return ((Boolean) extra) != null;
    }

    // Uploads the newest finished log file and deletes the older ones (the uploaded one too on success).
    public static void collectAndUploadLogs(AppHelper helper) throws JSONException {
        synchronized (helper) {
            File file = (File) helper.target;
            if (file != null && file.exists() && ((File) helper.target).isDirectory() && ((File) helper.target).list().length != 0) {
                ArrayList<String> fileNames = new ArrayList<>();
                for (String name : ((File) helper.target).list()) {
                    fileNames.add(name);
                }
                Collections.sort(fileNames);
                String fileName = fileNames.get(fileNames.size() - 1);
                int size = fileNames.size();
                if (fileName.equals(new SimpleDateFormat("").format(Calendar.getInstance().getTime()) + ".log")) {
                    if (fileNames.size() < 2) {
                        return;
                    } else {
                        fileName = fileNames.get(fileNames.size() - 2);
                        size--;
                    }
                }
                String logContent = com.bumptech.glide.b_2.d(((File) helper.target).getAbsolutePath(), fileName);
                JSONObject json = new JSONObject();
                String payload = "";
                try {
                    json.put("type", "");
                    json.put("error", logContent);
                    payload = json.toString();
                } catch (Exception ignored) {
                }
                BugTrackClient client = DatabaseModule.trackClient;
                boolean booleanValue;
                if (!PayUtils.isEmpty(payload)) {
                    BugTrackMessageService service = (BugTrackMessageService) client.service;
                    if (service != null) {
                        String response;
                        try {
                            response = service.logCollect(PayUtils.encode(payload));
                        } catch (Throwable e) {
                            response = null;
                        }
                        if (!PayUtils.isEmpty(response)) {
                            booleanValue = (Boolean) new JSONObject(response).get("success");
                        } else {
                            booleanValue = false;
                        }
                    } else {
                        booleanValue = false;
                    }
                } else {
                    booleanValue = false;
                }
                if (!booleanValue) {
                    size--;
                }
                for (int i = 0; i < size; i++) {
                    String name = fileNames.get(i);
                    new File((File) helper.target, name).delete();
                }
            }
        }
    }

    public final void resetView() {
        HomeFragmentBinding java = (HomeFragmentBinding) target;
        java.tvIdolName.setText("");
        java.progressIntimacy.setProgress(0, 100);
        Context context = java.getRoot().getContext();
        HomeHelper.bindHomeDefaults((HomeFragmentBinding) this.target, context);
        bindFlashCard(null, null);
        HomeIdolView kiss = java.flAsset;
        kiss.selectedId = 0L;
        HomeIdolTouchHandler touchController = kiss.interactionController;
        touchController.selectedId = 0L;
        touchController.selectedInfo = null;
        touchController.lastChangeTime = SystemClock.elapsedRealtime();
        kiss.clearSelection();
    }

    public final void clearTaskList() {
        TaskAdapter taskAdapter = (TaskAdapter) extra;
        EmptyList tasks = EmptyList.INSTANCE;
        taskAdapter.task = null;
        taskAdapter.setItems(kotlin.collections.CollectionsKt.toList(tasks));
        View rvTaskList = ((HomeFragmentBinding) target).taskCard.rvTaskList;
        rvTaskList.setVisibility(8);
    }

    public final void bindIntimacy(HomeIntimacyEntity intimacy) {
        HomeFragmentBinding binding = (HomeFragmentBinding) this.target;
        if (intimacy == null) {
            binding.progressIntimacy.setProgress(0, 100);
            return;
        }
        binding.tvAccompanyDay.setText("" + intimacy.getStreakDays() + "");
        binding.tvLevel.setText("" + intimacy.getLevel());
        binding.tvIntimacy.setText(String.valueOf(intimacy.getCurrentLevelProgressXp()));
        binding.tvIntimacyMax.setText(intimacy.isMaxLevel() ? "Max" : StringParts.combine(intimacy.getCurrentLevelDeltaXp(), " /"));
        HomeIntimacyProgressView progressIntimacy = binding.progressIntimacy;
        int currentLevelProgressXp = intimacy.getCurrentLevelProgressXp();
        if (currentLevelProgressXp < 0) {
            currentLevelProgressXp = 0;
        }
        int currentLevelDeltaXp = intimacy.getCurrentLevelDeltaXp();
        progressIntimacy.setProgress(currentLevelProgressXp, currentLevelDeltaXp >= 0 ? currentLevelDeltaXp : 0);
    }

    public final void bindFlashCard(HomeFriendItemEntity homeFriend, HomeFlashImEvent event) {
        HomeFragmentBinding java = (HomeFragmentBinding) this.target;
        if (homeFriend == null) {
            View root = java.flashCard.getRoot();
            root.setVisibility(8);
            return;
        }
        boolean isHasFlashMessage = homeFriend.isHasFlashMessage();
        View root2 = java.flashCard.getRoot();
        int visibility = true == isHasFlashMessage ? 0 : 8;
        root2.setVisibility(visibility);
        if (!isHasFlashMessage) {
            return;
        }
        TextView home = java.flashCard.tvFlashIdolName;
        String value = null;
        if (event != null) {
            IdolFlashPayload idolFlashPayload = event.payload;
            if (idolFlashPayload != null) {
                value = idolFlashPayload.getIdolName();
                if (value != null && kotlin.text.StringsKt.isBlank(value)) {
                    value = null;
                }
            }
        }
        if (value == null) {
            value = homeFriend.getIdolName();
            if (kotlin.text.StringsKt.isBlank(value)) {
                value = null;
            }
            if (value == null) {
                value = "";
            }
        }
        home.setText(value);
        TextView home2 = java.flashCard.tvFlashDesc;
        String text = null;
        if (event != null) {
            IdolFlashPayload idolFlashPayload = event.payload;
            if (idolFlashPayload != null) {
                text = idolFlashPayload.getText();
                if (text != null && kotlin.text.StringsKt.isBlank(text)) {
                    text = null;
                }
            }
        }
        if (text == null) {
            String title = null;
            if (event != null) {
                IdolFlashPayload idolFlashPayload = event.payload;
                if (idolFlashPayload != null) {
                    String value3 = idolFlashPayload.getTitle();
                    if (value3 != null && !kotlin.text.StringsKt.isBlank(value3)) {
                        title = value3;
                    }
                }
            }
            if (title != null) {
                text = title;
            } else {
                text = java.getRoot().getContext().getString(R.string.home_flash_entry_desc);
            }
        }
        home2.setText(text);
    }

    public final void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        this.target = settings;
        settings.setJavaScriptEnabled(true);
        ((WebSettings) target).setSupportZoom(true);
        ((WebSettings) target).setBuiltInZoomControls(false);
        ((WebSettings) target).setSavePassword(false);
        ConnectivityManager connectivityManager = (ConnectivityManager) webView.getContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null && activeNetworkInfo.isConnected()) {
            ((WebSettings) target).setCacheMode(-1);
        } else {
            ((WebSettings) target).setCacheMode(1);
        }
        ((WebSettings) target).setMixedContentMode(0);
        webView.setLayerType(2, null);
        ((WebSettings) target).setTextZoom(100);
        ((WebSettings) target).setDatabaseEnabled(true);
        ((WebSettings) target).setAppCacheEnabled(true);
        ((WebSettings) target).setLoadsImagesAutomatically(true);
        ((WebSettings) target).setSupportMultipleWindows(false);
        ((WebSettings) target).setBlockNetworkImage(false);
        ((WebSettings) target).setAllowFileAccess(true);
        ((WebSettings) target).setAllowFileAccessFromFileURLs(false);
        ((WebSettings) target).setAllowUniversalAccessFromFileURLs(false);
        ((WebSettings) target).setJavaScriptCanOpenWindowsAutomatically(true);
        ((WebSettings) target).setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ((WebSettings) target).setLoadWithOverviewMode(false);
        ((WebSettings) target).setUseWideViewPort(false);
        ((WebSettings) target).setDomStorageEnabled(true);
        ((WebSettings) target).setNeedInitialFocus(true);
        ((WebSettings) target).setDefaultTextEncodingName("utf-8");
        ((WebSettings) target).setDefaultFontSize(16);
        ((WebSettings) target).setMinimumFontSize(12);
        ((WebSettings) target).setGeolocationEnabled(true);
        String cacheDir = webView.getContext().getCacheDir().getAbsolutePath() + WebPaths.CACHE_SUBDIR;
        webView.getContext().getCacheDir().getAbsolutePath();
        ((WebSettings) target).setGeolocationDatabasePath(cacheDir);
        ((WebSettings) target).setDatabasePath(cacheDir);
        ((WebSettings) target).setAppCachePath(cacheDir);
        ((WebSettings) target).setAppCacheMaxSize(Long.MAX_VALUE);
        ((WebSettings) target).setUserAgentString(((WebSettings) target).getUserAgentString().concat(" AgentWeb/5.0.0 ").concat(" UCBrowser/11.6.4.950 "));
        ((WebSettings) target).getUserAgentString();
    }

    public final SignatureVisitor createDescriptor(Identifier name, String signatureSuffix) {
        MethodSignature signature = new MethodSignature(name.asString().concat(signatureSuffix));
        return new SignatureVisitor(this, signature);
    }

    public final String getKey() {
        if (TextUtils.isEmpty((String) target)) {
            String storedKey = PrefsHelper.getString(PrefsHelper.getAppContext(), "Privacy_MY", "PrivacyData");
            String key;
            if (TextUtils.isEmpty(storedKey)) {
                key = RandomStrings.generate(16);
                saveEncryptedKey(KeystoreCipher.encrypt("analytics_keystore", key));
            } else {
                key = KeystoreCipher.decrypt("analytics_keystore", storedKey);
                if (TextUtils.isEmpty(key)) {
                    LogUtil.log("", "deCrypt work key first");
                    if (TextUtils.isEmpty((String) extra)) {
                        IdolPagItem store = new IdolPagItem();
                        store.path = PrefsHelper.getAppContext().getFilesDir().getPath();
                        long assembledAt = PrefsHelper.getLong(PrefsHelper.getAppContext(), "assemblyFlash");
                        String part1;
                        String part2;
                        String part3;
                        String salt;
                        loadComponents:
                        {
                            if (-1L == assembledAt) {
                                LogUtil.log("", "First init components");
                            } else if (System.currentTimeMillis() - assembledAt <= 31536000000L) {
                                // Components younger than a year are reused.
                                part1 = store.read("aprpap");
                                part2 = store.read("");
                                part3 = store.read("marfil");
                                salt = store.read("");
                                break loadComponents;
                            }
                            LogUtil.log("", "refresh components");
                            part1 = RandomStrings.generate(128);
                            store.write("aprpap", part1);
                            part2 = RandomStrings.generate(128);
                            store.write("", part2);
                            part3 = RandomStrings.generate(128);
                            store.write("marfil", part3);
                            salt = RandomStrings.generate(128);
                            store.write("", salt);
                            PrefsHelper.putLong(PrefsHelper.getAppContext(), "assemblyFlash", System.currentTimeMillis());
                        }
                        byte[] bytes1 = com.wyjson.router.core.a_2.s(part1);
                        byte[] bytes2 = com.wyjson.router.core.a_2.s(part2);
                        byte[] bytes3 = com.wyjson.router.core.a_2.s(part3);
                        byte[] bytes4 = com.wyjson.router.core.a_2.s("");
                        int length = bytes1.length;
                        if (length > bytes2.length) {
                            length = bytes2.length;
                        }
                        if (length > bytes3.length) {
                            length = bytes3.length;
                        }
                        if (length > bytes4.length) {
                            length = bytes4.length;
                        }
                        char[] password = new char[length];
                        for (int i = 0; i < length; i++) {
                            password[i] = (char) (bytes1[i] ^ bytes2[i] ^ bytes3[i] ^ bytes4[i]);
                        }
                        byte[] saltBytes = com.wyjson.router.core.a_2.s(salt);
                        byte[] derived;
                        if (length <= 0) {
                            CryptoLogger.log("", "pbkdf password is empty.");
                            derived = new byte[0];
                        } else if (saltBytes.length <= 0) {
                            CryptoLogger.log("", "pbkdf salt is empty.");
                            derived = new byte[0];
                        } else if (saltBytes.length < 16) {
                            CryptoLogger.log("",
                                    "pbkdf salt parameter length is not enough, length must be more than 16.");
                            derived = new byte[0];
                        } else {
                            CryptoLogger.log("", "pbkdf bytes parameter count is less than 256.");
                            derived = new byte[0];
                        }
                        extra = com.wyjson.router.core.a_2.f(derived);
                    }
                    key = WorkKeyCipher.decrypt(storedKey, (String) extra);
                    if (TextUtils.isEmpty(key)) {
                        key = RandomStrings.generate(16);
                    }
                    saveEncryptedKey(KeystoreCipher.encrypt("analytics_keystore", key));
                    IdolPagItem.clear();
                }
            }
            target = key;
        }
        return (String) target;
    }

    public final synchronized Map getUnmodifiableMap() {
        if ((Map) extra == null) {
            extra = Collections.unmodifiableMap(new HashMap((HashMap) target));
        }
        return (Map) extra;
    }

    public static boolean saveEncryptedKey(String encryptedKey) {
        LogUtil.log("", "refresh sp aes key");
        if (TextUtils.isEmpty(encryptedKey)) {
            LogUtil.log("", "refreshLocalKey(): encrypted key is empty");
            return false;
        }
        PrefsHelper.putString(PrefsHelper.getAppContext(), "Privacy_MY", "PrivacyData", encryptedKey);
        PrefsHelper.putLong(PrefsHelper.getAppContext(), "flashKeyTime", System.currentTimeMillis());
        return true;
    }

    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper(0);
                }
            }
        }
        return instance;
    }

}
