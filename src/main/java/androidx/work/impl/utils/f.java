/*
 * Bundles many small background jobs into one Runnable: a constructor records a numeric kind plus
 * up to two untyped slots, target and payload, and run() switches on kind, casts the slots and
 * hands them to a private handler or an inline call. The jobs include queuing statistics records
 * with count-based or delayed flushing, a report upload, crash and ANR trace handling,
 * push-service wake-ups and command callbacks, binder-based identifier lookups that wake a waiting
 * thread, file-locked draining and upload of cached tiny data, and releasing latches, conditions
 * and continuations. An instance holds nothing beyond its three fields, so whoever builds it must
 * put objects of the types the chosen kind expects into the matching slots; a mismatch surfaces as
 * a ClassCastException only when run() executes.
 */
package androidx.work.impl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.room.a0_2;
import androidx.work.impl.model.w_2;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ai_2;
import com.tencent.bugly.proguard.al_2;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.b1_2;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.d0_2;
import com.xiaomi.push.gk_2;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.x1_2;
import com.xiaomi.push.service.z1_2;

import app.holder.BaseTask;
import app.holder.BoundedPool;
import pushcore.ByteUtils;
import pushcore.EventCache;
import pushcore.OaidConnection;
import pushcore.OaidResult;
import app.holder.OaidServiceProvider;
import pushcore.PerfCache;
import app.holder.PowerStats;
import app.holder.ProtoMessage;
import app.holder.PushAppUtils;
import app.holder.PushStatsUtils;
import pushcore.StatsDispatcher;
import app.holder.TaggedHolder;
import pushcore.UploadFlags;
import pushcore.UploadTimeStore;
import app.holder.ZlibDecompressor;

import app.async.ExecutorDispatchListener;
import app.async.PendingResult;
import taskutil.RecordKeys;
import app.push.PushUtils;
import sdkcore.DebugLog;
import sdkcore.ResultCallback;
import sdkcore.StateHolder;

import statrecord.EventRecord;
import statrecord.PerfRecord;
import statrecord.StatRecord;
import statupload.FlushTask;
import statupload.StatsBatch;
import sdkstate.ActionState;
import securityreport.ReportHolder;
import metrics.MetricSource;
import pushclient.PushClient;
import pushclient.PushClientHolder;
import consumer.ValueConsumer;
import pushmessage.PushCommand;
import events.EventDispatcher;
import events.PendingEvent;
import waiting.CountDownSignal;
import waiting.WaitPair;
import waiting.Waiter;
import sdkconfig.AppConfig;
import sdkconfig.TaskRunnable;
import fontload.TypefaceTask;
import fontcallback.TypefaceListener;
import pushlog.Logger2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.k0_2;

public final class f implements Runnable {
    /**
     * Chooses the job run() performs; a value matched by no case, including negatives and anything
     * above 28, falls through to runOnComplete.
     */
    public final int kind;
    /**
     * Untyped slot whose expected type depends on kind; it is cast when run() executes, never
     * checked when the instance is built.
     */
    public Object target;
    public Object payload;

    public f(int kind) {
        this.kind = kind;
    }

