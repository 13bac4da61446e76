/*
 * Static helpers for push message handling, event logging, Kotlin reflection descriptors and view
 * properties. handleIntent turns a push Intent into message objects: each parser in
 * PushService.INSTANCE.parsers may build one, and each result is then offered to every processor
 * in PushService.INSTANCE.processors, either posted to the main handler or run on a background
 * executor. The logging helpers pass text to a BizContext's serviceLookup and do nothing when the
 * context is null. reportEvent and reportWithContext lock PushUtils.class, so they never run at
 * the same time. The view helpers keep static caches that every instance shares: one remembers
 * whether transition alpha is available, the other holds the reflected View flags field, which is
 * looked up only once.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.work.impl.utils.f;

import annotations.AnnotationSets;

import biz.BizContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.c_2;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.wyjson.router.core.a_2;

import descriptors.SourceHolder;
import descriptors.TypeParam;
import descriptors.VisibilityKind;
import descriptors.VisibilityUtils;

import functions.FunctionClass;
import functions.InvokeDescriptor;

import impl.ReceiverParam;
import impl.ValueParam;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.collections.l_2;
import kotlin.collections.n_2;
import kotlin.collections.p_2;
import kotlin.collections.v_2;
import kotlin.collections.w_2;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import util.CommonUtils2;

import mode.CommandMessage;

import names.NameId;

import org.json.JSONException;
import org.json.JSONObject;

import parser.MessageParser;

import processor.DataMessageTask;
import processor.MessageProcessor;

import pushcore.PushService;

import rendering.RendererOptions;

import stats.ServiceLookup;

import text.StringUtils;

import threads.ThreadUtils;

import app.toast.Toaster;

import transition.HomeIdolBinding;

import types.SimpleTypeRef;

import visibility.DescriptorVisibility;
import visibility.IdolPagItem;

public abstract class PushUtils {

    public static final int DEFAULT_TYPE = 0;
    public static Boolean cachedFlag;

    /**
     * Marks the given bundle with "recreate" = true; a null bundle throws NullPointerException.
     */
    public PushUtils(Bundle bundle) {
        bundle.putBoolean("recreate", true);
    }

    // Reads a system property through reflection; returns "" on any failure.
    public static String getSystemProperty(String key) {
        String value = "";
        String CLASS = "android.os.SystemProperties";
        try {
            Class<?> c = Class.forName(CLASS);
            // For a static method, Method.invoke ignores its receiver, so passing the Class object
            // works. The trailing "" is the default that get returns when the property is unset.
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, ""));
        } catch (Exception exception) {
        }
        return value;
    }

    /**
     * Checks context, intent, callback and push support in that order, logs the first one that
     * fails and returns without calling any parser or processor. The intent's "type" extra then
     * decides which branch each parser takes. Messages are collected into a list first and
     * dispatched only after all parsers have run.
     */
    public static void handleIntent(Context ctx, Intent intent, IDataMessageCallBackService callback) {
        if (ctx == null) {
            CommonUtils2.logError("context is null , please check param of parseIntent()");
            return;
        }
        if (intent == null) {
            CommonUtils2.logError("intent is null , please check param of parseIntent()");
            return;
        }
        if (callback == null) {
            CommonUtils2.logError("callback is null , please check param of parseIntent()");
            return;
        }
        if (!PushService.INSTANCE.isSupportPush(ctx)) {
            CommonUtils2.logError("push is null ,please check system has push");
            return;
        }
        // Fallback type. If "type" is missing or not numeric, parseInt throws, the error is logged
        // and i stays 4096, which matches neither branch below, so nothing is built or dispatched.
        int i = 4096;
        try {
            i = Integer.parseInt(a_2.h(intent.getStringExtra("type")));
        } catch (Exception ex) {
            CommonUtils2.logError("MessageParser--getMessageByIntent--Exception:" + ex.getMessage());
        }
        CommonUtils2.logDebug("MessageParser--getMessageByIntent--type:" + i);
        ArrayList arrayList = new ArrayList();
        // Every registered parser is consulted. Two parsers with non-zero types each build their
        // own DataMessage from the same intent, so one intent can yield several messages.
        Iterator it0 = PushService.INSTANCE.parsers.iterator();
        while (it0.hasNext()) {
            MessageParser parser = (MessageParser) it0.next();
            BaseMode message = null;
            if (parser != null) {
                // Java matches switch cases by value, not by order. Parser type 0 takes the
                // command branch and any other type takes the data branch, even though default is
                // written first.
                switch (parser.type) {

                    default:
                        if (4103 == i || 4098 == i || 4108 == i) {
                            DataMessage data = null;
                            try {
                                data = new DataMessage();
                                data.setMessageID(a_2.h(intent.getStringExtra("messageID")));
                                data.setTaskID(a_2.h(intent.getStringExtra("taskID")));
                                data.setGlobalId(a_2.h(intent.getStringExtra("globalID")));
                                data.setAppPackage(a_2.h(intent.getStringExtra("appPackage")));
                                data.setTitle(a_2.h(intent.getStringExtra("title")));
                                data.setContent(a_2.h(intent.getStringExtra("content")));
                                data.setDescription(a_2.h(intent.getStringExtra("description")));
                                String notifyIDStr = a_2.h(intent.getStringExtra("notifyID"));
                                // An empty notifyID becomes 0. A non-numeric one throws, which
                                // discards the whole DataMessage in the catch below.
                                data.setNotifyID(TextUtils.isEmpty(notifyIDStr) ? 0 : Integer.parseInt(notifyIDStr));
                                data.setMiniProgramPkg(a_2.h(intent.getStringExtra("miniProgramPkg")));
                                data.setMessageType(i);
                                data.setEventId(a_2.h(intent.getStringExtra("eventId")));
                                data.setStatisticsExtra(a_2.h(intent.getStringExtra("statistics_extra")));
                                String dataExtra = a_2.h(intent.getStringExtra("data_extra"));
                                data.setDataExtra(dataExtra);
                                String msg_command = "";
                                if (!TextUtils.isEmpty(dataExtra)) {
                                    try {
                                        // msg_command comes from the JSON in data_extra. Invalid
                                        // JSON is only logged and leaves "", which maps to 0. A
                                        // non-numeric msg_command makes parseInt throw and
                                        // discards the message.
                                        msg_command = new JSONObject(dataExtra).optString("msg_command");
                                    } catch (JSONException e) {
                                        CommonUtils2.logDebug(e.getMessage());
                                    }
                                }
                                data.setMsgCommand(TextUtils.isEmpty(msg_command) ? 0 : Integer.parseInt(msg_command));
                                data.setBalanceTime(a_2.h(intent.getStringExtra("balanceTime")));
                                data.setStartDate(a_2.h(intent.getStringExtra("startDate")));
                                data.setEndDate(a_2.h(intent.getStringExtra("endDate")));
                                data.setTimeRanges(a_2.h(intent.getStringExtra("timeRanges")));
                                data.setRule(a_2.h(intent.getStringExtra("rule")));
                                data.setForcedDelivery(a_2.h(intent.getStringExtra("forcedDelivery")));
                                data.setDistinctContent(a_2.h(intent.getStringExtra("distinctBycontent")));
                                data.setAppId(a_2.h(intent.getStringExtra("appID")));
                                // message is assigned only after every field parsed, so a failure
                                // anywhere leaves it null.
                                message = data;
                            } catch (Exception e) {
                                CommonUtils2.logDebug("OnHandleIntent--" + e.getMessage());
                                data = null;
                            }
                            // The statistic is reported for each matching type, with null data
                            // when building failed.
                            Toaster.reportMessageStat(ctx, "push_transmit", data);
                        }
                        if (message != null) {
                            arrayList.add(message);
                            break;
                        }
                        break;
                    case 0:
                        if (4105 == i) {
                            CommandMessage message2 = null;
                            try {
                                message2 = new CommandMessage();
                                // Preset to -2 so it keeps that value if "command" or "code" fails
                                // to parse. For example, a missing "code" extra throws in parseInt
                                // and leaves responseCode at -2 with command already set.
                                message2.responseCode = -2;
                                message2.command = Integer.parseInt(a_2.h(intent.getStringExtra("command")));
                                message2.responseCode = Integer.parseInt(a_2.h(intent.getStringExtra("code")));
                                message2.content = a_2.h(intent.getStringExtra("content"));
                                String AppKey = a_2.h(intent.getStringExtra("appKey"));
                                String AppSecret = a_2.h(intent.getStringExtra("appSecret"));
                                message2.appPackage = a_2.h(intent.getStringExtra("appPackage"));
                            } catch (Exception e) {
                                CommonUtils2.logDebug("OnHandleIntent--" + e.getMessage());
                            } catch (Throwable th) {
                                // Errors are not rethrown; whatever was parsed is still delivered.
                            }
                            CommonUtils2.logDebugTag("a", "parseMessageByIntent() finally will get miniProgramPkg");
                            // message2 is non-null whenever its constructor succeeded, so a partly
                            // filled command message is still delivered. miniProgramPkg is read
                            // from the extra directly, not through a_2.h.
                            if (message2 != null) {
                                try {
                                    CommonUtils2.logDebugTag("a", "parseMessageByIntent() miniProgramPkg : message is not null and will get miniProgramPkg from intent .");
                                    message2.miniProgramPkg = intent.getStringExtra("miniProgramPkg");
                                    CommonUtils2.logDebug("OnHandleIntent-message:" + message2.toString());
                                } catch (Exception e) {
                                    CommonUtils2.logDebug("OnHandleIntent--" + e.getMessage() + " ");
                                }
                            }
                            message = message2;
                        }
                        if (message != null) {
                            arrayList.add(message);
                            break;
                        }
                        break;
                }
            }
        }
        // Each collected message is offered to every processor, so one message may be handled
        // several times.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BaseMode message3 = (BaseMode) it.next();
            if (message3 != null) {
                for (MessageProcessor event : PushService.INSTANCE.processors) {
                    if (event != null) {
                        // Processor type 0 handles command messages (type 4105) on
                        // ThreadUtils.executor. Any other processor type handles messages whose
                        // getType() is 4103 by posting a DataMessageTask to the main handler.
                        switch (event.type) {

                            default:
                                if (message3.getType() == 4103) {
                                    // The cast relies on getType() 4103 only ever coming from a
                                    // DataMessage built in the data branch above.
                                    DataMessage message4 = (DataMessage) message3;
                                    if (callback != null) {
                                        ThreadUtils.mainHandler.post(new DataMessageTask(event, message4, ctx, callback, 0));
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                                break;
                            case 0:
                                if (message3.getType() == 4105) {
                                    CommandMessage message5 = (CommandMessage) message3;
                                    CommonUtils2.logDebug("mcssdk-" + "CallBackResultProcessor:" + message5.toString());
                                    ThreadUtils.executor.execute(new f(24, event, message5));
                                    break;
                                } else {
                                    break;
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * static synchronized already locks PushUtils.class. The inner block takes the same reentrant
     * monitor, so this method and reportWithContext are serialized with each other. A null context
     * or BizContext makes it do nothing. Any Throwable, Errors included, goes to c_2.b instead of
     * propagating.
     */
    public static synchronized void reportEvent(Context context, BizContext pagLibrary, String key, String value) {
        synchronized (PushUtils.class) {
            if (context != null) {
                if (pagLibrary != null) {
                    try {
                        HomeHelper.addCashierRecord(context, pagLibrary.serviceLookup.buildRecord(key), value);
                    } catch (Throwable t) {
                        c_2.b(t);
                    }
                }
            }
        }
    }

    /**
     * Records message as an event in category "biz". A null BizContext is ignored.
     */
    public static void logBizMessage(BizContext pag, String message) {
        if (pag == null) {
            return;
        }
        pag.serviceLookup.addEvent("biz", message);
    }

    /**
     * Joins key and value with a pipe: key "open", value "home" gives "open|home". A null value is
     * concatenated as the text "null".
     */
    public static void logPairedMessage(BizContext pag, String c, String key, String value) {
        if (pag == null) {
            return;
        }
        pag.serviceLookup.addEvent(c, key + "|" + value);
    }

    /**
     * Records an error under s1 and s2, with the throwable's stack trace text from
     * ServiceLookup.stackTraceOf as its detail.
     */
    public static void logThrowable(BizContext pag, String s1, String s2, Throwable throwable) {
        if (pag == null) {
            return;
        }
        pag.serviceLookup.addError(s1, s2, ServiceLookup.stackTraceOf(throwable));
    }

    /**
     * Always files under "biz". The detail is built by StringUtils.concatThree from the tag, ": "
     * and the stack trace text.
     */
    public static void logThrowableWithTag(BizContext pag, String key, Throwable throwable, String tag) {
        if (pag == null) {
            return;
        }
        pag.serviceLookup.addError("biz", key, StringUtils.concatThree(tag, ": ", ServiceLookup.stackTraceOf(throwable)));
    }

    /**
     * The IV length is the cipher's block size, for example 16 bytes for AES, filled from a new
     * SecureRandom. Cipher.getBlockSize returns 0 for a cipher that is not a block cipher, which
     * gives an empty array.
     */
    public static byte[] createRandomIv(Cipher cipher, String seed) {
        SecureRandom random = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        byte[] iv = new byte[blockSize];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * Holds the same PushUtils.class lock as reportEvent. It does nothing unless both the context
     * and the BizContext are non-null.
     */
    public static synchronized void reportWithContext(Context context, BizContext pagLibrary, String servicesKey, String value) {
        synchronized (PushUtils.class) {
            if (context != null) {
                if (pagLibrary != null) {
                    AbstractTraceUtils.refreshServices(context, pagLibrary.serviceLookup, servicesKey, value);
                }
            }
        }
    }

    /**
     * Passes all three strings straight to addError with no formatting.
     */
    public static void logWithTag(BizContext pag, String s, String s1, String s2) {
        if (pag == null) {
            return;
        }
        pag.serviceLookup.addError(s, s1, s2);
    }

    /**
     * Calls c() on the backing MapBuilder, then returns the given set when its i field is positive
     * and the shared SetBuilder.b otherwise.
     */
    public static SetBuilder nonEmptySetOrEmpty(SetBuilder set) {
        MapBuilder backing = set.a;
        backing.c();
        return backing.i > 0 ? set : SetBuilder.b;
    }

    /**
     * Builds an invoke descriptor for a function class. Only the unbroken run of leading type
     * parameters with IN variance becomes value parameters; the first parameter of any other
     * variance ends the scan.
     */
    public static InvokeDescriptor createFunctionDescriptor(FunctionClass functionClass, boolean hasAny) {
        Intrinsics.checkNotNullParameter(functionClass, "functionClass");
        List typeParameters = functionClass.typeParameters;
        InvokeDescriptor result = new InvokeDescriptor(functionClass, null, CallableMemberDescriptor.Kind.DECLARATION, hasAny);
        ReceiverParam receiverType = functionClass.getThisReceiver();
        EmptyList emptyList = EmptyList.a;
        // Leading type parameters with "in" variance become the value parameters.
        ArrayList leadingParameters = new ArrayList();
        for (Object element : (Iterable) typeParameters) {
            TypeParam candidate = (TypeParam) element;
            // For type parameters [in P1, in P2, out R], P1 and P2 become value parameters and the
            // scan stops at R.
            if (candidate.getVariance() != Variance.IN_VARIANCE) {
                break;
            }
            leadingParameters.add(element);
        }
        l_2 indexedParameters = n_2.v0(leadingParameters);
        ArrayList valueParameters = new ArrayList(p_2.C(indexedParameters, 10));
        Iterator iterator = indexedParameters.iterator();
        while (true) {
            w_2 indexedIterator = (w_2) iterator;
            // The loop ends when the wrapped iterator b has no more elements. Each element yields
            // its position (a) and its type parameter (b).
            if (!indexedIterator.b.hasNext()) {
                break;
            }
            v_2 indexedValue = (v_2) indexedIterator.next();
            int index = indexedValue.a;
            TypeParam typeParameter = (TypeParam) indexedValue.b;
            String str = typeParameter.getName().asString();
            Intrinsics.checkNotNullExpressionValue(str, "asString(...)");
            // Renames parameters: "T" becomes "instance", "E" becomes "receiver", and any other
            // name is lower-cased with Locale.ROOT, so "P1" becomes "p1". Using ROOT keeps the
            // result the same under locales such as Turkish.
            String lowerCaseName = str.equals("T") ? "instance" : str.equals("E") ? "receiver" : str.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCaseName, "toLowerCase(...)");
            NameId name = NameId.identifier(lowerCaseName);
            SimpleTypeRef defaultType = typeParameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "getDefaultType(...)");
            // Each value parameter keeps its index from the scan and takes the type parameter's
            // default type as its type, with empty annotations and no source.
            ValueParam parameter = new ValueParam(result, null, index, AnnotationSets.EMPTY, name, defaultType, false, false, false, null, SourceHolder.NONE);
            valueParameters.add(parameter);
        }
        // The return type is the default type of the type parameter chosen by n_2.Z over the full
        // list. The descriptor is initialized as ABSTRACT and PUBLIC, with the class's
        // this-receiver and the value parameters built above.
        result.initialize(null, receiverType, emptyList, emptyList, valueParameters, ((TypeParam) n_2.Z(typeParameters)).getDefaultType(), Modality.ABSTRACT, VisibilityUtils.PUBLIC);
        // Set after initialize, since the parameter names were generated here and not declared.
        result.hasSynthesizedParameterNames = true;
        return result;
    }

    public static Set singletonSet(Object element) {
        // Gives an immutable one-element set. Collections.singleton accepts null and then returns
        // a set that contains null.
        Set singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    /**
     * Looks up the kind in IdolPagItem.visibilityMap first. If there is no entry, it falls back to
     * VisibilityUtils.toDescriptorVisibility.
     */
    public static final DescriptorVisibility findMappedClass(VisibilityKind cl) {
        Intrinsics.checkNotNullParameter(cl, "<this>");
        DescriptorVisibility mapped = (DescriptorVisibility) IdolPagItem.visibilityMap.get(cl);
        if (mapped == null) {
            mapped = VisibilityUtils.toDescriptorVisibility(cl);
        }
        return mapped;
    }

    /**
     * Runs the caller's callback on fresh options, then sets locked. The callback's changes are
     * therefore made while locked is still false, and the locked options are wrapped in the
     * returned renderer.
     */
    public static kotlin.reflect.jvm.internal.impl.renderer.a_2 createRendererOptions(Function1 changeOptions) {
        Intrinsics.checkNotNullParameter(changeOptions, "changeOptions");
        RendererOptions options = new RendererOptions();
        changeOptions.invoke(options);
        options.locked = true;
        return new kotlin.reflect.jvm.internal.impl.renderer.a_2(options);
    }


    /**
     * Static, so one NoSuchMethodError in any instance switches every later get and set call to
     * the plain View alpha methods.
     */
    public static boolean useTransitionAlpha = true;
    /**
     * Tries the transition-alpha setter first and returns if it succeeds. If that method is
     * missing, the plain setAlpha below is used.
     */
    public void setViewAlpha(View view, float alpha) {
        if (useTransitionAlpha) {
            try {
                HomeIdolBinding.setTransitionAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Avoid repeated calls that will fail
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }
    /**
     * Mirrors setViewAlpha: it reads the transition alpha when available and otherwise falls back
     * to getAlpha.
     */
    public float getViewAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return HomeIdolBinding.getTransitionAlpha(view);
            } catch (NoSuchMethodError e) {
                // Avoid repeated calls that will fail
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }
    // Writes the visibility bits straight into View.mViewFlags through reflection.
    public static boolean viewFlagsFetched = false;
    /**
     * Stays null when the lookup failed. viewFlagsFetched keeps a failed lookup from being retried
     * on every call.
     */
    public static Field viewFlagsField = null;
    public void setViewVisibility(View view, int visibility) {
        // The reflective lookup happens on the first call only, whether or not it succeeds.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        // Without the field the call does nothing and the view's visibility is left unchanged.
        if (viewFlagsField != null) {
            try {
                int origFlags = viewFlagsField.getInt(view);
                // 0xc masks the visibility bits
                int newFlags = (origFlags & ~0xc) | visibility;
                // The value is written straight into the field, so the view's setVisibility method
                // does not run.
                viewFlagsField.setInt(view, newFlags);
            } catch (IllegalAccessException e) { }
        }
    }

    /**
     * No-argument constructor. Unlike the Bundle one, it touches no state.
     */
    public PushUtils() {}
}
