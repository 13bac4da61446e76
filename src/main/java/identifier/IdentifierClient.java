/*
 * Hands out a lazily built singleton and sets up, the first time, a worker HandlerThread, a
 * storage module and a support flag; queryIdentifier then posts a request to that worker and
 * blocks on the shared lock until a reply arrives or two seconds pass. The other methods stand
 * alone and serve the listed interfaces: choosing subtitle parsers by MIME type, a binary search
 * over newline-separated rules, surrogate-aware deletion around the cursor, building a WorkInfo,
 * adjusting popup window layout flags, and keeping a push token encrypted in preferences. The
 * identifier path shares state through the static fields lock, pendingId and resultId. getInstance
 * has to run before queryIdentifier, because the worker handler stays null until it does.
 */
package identifier;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.a0_2;
import androidx.databinding.e_2;
import androidx.media3.common.Format;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;


import app.holder.OaidSource;
import app.holder.StatusProvider;
import app.holder.TextFormatParser;
import app.holder.VobsubSubtitleParser;

import pool.ItemCallback;
import pool.ItemHandler;
import pool.PooledItem;

import check.ValueCheck;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import app.async.CryptoUtils;
import app.async.PreferenceStore;

import app.pipeline.Consumer;

import textparser.SubtitleParser;
import textparser.SubtitleParserFactory;


import dvb.DvbSubtitleParser;

import extractor.DiscardingTrackSink;
import extractor.Mp4VttParser;
import extractor.SeekInfo;
import extractor.TrackOutputProvider;
import extractor.TrackSink;

import razerdp.basepopup.q_2;

import codec.MathUtils;
import app.runtime.RuntimeCallback;
import storage.AppModule;
import scheduling.PreconditionChecks;
import mediautil.ParsableBuffer;
import mediautil.Preconditions;
import identity.IdSupplier;
import display.LayoutParamsCompat;
import input.EditorConnection;
import ssa.SsaSubtitleParser;
import subrip.SubripSubtitleParser;
import ttml.TtmlSubtitleParser;
import tx3g.Tx3gSubtitleParser;
import vobsub.CueBuilder;

/**
 * One object acts as the implementation for every interface listed here; most methods keep no
 * state, while the identifier and push-token paths work through the static fields below.
 */
public final class IdentifierClient implements IdSupplier, e_2, StatusProvider, OaidSource, RuntimeCallback, ItemHandler, ItemCallback, ValueCheck, Consumer, SubtitleParserFactory, TrackOutputProvider, q_2 {
    /**
     * Volatile so that the null check made outside the synchronized block sees an instance
     * published by another thread.
     */
    public static volatile IdentifierClient instance = null;
    /**
     * Its null check, not that of instance, decides whether the worker thread, handler and support
     * flag get set up.
     */
    public static volatile AppModule sqlHelper = null;
    public static Context appContext = null;
    public static IdentifierObserver observer = null;
    public static HandlerThread workThread = null;
    /**
     * Handler on the worker thread's looper; queryIdentifier sends its request messages here.
     */
    public static com.huawei.hms.support.api.a_2 handler = null;
    /**
     * Monitor that queryIdentifier holds while posting and then waits on; a reply can end that
     * wait early only by notifying this object.
     */
    public static final Object lock = new Object();
    /**
     * Receives a copy of pendingId after a successful type-0 query.
     */
    public static String resultId = null;
    /**
     * Slot the reply to a query lands in; each type that queryIdentifier handles clears it after
     * reading it.
     */
    public static String pendingId = null;
    /**
     * True only when the system property read by checkIdentifierSupport equals "1".
     */
    public static boolean idSupported = false;
    /**
     * Created by the first call to savePushToken or loadPushToken, using the context passed to
     * that call.
     */
    public static volatile PreferenceStore pushTokenStore = null;
    /**
     * Built eagerly and separate from instance; getInstance never returns this object.
     */
    public static final IdentifierClient defaultInstance = new IdentifierClient();