    public f(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Assigns payload before target, the reverse argument order of the three-argument constructor;
     * flag is neither stored nor read.
     */
    public f(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Always kind 23; payload is a fresh w_2 built with 6, on which runPostPendingPost calls e()
     * and throws if it returns null.
     */
    public f(EventDispatcher dispatcher) {
        this.kind = 23;
        this.target = dispatcher;
        this.payload = new w_2(6);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Under the lock held in target's field c, payload is passed through d.o and the
                // result replaces field a and is sent to e.i only when it changed: null to
                // non-null, or non-null to anything unequal, including null. Two nulls leave
                // everything untouched.
                synchronized (((g_2) this.target).c) {
                    Object mapped = ((g_2) this.target).d.o(this.payload);
                    Object current = ((g_2) this.target).a;
                    if (current == null && mapped != null) {
                        ((g_2) this.target).a = mapped;
                        ((g_2) this.target).e.i(mapped);
                    } else if (current != null && !current.equals(mapped)) {
                        ((g_2) this.target).a = mapped;
                        ((g_2) this.target).e.i(mapped);
                    }
                }
                return;
            case 1:
                // The finally block makes payload's a() run under its lock e even when the wrapped
                // Runnable throws; the exception still propagates afterwards.
                try {
                    ((Runnable) this.target).run();
                } finally {
                    synchronized (((a0_2) this.payload).e) {
                        ((a0_2) this.payload).a();
                    }
                }
                return;
            case 2:
                this.runAddEventRecord();
                return;
            case 3:
                this.runAddPerfRecord();
                return;
            case 4:
                this.runReportData();
                return;
            case 5:
                this.runThenRelease();
                return;
            case 6:
                this.registerCrashReceiver();
                return;
            case 7:
                this.handleAnrTrace();
                return;
            case 8:
                // Here the Context sits in payload and the strategy in target, so the slots must
                // be filled accordingly.
                com.tencent.bugly.proguard.s_2.b((Context) this.payload, (BuglyStrategy) this.target);
                return;
            case 9:
                this.runCheckPushPackages();
                return;
            case 10:
                this.runWriteMessage();
                return;
            case 11:
                this.sendTinyDataLocked();
                return;
            case 12:
                this.runReportEmptyState();
                return;
            case 13:
                this.runOnRenderThread();
                return;
            case 14:
                ((BoundedPool) this.target).release((BaseTask) this.payload);
                return;
            case 15:
                this.storeBinderAndNotify();
                return;
            case 16:
                this.bindAndNotify();
                return;
            case 17:
                this.runHandleAlarm();
                return;
            case 18:
                this.extractTinyData();
                return;
            case 19:
                this.runPersistKey();
                return;
            case 20:
                this.notifyTypefaceLoaded();
                return;
            case 21:
                ((ValueConsumer) this.target).accept(this.payload);
                return;
            case 22:
                this.runUpdateNetwork();
                return;
            case 23:
                this.runPostPendingPost();
                return;
            case 24:
                this.runParseAndDispatch();
                return;
            case 25:
                this.releaseWaiter();
                return;
            case 26:
                this.runAndReleaseWaiter();
                return;
            case 27:
                this.runStartedContinuation();
                return;
            case 28:
                this.runSelectCallback();
                return;
            default:
                // Reached for every kind not listed above.
                this.runOnComplete();
        }
    }

    private final void runAddEventRecord() {
        StatsBatch batch = (StatsBatch) this.target;
        Context context = batch.context;
        StatRecord record = (EventRecord) this.payload;
        EventCache cache = batch.eventCache;
        // Without an event cache the record is dropped and no flush is scheduled.
        if (cache != null) {
            if (cache.map != null) {
                // Records are grouped in lists keyed by their type as text, e.g. type 3 lands
                // under key "3"; a missing list is created and the list is put back each time.
                String key = String.valueOf(record.type);
                ArrayList list = (ArrayList) cache.map.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }

                list.add(record);
                cache.map.put(key, list);
            }

            // Once eventCount() reports 10 or more the batch flushes immediately and code 100888
            // is recorded; below that a FlushTask built with 0 is posted after StatsBatch.DELAY,
            // so each addition below the threshold schedules another delayed flush.
            if (batch.eventCount() >= 10) {
                batch.flushEvents();
                StatsDispatcher.getInstance(context).recordCode("100888");
            } else {
                FlushTask task = new FlushTask(batch, 0);
                int delay = StatsBatch.DELAY;
                StatsDispatcher.getInstance(context).postDelayed(task, delay);
            }
        }
    }

    private final void runAddPerfRecord() {
        StatsBatch batch = (StatsBatch) this.target;
        Context context = batch.context;
        PerfRecord record = (PerfRecord) this.payload;
        PerfCache cache = batch.perfCache;
        if (cache != null) {
            if (cache.map != null) {
                // The outer key joins type and name, e.g. type 2 named load gives "2#load"; inside
                // it records are keyed by RecordKeys.keyOf.
                String key = String.valueOf(record.type) + "#" + record.name;
                String recordKey = RecordKeys.keyOf(record);
                HashMap map = (HashMap) cache.map.get(key);
                if (map == null) {
                    map = new HashMap<>();
                }

                // merge with an already queued record of the same key
                PerfRecord previous = (PerfRecord) map.get(recordKey);
                // Counts and times add up, e.g. a queued record with count 3 and a new one with
                // count 2 leave one entry with count 5 and the summed total time.
                if (previous != null) {
                    record.count += previous.count;
                    record.totalTime += previous.totalTime;
                }

                map.put(recordKey, record);
                cache.map.put(key, map);
            }

            // Same threshold rule as events, using perfCount(), FlushTask with 1 and code 100889.
            if (batch.perfCount() >= 10) {
                batch.flushPerf();
                StatsDispatcher.getInstance(context).recordCode("100889");
            } else {
                FlushTask task = new FlushTask(batch, 1);
                int delay = StatsBatch.DELAY;
                StatsDispatcher.getInstance(context).postDelayed(task, delay);
            }
        }
    }

    private final void runReportData() {
        try {
            // The reply goes into the static ReportHolder.lastResult, so a later run overwrites
            // the previous outcome.
            ReportHolder.lastResult = ((DataReportService) ((ReportHolder) this.target).service).reportData((DataReportRequest) this.payload);
        } catch (Throwable error) {
            // Any Throwable becomes a result with success false whose resultCode holds the fixed
            // prefix followed by the full stack trace.
            DataReportResult result = new DataReportResult();
            ReportHolder.lastResult = result;
            result.success = false;
            StringWriter writer = new StringWriter();
            error.printStackTrace(new PrintWriter(writer));
            result.resultCode = "static data rpc upload error, " + writer.toString();
            StringWriter traceWriter = new StringWriter();
            error.printStackTrace(new PrintWriter(traceWriter));
            traceWriter.toString();
        }
    }

    /**
     * Runs payload first, then calls ai_2.b while holding the monitor from ai_2.a; if payload
     * throws, that second step does not happen.
     */
    private final void runThenRelease() {
        ((Runnable) this.payload).run();
        synchronized (ai_2.a((ai_2) this.target)) {
            ai_2.b((ai_2) this.target);
        }
    }

    private final void registerCrashReceiver() {
        try {
            al_2.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
            // Registration happens under payload's monitor; the permission argument restricts
            // delivery to senders holding that permission, and any failure is printed and
            // swallowed.
            synchronized (this.payload) {
                aq.b((aq) this.target).registerReceiver(aq.b(), aq.a((aq) this.target), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    private final void handleAnrTrace() {
        ay handler = ((b1_2) this.target).b;
        String tracePath = (String) this.payload;
        // Nothing is done unless handler.a(true) returns true.
        if (handler.a(true)) {
            try {
                al_2.c("read trace first dump for create time!");
                TraceFileHelper.a_2 dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                long dumpTime;
                // The time comes from the first dump in the trace file; -1 marks that it could not
                // be read.
                if (dumpInfo != null) {
                    dumpTime = dumpInfo.c;
                } else {
                    dumpTime = -1L;
                }

                // Falls back to the current clock so the trace is still handled with a usable
                // time.
                if (dumpTime == -1L) {
                    al_2.d("trace dump fail could not get time!");
                    dumpTime = System.currentTimeMillis();
                }

                // The trace is passed on only when handler.a reports false for that time.
                if (!handler.a(dumpTime)) {
                    handler.a(dumpTime, tracePath);
                }
            } catch (Throwable error) {
                // Every Throwable is caught, printed unless al_2.a handles it, and logged by class
                // name.
                if (!al_2.a(error)) {
                    error.printStackTrace();
                }
                al_2.e("handle anr error %s", error.getClass().toString());
            }
        }
    }

    private final void runCheckPushPackages() {
        Context context = (Context) this.target;

        try {
            // Each non-empty name is looked up with flag 4 (GET_SERVICES) and its push service
            // woken; the try wraps the whole loop, so the first failure, such as a name that is
            // not installed, skips all remaining names.
            for (String packageName : (String[]) this.payload) {
                if (!TextUtils.isEmpty(packageName)) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 4);
                    if (packageInfo != null) {
                        MiPushClient.awakePushServiceByPackageInfo(context, packageInfo);
                    }
                }
            }
        } catch (Throwable error) {
            Logger2.logException(error);
        }
    }

    private final void runWriteMessage() {
        d0_2 client = (d0_2) this.target;
        // Passes the client's fields f and a together with the payload string.
        com.xiaomi.mipush.sdk.a_2.a(client.f, client.a, (String) this.payload);
    }

    private final void sendTinyDataLocked() {
        // Two locks serialize the work: the static z1_2.c monitor between threads, and an
        // exclusive FileLock on tiny_data.lock, which extractTinyData also takes around its
        // rename, so that rename and z1_2.p do not run at the same time.
        synchronized (z1_2.c) {
            FileLock lock = null;
            RandomAccessFile lockAccess = null;
            try {
                File lockFile = new File(((Context) this.payload).getFilesDir(), "tiny_data.lock");
                ZlibDecompressor.prepareFile(lockFile);
                lockAccess = new RandomAccessFile(lockFile, "rw");
                lock = lockAccess.getChannel().lock();
                z1_2.p((Context) this.payload, (gk_2) this.target);
            } catch (Exception error) {
                Logger2.logException(error);
            } finally {
                // Release is tried only for a lock that was obtained and is still valid; the file
                // is closed in every case.
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException error) {
                        Logger2.logException(error);
                    }
                }

                ZlibDecompressor.closeQuietly(lockAccess);
            }
        }
    }