    public static IdentifierClient getInstance(Context context) {
        if (instance == null) {
            synchronized (IdentifierClient.class) {
                // The application context is stored because the field is static and would
                // otherwise keep a caller's Activity alive.
                appContext = context.getApplicationContext();
                instance = new IdentifierClient();
            }
        }
        if (sqlHelper == null) {
            synchronized (IdentifierClient.class) {
                appContext = context.getApplicationContext();
                workThread = new HandlerThread("SqlWorkThread");
                // The thread has to be started before getLooper is called, since HandlerThread
                // returns no looper for a thread that is not alive.
                workThread.start();
                handler = new com.huawei.hms.support.api.a_2(workThread.getLooper(), 2);
                AppModule module = new AppModule();
                module.context = appContext;
                sqlHelper = module;
                // The support flag is read once, together with the worker setup, and is not
                // refreshed later.
                checkIdentifierSupport();
            }
        }
        return instance;
    }

    // Posts the query to the worker thread and waits up to two seconds for its answer.
    public static void queryIdentifier(int type) {
        // Posting while the monitor is held means a reply that synchronizes on lock to notify
        // cannot get in before wait releases the monitor, so an early reply is not missed.
        Object obj = lock;
        synchronized (obj) {
            Message message = handler.obtainMessage();
            // Code 11 marks the query request, and the requested type travels in the bundle under
            // "type".
            message.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Types 1 and 2 also carry an "appid" key, which is null here.
            if (type == 1 || type == 2) {
                bundle.putString("appid", null);
            }
            message.setData(bundle);
            handler.sendMessage(message);
            // wait gives no sign of whether it was notified or timed out, so the elapsed uptime
            // decides: a reply after 300 ms gives 300 < 2000 and the result is read, while no
            // reply gives at least 2000 and the method returns with pendingId untouched.
            long startTime = SystemClock.uptimeMillis();
            try {
                obj.wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (SystemClock.uptimeMillis() - startTime >= 2000) {
                Log.d("VMS_IDLG_SDK_Client", "query timeout");
                return;
            }
            // Type 0 moves the reply into resultId; types 1 and 2 only log when nothing arrived;
            // type 4 just clears; any other type leaves pendingId as it is.
            switch (type) {
                case 0:
                    resultId = pendingId;
                    pendingId = null;
                    break;
                case 1:
                    if (pendingId != null) {
                        pendingId = null;
                    } else {
                        Log.e("VMS_IDLG_SDK_Client", "get vaid failed");
                    }
                    break;
                case 2:
                    if (pendingId != null) {
                        pendingId = null;
                    } else {
                        Log.e("VMS_IDLG_SDK_Client", "get aaid failed");
                    }
                    pendingId = null;
                    break;
                case 4:
                    pendingId = null;
                    break;
            }
        }
    }

    // Reads the system property that tells whether the identifier service is available.
    public static void checkIdentifierSupport() {
        String supported;
        try {
            try {
                // SystemProperties is a hidden platform class, so its get(key, default) method is
                // reached through reflection and returns "unknown" when the property is unset.
                Class<?> clz = Class.forName("android.os.SystemProperties");
                Method method = clz.getMethod("get", String.class, String.class);
                supported = (String) method.invoke(clz, "persist.sys.identifierid.supported", "unknown");
            } catch (Exception e) {
                e.printStackTrace();
                // A failed lookup counts as "0", so unknown, missing or failed reads all leave
                // idSupported false.
                supported = "0";
            }
        } catch (Throwable e) {
            supported = "0";
        }
        idSupported = "1".equals(supported);
    }

    // Binary search over newline-separated, sorted rules for the one matching the given labels.
    public static final String findMatchingRule(byte[] textBytes, byte[][] rules, int ruleStart) {
        // textBytes holds sorted entries, each ending in '\n', including the last one; the rules
        // array gives the labels of the target name, compared as if joined with '.'. The search
        // runs on byte offsets, not on entry indexes.
        int low = 0;
        int high = textBytes.length;
        while (low < high) {
            int mid = (low + high) / 2;
            // Steps back from the midpoint to the '\n' that precedes the entry; reaching -1 means
            // the entry starts at offset 0.
            while (mid > -1 && textBytes[mid] != ((byte) 10)) {
                mid--;
            }
            int publicSuffixStart = mid + 1;
            int offset = 1;
            // Scans forward to the entry's terminating '\n', so an entry without one would run
            // past the array.
            while (textBytes[publicSuffixStart + offset] != ((byte) 10)) {
                offset++;
            }
            int end = publicSuffixStart + offset;
            int publicSuffixLength = end - publicSuffixStart;
            int ruleIndex = ruleStart;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int suffixByteIndex = 0;
            int compareResult;
            while (true) {
                int ruleByte;
                if (expectDot) {
                    ruleByte = '.';
                    expectDot = false;
                } else {
                    // Masking with 0xff compares bytes as unsigned, so non-ASCII UTF-8 bytes sort
                    // after ASCII, in the same order as the sorted text.
                    ruleByte = rules[ruleIndex][labelByteIndex] & 0xff;
                }
                compareResult = ruleByte - (textBytes[publicSuffixStart + suffixByteIndex] & 0xff);
                if (compareResult != 0) {
                    break;
                }
                suffixByteIndex++;
                labelByteIndex++;
                // The entry is used up; the caller's remaining label bytes, checked below, decide
                // whether the target sorts after it or matches it.
                if (suffixByteIndex == publicSuffixLength) {
                    break;
                }
                if (rules[ruleIndex].length != labelByteIndex) {
                    continue;
                }
                // The last label is fully matched, so the loop ends with compareResult 0.
                if (ruleIndex == rules.length - 1) {
                    break;
                }
                ruleIndex++;
                // Set to -1 because the increment after the '.' comparison brings it to 0, the
                // first byte of the next label.
                labelByteIndex = -1;
                expectDot = true;
            }
            // A positive result means the target sorts after this entry, so the search continues
            // past the entry's '\n'.
            if (compareResult > 0) {
                low = end + 1;
                continue;
            }
            if (compareResult == 0) {
                // Example: rules {"co","uk"} against entry "co.uk" match all five bytes, so both
                // counts are 0 and the entry is returned; against entry "co", 2 label bytes remain
                // and 0 entry bytes, so the target is longer and the search moves right.
                int suffixBytesLeft = publicSuffixLength - suffixByteIndex;
                int labelBytesLeft = rules[ruleIndex].length - labelByteIndex;
                for (int i = ruleIndex + 1; i < rules.length; i++) {
                    labelBytesLeft += rules[i].length;
                }
                if (labelBytesLeft > suffixBytesLeft) {
                    low = end + 1;
                    continue;
                }
                if (labelBytesLeft == suffixBytesLeft) {
                    Charset charset = StandardCharsets.UTF_8;
                    return new String(textBytes, publicSuffixStart, publicSuffixLength, charset);
                }
            }
            // The target sorts before this entry, or is shorter than it, so the upper bound drops
            // to the entry's start.
            high = mid;
        }
        return null;
    }

    /**
     * Builds a path with one straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    // Deletes around a collapsed selection, widening the range over any emoji spans it touches.
    public static boolean handleDeleteSurroundingText(EditorConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Negative lengths or a null editable return false without touching the text.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; a real selection or a missing one returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In code-point mode each surrogate pair counts as one unit, so the cursor is
                // walked outward one pair or one plain char at a time until the counts run out.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    // Example: in "a😀" with the cursor at 3 and beforeLength 1, index 2 is a low
                    // surrogate and sets the wait, index 1 is the matching high surrogate and uses
                    // the one count, and the start ends at 1.
                    backward: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidBefore: while (true) {
                                boolean waitingHighSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break backward;
                                    }
                                    // Running off the front of the text clamps to 0, unless half a
                                    // pair was pending, which counts as malformed.
                                    if (--selectionStart < 0) {
                                        if (waitingHighSurrogate) {
                                            break invalidBefore;
                                        }
                                        selectionStart = 0;
                                        break backward;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (waitingHighSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidBefore;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Meeting a high surrogate first while walking backward means
                                    // it has no low half after it, which is malformed.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidBefore;
                                    }
                                    waitingHighSurrogate = true;
                                }
                            }
                        }
                        // Reached only through a malformed pair; -1 makes the method return false
                        // further down.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    forward: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidAfter: while (true) {
                                boolean waitingLowSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break forward;
                                    }
                                    // At the end of the text the range stops at the text length,
                                    // unless half a pair was pending.
                                    if (selectionEnd >= end) {
                                        if (waitingLowSurrogate) {
                                            break invalidAfter;
                                        }
                                        break forward;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (waitingLowSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidAfter;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // Meeting a low surrogate first while walking forward means it
                                    // has no high half before it.
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidAfter;
                                    }
                                    selectionEnd++;
                                    waitingLowSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // A malformed surrogate on either side returns false and deletes nothing.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In char mode the range is just clamped to the text: a cursor at 2 with
                    // beforeLength 5 starts at 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                androidx.emoji2.text.b_2[] spans = editable.getSpans(selectionStart, end,
                        androidx.emoji2.text.b_2.class);
                // Each overlapping span of this type widens the range to its full extent, so none
                // is cut in half; with no such span the method returns false and deletes nothing.
                if (spans != null && spans.length > 0) {
                    for (androidx.emoji2.text.b_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The batch edit makes the deletion reach the connection as one grouped
                    // change.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getOaid() {
        return null;
    }

    @Override
    public String readNubiaOaid(Context context) {
        String string = null;
        if (context == null) {
            return null;
        }
        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                string = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }
            cursor.close();
        }
        return string;
    }

    @Override
    public int mimeToType(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/vobsub":
                    return 2;
                case "text/vtt":
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public void recycle(PooledItem holder) {
        // Hands the release straight to the pooled item.
        holder.release();
    }

    @Override
    public SubtitleParser createSubtitleDecoder(Format format) {
        String mimeType = format.sampleMimeType;
        List<byte[]> initializationData = format.initializationData;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/vtt":
                    return new TextFormatParser(10);
                case "text/x-ssa":
                    return new SsaSubtitleParser(initializationData);
                case "application/vobsub":
                    VobsubSubtitleParser decoder = new VobsubSubtitleParser();
                    decoder.buffer = new ParsableBuffer();
                    decoder.inflatedBuffer = new ParsableBuffer();
                    CueBuilder mpvSubtitle = new CueBuilder();
                    decoder.cueBuilder = mpvSubtitle;
                    // The vobsub header comes from the first initialization-data entry, so that
                    // list must not be empty for this type.
                    String headerStr = new String((byte[]) initializationData.get(0), StandardCharsets.UTF_8).trim();
                    // Splits on LF or CRLF, and the -1 limit keeps empty fields.
                    String[] headList = headerStr.split("\\r?\\n", -1);
                    for (String readLine : headList) {
                        if (readLine.startsWith("palette: ")) {
                            // Example: "palette: 000000, ffffff" becomes {0x000000, 0xffffff}; an
                            // empty or non-hex entry stays 0.
                            String[] subPalette = readLine.substring(9).split(",", -1);
                            mpvSubtitle.palette = new int[subPalette.length];
                            for (int i = 0; i < subPalette.length; i++) {
                                int[] palette = mpvSubtitle.palette;
                                String colorStr = subPalette[i].trim();
                                int color = 0;
                                try {
                                    color = Integer.parseInt(colorStr, 16);
                                } catch (RuntimeException e) {
                                    // unparsable entries stay 0
                                }
                                palette[i] = color;
                            }
                        } else if (readLine.startsWith("size: ")) {
                            // Example: "size: 720x480" sets width 720 and height 480 and marks the
                            // plane as present; a line that does not split into exactly two parts
                            // is skipped.
                            String[] wh = readLine.substring(6).trim().split("x", -1);
                            if (wh.length == 2) {
                                try {
                                    mpvSubtitle.planeWidth = Integer.parseInt(wh[0]);
                                    mpvSubtitle.planeHeight = Integer.parseInt(wh[1]);
                                    mpvSubtitle.hasPlane = true;
                                } catch (RuntimeException e) {
                                    // A non-numeric size is logged, and the parser is returned
                                    // without the plane being marked as present.
                                    Preconditions.logError("VobsubParser", "Parsing IDX failed", e);
                                }
                            }
                        }
                    }
                    return decoder;
                case "application/pgs":
                    return new androidx.work.impl.model.i_2(7);
                case "application/dvbsubs":
                    return new DvbSubtitleParser(initializationData);
                case "application/x-mp4-vtt":
                    return new Mp4VttParser(1);
                case "application/ttml+xml":
                    return new TtmlSubtitleParser();
                case "application/x-quicktime-tx3g":
                    return new Tx3gSubtitleParser(initializationData);
                case "application/x-subrip":
                    return new SubripSubtitleParser();
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public boolean supportsMimeType(Format format) {
        String str = format.sampleMimeType;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/vobsub") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public void onAttach(PooledItem holder) {
    }

    @Override
    public Boolean matchesValue(Object value) {
        return Boolean.valueOf((value instanceof String) || value == null);
    }

    @Override
    public void onDetached(SeekInfo payload) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public a0_2 m(ViewDataBinding dataBinding, int localFieldId, ReferenceQueue referenceQueue) {
        return (a0_2) new androidx.databinding.v_2(dataBinding, localFieldId, referenceQueue).b;
    }

    /**
     * Converts the first entry of a list into a WorkInfo; a null or empty list gives null, and any
     * later entries are ignored.
     */
    public Object toWorkInfo(Object obj) {
        List<androidx.work.impl.model.o_2> workSpecEntries = (List) obj;
        if (workSpecEntries == null || workSpecEntries.size() <= 0) {
            return null;
        }
        androidx.work.impl.model.o_2 workSpecEntry = workSpecEntries.get(0);
        WorkInfo.State state = workSpecEntry.b;
        List progressList = workSpecEntry.q;
        // The first progress entry is used, or Data.EMPTY when there is none.
        Data progress = !progressList.isEmpty() ? (Data) progressList.get(0) : Data.EMPTY;
        UUID workId = UUID.fromString(workSpecEntry.a);
        // The tags are copied into a new set, so changes to the returned set do not reach the
        // entry's collection.
        Set tags = new HashSet((Collection) workSpecEntry.p);
        Data outputData = workSpecEntry.c;
        int runAttemptCount = workSpecEntry.h;
        int periodCount = workSpecEntry.m;
        Constraints constraints = workSpecEntry.g;
        long initialDelay = workSpecEntry.d;
        long periodicIntervalDuration = workSpecEntry.e;
        WorkInfo.PeriodicityInfo periodicityInfo = null;
        // An interval of 0 marks one-time work, which gets no periodicity info.
        if (periodicIntervalDuration != 0) {
            long flexDuration = workSpecEntry.f_3;
            periodicityInfo = new WorkInfo.PeriodicityInfo(periodicIntervalDuration, flexDuration);
        }
        WorkInfo.State enqueued = WorkInfo.State.ENQUEUED;
        long nextScheduleMillis;
        // A next run time is computed only for enqueued work; every other state reports
        // Long.MAX_VALUE, meaning nothing is scheduled.
        if (state == enqueued) {
            // The first argument is true once an enqueued entry has had at least one run attempt,
            // so that retry timing is taken into account.
            nextScheduleMillis = PreconditionChecks.calculateNextRunTime(state == enqueued && runAttemptCount > 0, runAttemptCount, workSpecEntry.i, workSpecEntry.j, workSpecEntry.k, workSpecEntry.l, periodicIntervalDuration != 0, initialDelay, workSpecEntry.f_3, periodicIntervalDuration, workSpecEntry.n);
        } else {
            nextScheduleMillis = Long.MAX_VALUE;
        }
        int stopReason = workSpecEntry.o;
        return new WorkInfo(workId, state, tags, outputData, progress, runAttemptCount, periodCount, constraints, initialDelay, periodicityInfo, nextScheduleMillis, stopReason);
    }

    @Override
    public TrackSink createTrackOutput(int id, int type) {
        return new DiscardingTrackSink();
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams, razerdp.basepopup.c_2 helper) {
        // Only window layout params with a non-null helper are changed; anything else is left as
        // it is.
        if (!(layoutParams instanceof WindowManager.LayoutParams) || helper == null) {
            return;
        }
        WindowManager.LayoutParams windowlp = (WindowManager.LayoutParams) layoutParams;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 28 the display cutout mode is copied from the attributes of the window held by
        // the helper, when there is one.
        if (sdkInt >= 28 && helper.a.d != null) {
            LayoutParamsCompat.setCutoutMode(windowlp, helper.a.d.getWindow().getAttributes().layoutInDisplayCutoutMode);
        }
        // Fit-insets types exist from API 30; below it they are neither read nor changed.
        int originFitType = sdkInt >= 30 ? windowlp.getFitInsetsTypes() : 0;
        // When bit 8 of the helper's flags is set and the gravity is top (48) or bottom (80), the
        // params are passed on for further adjustment from API 28.
        if ((helper.i & 8) != 0) {
            razerdp.util.log.a_2.e("WindowManagerProxy", "applyHelper  >>>  覆盖状态栏");
            if (sdkInt >= 28) {
                int gravity = helper.b();
                if (gravity == 48 || gravity == 80) {
                    androidx.core.view.l_2.q(windowlp);
                }
            }
        }
        if (sdkInt >= 30) {
            // From API 30 the status and navigation bar types are removed from the fit-insets
            // types, while any other types that were already set are kept.
            windowlp.setFitInsetsTypes(originFitType & ~WindowInsets.Type.navigationBars() & ~WindowInsets.Type.statusBars());
        }
    }

    public synchronized void savePushToken(Context context, String pushToken) {
        // The store is created from the first context passed in and is then reused for every later
        // call.
        if (pushTokenStore == null) {
            pushTokenStore = new PreferenceStore(context);
        }
        // An empty or null token removes only the stored token; the stored key entry stays.
        if (TextUtils.isEmpty(pushToken)) {
            pushTokenStore.remove("key_push_token");
        } else {
            String sign = CryptoUtils.getAppSignature(context, context.getPackageName());
            // hex mask combined with the app signature and random bytes to derive the storage key
            byte[] masks = CryptoUtils.hexToBytes("YOUR_TOKEN_MASK_HEX");
            byte[] signatureMasks = CryptoUtils.hexToBytes(sign);
            byte[] encryptMasks = CryptoUtils.randomBytes(32);
            // The derived mask is combined byte by byte with the signature bytes only when both
            // have the same length; otherwise the next step receives null.
            byte[] encrypt1 = MathUtils.transform(-4, masks);
            byte[] encrypt2 = null;
            byte[] encrypt3 = null;
            String encryptedToken = null;
            if (encrypt1 != null) {
                int length = encrypt1.length;
                if (signatureMasks.length == length) {
                    encrypt2 = new byte[length];
                    for (int i = 0; i < length; i++) {
                        encrypt2[i] = (byte) (encrypt1[i] ^ signatureMasks[i]);
                    }
                } else {
                    encrypt2 = null;
                }
            }
            byte[] encrypt6 = MathUtils.transform(6, encrypt2);
            if (encrypt6 != null) {
                int length2 = encrypt6.length;
                // The result is then combined with 32 fresh random bytes, so each save produces a
                // new key, which is why the key is stored beside the token.
                if (encryptMasks.length == length2) {
                    encrypt3 = new byte[length2];
                    for (int i = 0; i < length2; i++) {
                        encrypt3[i] = (byte) (encrypt6[i] ^ encryptMasks[i]);
                    }
                }
            }
            String encryptStr = Base64.encodeToString(encrypt3, 0);
            // The key is written before encrypting and is used in its Base64 round-tripped form,
            // the same form loadPushToken reads back.
            boolean enc = pushTokenStore.putString("key_aes_gcm", encryptStr);
            try {
                encryptedToken = CryptoUtils.encrypt(pushToken, Base64.decode(encryptStr, 0));
            } catch (Exception e) {
                Log.e("AesGcmUtil", "encrypt error:" + e);
            }
            // The token is written only when both the key write succeeded and encryption produced
            // text.
            if (enc && !TextUtils.isEmpty(encryptedToken)) {
                pushTokenStore.putString("key_push_token", encryptedToken);
            }
        }
    }

    public synchronized String loadPushToken(Context context) {
        // Uses the same lazily created store as savePushToken.
        if (pushTokenStore == null) {
            pushTokenStore = new PreferenceStore(context);
        }
        String str = "";
        // A stored token without its key, or a token that will not decrypt to a non-empty value,
        // is removed, so later calls return "" straight away.
        if (pushTokenStore.preferences != null && pushTokenStore.preferences.contains("key_push_token")) {
            if (pushTokenStore.preferences != null && pushTokenStore.preferences.contains("key_aes_gcm")) {
                String storedToken = pushTokenStore.preferences != null ? pushTokenStore.preferences.getString("key_push_token", "") : "";
                String storedKey = pushTokenStore.preferences != null ? pushTokenStore.preferences.getString("key_aes_gcm", "") : "";
                String decrypted;
                try {
                    decrypted = CryptoUtils.decrypt(storedToken, Base64.decode(storedKey, 0));
                } catch (Exception e) {
                    Log.e("AesGcmUtil", "encrypt error:" + e);
                    decrypted = null;
                }
                if (!TextUtils.isEmpty(decrypted)) {
                    return decrypted;
                }
                // Both entries are removed after a failed or empty decryption, the key here and
                // the token just below.
                pushTokenStore.remove("key_aes_gcm");
            }
            pushTokenStore.remove("key_push_token");
        }
        // "" is returned when no token is stored.
        return str;
    }
}