    private final void storeBinderAndNotify() {
        try {
            ((OaidServiceProvider) ((OaidConnection) this.target).provider).result = ZlibDecompressor.asInterface((IBinder) this.payload);
            ZlibDecompressor.unlinkBinder((IBinder) this.payload);
        } catch (Exception ignored) {
            // the waiting caller is released below either way
        } finally {
            OaidServiceProvider provider = (OaidServiceProvider) ((OaidConnection) this.target).provider;
            OaidConnection connection = (OaidConnection) provider.connection;

            try {
                // Unbind failures, such as a connection that is no longer bound, are ignored so
                // the notify still happens.
                provider.context.unbindService(connection);
            } catch (Exception ignored) {
            }

            ((OaidServiceProvider) ((OaidConnection) this.target).provider).state = 2;
            synchronized (((OaidServiceProvider) ((OaidConnection) this.target).provider).lock) {
                try {
                    ((OaidServiceProvider) ((OaidConnection) this.target).provider).lock.notifyAll();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private final void bindAndNotify() {
        try {
            // The identifier is requested from the binder with this app's package name and
            // signature hash.
            String packageName = ((OaidServiceProvider) ((OaidConnection) this.target).provider).context.getPackageName();
            String signature = OaidServiceProvider.getSignatureHash((OaidServiceProvider) ((OaidConnection) this.target).provider);
            OaidResult result = new OaidResult(0);
            result.oaid = null;
            // The provider's result is assigned only after this call returns, so an exception
            // leaves its earlier value in place; the finishing steps match storeBinderAndNotify.
            result.oaid = PushAppUtils.getOuidFromBinder((IBinder) this.payload, packageName, signature);
            ((OaidServiceProvider) ((OaidConnection) this.target).provider).result = result;
        } catch (Exception ignored) {
            // the waiting caller is released below either way
        } finally {
            OaidServiceProvider provider = (OaidServiceProvider) ((OaidConnection) this.target).provider;
            OaidConnection connection = (OaidConnection) provider.connection;

            try {
                provider.context.unbindService(connection);
            } catch (Exception ignored) {
            }

            ((OaidServiceProvider) ((OaidConnection) this.target).provider).state = 2;
            synchronized (((OaidServiceProvider) ((OaidConnection) this.target).provider).lock) {
                try {
                    ((OaidServiceProvider) ((OaidConnection) this.target).provider).lock.notifyAll();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private final void runReportEmptyState() {
        ActionState state = ((StateHolder) this.target).action;
        // Nothing happens when there is no action state or it has been cancelled.
        if (state != null) {
            if (state.cancelled) {
                return;
            }

            PushUtils.logWithTag(state, "biz", "ErrActNotCreated", "");
            // Only in debug mode is the state marked errorReported and a message handed to the
            // callback in payload; the log line above is written either way.
            if (AppConfig.getInstance().debugMode) {
                state.errorReported = true;
                String message = com.google.android.material.sidesheet.a_2.a();
                ((ResultCallback) this.payload).onResult(message);
            }
        }
    }

    private final void runOnRenderThread() {
        ConditionVariable condition = (ConditionVariable) this.target;

        // Opening the condition in finally releases a thread blocked in condition.block() even
        // when the task throws.
        try {
            ((TaskRunnable) this.payload).run();
        } finally {
            condition.open();
        }
    }

    private final void releaseWaiter() {
        synchronized (((WaitPair) this.target).lock) {
            CountDownSignal signal = ((WaitPair) this.target).signal;
            // Entering and leaving the waiter's monitor makes this thread wait until any thread
            // inside a block synchronized on it has left, before the latch is counted down under
            // the pair's lock.
            synchronized (((Waiter) this.payload).monitor) {
            }
            signal.latch.countDown();
        }
    }

    private final void runAndReleaseWaiter() {
        synchronized (((WaitPair) this.target).lock) {
            CountDownSignal signal = ((WaitPair) this.target).signal;
            ((Waiter) this.payload).execute();
            // Counting down after execute() returns means a thread awaiting the latch sees
            // everything execute() did; if execute() throws, no count-down happens.
            signal.latch.countDown();
        }
    }

    private final void runHandleAlarm() {
        try {
            Object source = this.payload;
            // Payload is cast to MetricSource first, so a non-null payload of another type throws,
            // the catch logs it and no timestamp is written.
            if (source != null) {
                ((MetricSource) source).collect();
            }

            Logger2.logInfo("begin read and send perf / event");
            Object cache = this.payload;
            // The key written depends on payload's class: an EventCache stamps
            // event_last_upload_time, a PerfCache stamps perf_last_upload_time, anything else
            // stamps nothing.
            if (cache instanceof EventCache) {
                UploadTimeStore.getInstance((Context) this.target).putLong("event_last_upload_time", System.currentTimeMillis());
            } else if (cache instanceof PerfCache) {
                UploadTimeStore.getInstance((Context) this.target).putLong("perf_last_upload_time", System.currentTimeMillis());
            }
        } catch (Exception error) {
            Logger2.logException(error);
        }
    }

    private final void notifyTypefaceLoaded() {
        TypefaceTask task = (TypefaceTask) this.payload;
        Typeface typeface = (Typeface) this.target;
        // The typeface is in target and the task in payload; a task without a callback is ignored.
        TypefaceListener listener = (TypefaceListener) task.callback;
        if (listener != null) {
            listener.onTypefaceLoaded(typeface);
        }
    }

    private final void runPostPendingPost() {
        // Takes a pending event from the object built by the kind-23 constructor; null is reported
        // as IllegalStateException rather than delivered.
        PendingEvent pendingPost = ((w_2) this.payload).e();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }

        ((EventDispatcher) this.target).deliver(pendingPost);
    }

    private final void runParseAndDispatch() {
        PushCommand message = (PushCommand) this.payload;
        PushClient client = PushClientHolder.instance;
        String error;
        // A null message or a missing PushClientHolder.instance is logged and dropped; with a
        // client but no callback only that fact is logged.
        if (message == null) {
            error = "message is null , please check param of parseCommandMessage(2)";
        } else {
            if (client != null) {
                ICallBackResultService callback = client.pushCallback;
                if (callback == null) {
                    DebugLog.log("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                    return;
                }

                // The command code picks the callback; codes not listed here are ignored without
                // logging.
                switch (message.command) {
                    case 12287:
                        callback.onError(message.responseCode, message.content, message.packageName, message.miniPackageName);
                        return;
                    case 12289: {
                        int responseCode = message.responseCode;
                        // The register id is kept only for response code 0 and is stored before
                        // onRegister runs, so it is already set when the callback fires.
                        if (responseCode == 0) {
                            client.registerId = message.content;
                        }
                        callback.onRegister(responseCode, message.content, message.packageName, message.miniPackageName);
                        return;
                    }
                    case 12290:
                        callback.onUnRegister(message.responseCode, message.packageName, message.miniPackageName);
                        return;
                    case 12298:
                        callback.onSetPushTime(message.responseCode, message.content);
                        return;
                    case 12306:
                        callback.onGetPushStatus(message.responseCode, com.bumptech.glide.c_2.r(message.content));
                        return;
                    case 12309:
                        callback.onGetNotificationStatus(message.responseCode, com.bumptech.glide.c_2.r(message.content));
                        return;
                    case 12316:
                    // Both codes report a switch-setting result through the separate notification
                    // callback, which may be absent.
                    case 12317: {
                        ISetAppNotificationCallBackService setCallback = client.setNotificationCallback;
                        if (setCallback != null) {
                            setCallback.onSetAppNotificationSwitch(message.responseCode);
                        }
                        return;
                    }
                    case 12318: {
                        // Content that does not parse as an integer, including null, reports
                        // status 0.
                        int status = 0;
                        try {
                            status = Integer.parseInt(message.content);
                        } catch (Exception ignored) {
                        }
                        IGetAppNotificationCallBackService getCallback = client.getNotificationCallback;
                        if (getCallback != null) {
                            getCallback.onGetAppNotificationSwitch(message.responseCode, status);
                        }
                        return;
                    }
                    default:
                        return;
                }
            }

            error = "pushService is null , please check param of parseCommandMessage(2)";
        }

        DebugLog.log(error);
    }

    private final void runStartedContinuation() {
        ((CancellableContinuationImpl) this.target).E((k0_2) this.payload);
    }

    private final void runSelectCallback() {
        ((kotlinx.coroutines.selects.e_2) ((kotlinx.coroutines.selects.f) this.payload)).i((kotlinx.coroutines.selects.a_2) this.target, kotlin.p_2.a);
    }

    private final void runOnComplete() {
        // Completion with payload happens under the listener's lock, so it cannot interleave with
        // other code synchronized on that lock.
        synchronized (((ExecutorDispatchListener) this.target).lock) {
            ((ExecutorDispatchListener) this.target).completer.complete((PendingResult) this.payload);
        }
    }

    private final void runUpdateNetwork() {
        NetworkStatusReceiver.a((NetworkStatusReceiver) this.target, (Context) this.payload);
    }

    private final void extractTinyData() {
        XMPushService service = (XMPushService) this.payload;
        x1_2 job = (x1_2) this.target;
        // While this process-wide flag is set, a second call only logs and returns. It is cleared
        // whenever the run ends, including the early returns.
        if (!ProtoMessage.initialized) {
            ProtoMessage.initialized = true;
            // A missing data file ends the run early, after the flag is cleared.
            File dataFile = new File(service.getFilesDir(), "tiny_data.data");
            if (!dataFile.exists()) {
                Logger2.logWarning("TinyData no ready file to get data.");
                ProtoMessage.initialized = false;
                return;
            }

            File tempDir = new File(service.getFilesDir() + "/tdReadTemp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // The key is read once and used to decrypt every record.
            byte[] key = z1_2.n(service);

            // move the data file aside while holding the shared file lock
            FileLock lock = null;
            RandomAccessFile lockAccess = null;
            try {
                File lockFile = new File(service.getFilesDir(), "tiny_data.lock");
                ZlibDecompressor.prepareFile(lockFile);
                lockAccess = new RandomAccessFile(lockFile, "rw");
                lock = lockAccess.getChannel().lock();
                // The rename result is not checked here; the existence test below decides whether
                // reading goes ahead.
                dataFile.renameTo(new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data"));
            } catch (Exception error) {
                Logger2.logException(error);
            } finally {
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException error) {
                        Logger2.logException(error);
                    }
                }

                ZlibDecompressor.closeQuietly(lockAccess);
            }

            // This test also covers a failed rename or lock; a file left in the temp folder by an
            // earlier run is read too.
            File readFile = new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data");
            if (!readFile.exists()) {
                Logger2.logWarning("TinyData no ready file to get data.");
                ProtoMessage.initialized = false;
                return;
            }

            ArrayList list = new ArrayList<>();
            // Each record is a 4-byte length followed by that many encrypted bytes.
            byte[] lengthBuffer = new byte[4];
            BufferedInputStream stream = null;
            try {
                stream = new BufferedInputStream(new FileInputStream(readFile));
                int itemCount = 0;
                int totalSize = 0;

                // records are a 4-byte length followed by an encrypted item
                while (true) {
                    int read = stream.read(lengthBuffer);
                    // -1 marks a clean end; any other count below 4 stops reading, but items
                    // gathered so far are still uploaded below.
                    if (read == -1) {
                        break;
                    }

                    if (read != 4) {
                        Logger2.logError("TinyData read from cache file failed cause lengthBuffer error. size:" + read);
                        break;
                    }

                    int length = ByteUtils.bytesToInt(lengthBuffer);
                    // Lengths outside 1 to 30720 stop the loop, which also caps each buffer at
                    // 30720 bytes.
                    if (length < 1 || length > 30720) {
                        Logger2.logError("TinyData read from cache file failed cause lengthBuffer < 1 || too big. length:" + length);
                        break;
                    }

                    byte[] buffer = new byte[length];
                    int bufferRead = stream.read(buffer);
                    if (bufferRead != length) {
                        Logger2.logError("TinyData read from cache file failed cause buffer size not equal length. size:" + bufferRead + "__length:" + length);
                        break;
                    }

                    // A record that fails to decrypt is skipped and reading goes on with the next
                    // length prefix, since its bytes were already consumed.
                    byte[] decrypted = PushAppUtils.aesDecrypt(key, buffer);
                    if (decrypted == null || decrypted.length == 0) {
                        Logger2.logError("TinyData read from cache file failed cause decrypt fail");
                        continue;
                    }

                    gk_2 item = new gk_2();
                    PowerStats.decodeMessage(item, decrypted);
                    // The decrypted size is stored under item_size in the item's j map, which is
                    // created when absent.
                    String itemSize = String.valueOf(decrypted.length);
                    if (item.j == null) {
                        item.j = new HashMap<>();
                    }

                    item.j.put("item_size", itemSize);
                    list.add(item);
                    itemCount++;
                    totalSize += decrypted.length;
                    // Uploads in batches of 8 items or 30720 decrypted bytes, whichever comes
                    // first, e.g. five items of 7000 bytes trigger at the fifth (35000), after
                    // which both counters reset.
                    if (itemCount >= 8 || totalSize >= 30720) {
                        PushStatsUtils.uploadTinyData(service, job, list);
                        list.clear();
                        itemCount = 0;
                        totalSize = 0;
                    }
                }

                // Sends whatever is left, which may be an empty list.
                PushStatsUtils.uploadTinyData(service, job, list);
                // The temp file is deleted only when the whole loop finished without an exception.
                if (readFile.exists() && !readFile.delete()) {
                    Logger2.logWarning("TinyData delete reading temp file failed");
                }
            } catch (Exception error) {
                Logger2.logException(error);
            } finally {
                ZlibDecompressor.closeQuietly(stream);
            }

            // These closing steps run even after a read failure, since the catch only logs; the
            // stored timestamp is in seconds, and mode 4 is MODE_MULTI_PROCESS.
            UploadFlags.uploading = false;
            SharedPreferences.Editor editor = service.getSharedPreferences("mipush_extra", 4).edit();
            editor.putLong("last_tiny_data_upload_timestamp", System.currentTimeMillis() / 1000L);
            editor.commit();
            ProtoMessage.initialized = false;
        } else {
            // Reached while the flag is still set by a run that has not finished.
            Logger2.logWarning("TinyData extractTinyData is running");
        }
    }

    private final void runPersistKey() {
        // The Context is target's primary field; mode 4 is MODE_MULTI_PROCESS.
        SharedPreferences.Editor editor = ((Context) ((TaggedHolder) this.target).primary).getSharedPreferences("mipush", 4).edit();
        editor.putString("td_key", (String) this.payload);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }
}
