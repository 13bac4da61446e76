/*
 * Collects static helpers that share no state beyond the fields declared here. The toast path is
 * the main one: show fills a message's missing handler, interceptor and style from the static
 * defaults, logs the calling line in debuggable builds, picks a duration and posts work to the
 * handler's main-thread Handler. show needs application set beforehand and does nothing for empty
 * text. The other helpers stand alone: push message statistics, a notification-permission check,
 * password-based AES encryption to and from hex, Kotlin reflection builders for scopes, version
 * requirements and types, a future adapter and array helpers.
 */
package app.toast;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.MessageStatReporter;
import androidx.concurrent.futures.Completer;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import classifiers.Classifier;
import classifiers.TypeArgument;

import codec.TextCodec;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import compact.CompactList;

import descriptors.ClassDescriptor;
import descriptors.TypeParameterDesc;

import event.AnalyticsEvent;

import futures.CancellationFuture;
import futures.Resolver;
import futures.SafeFuture;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.AbstractMutableList;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.reflect.KVariance;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import listutil.ListUtils;

import reflection.ClassifierRef;
import reflection.KotlinTypeImpl;

import scopes.ChainedScope;
import scopes.IdolPagItem;
import scopes.IntersectionScope;
import scopes.ToolbarBinding;

import strategy.ToastHandler;

import style.ToastStyle;

import app.async.DispatchRunnable;
import support.SharedPrefs;

import tasks.IndexedRunnable;

import types.Annotations;
import types.KotlinType;
import types.TypeConstructor;
import types.TypeFactory;
import types.TypeProjection;

import versions.VersionRequirements;

/**
 * Abstract only because of newInstance; every other member is static and is called without an
 * instance.
 */
public abstract class Toaster {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Must be non-null before show is called, or show throws IllegalStateException; its
     * application info supplies the debuggable flag.
     */
    public static Application application;
    public static volatile String primaryText;
    public static volatile String secondaryText;
    /**
     * Copied into any message that reaches show without its own style; it may itself still be
     * null.
     */
    public static ToastStyle defaultStyle;
    /**
     * Copied into messages without a handler; if it is also null, show posts nothing.
     */
    public static ToastHandler defaultHandler;
    /**
     * Created lazily by the first show that meets a message without an interceptor, then shared by
     * all later such messages.
     */
    public static PlatformHelper fallbackDisplay;
    /**
     * Null until the first show with text, then cached from ApplicationInfo.FLAG_DEBUGGABLE (bit
     * value 2) and never recomputed.
     */
    public static Boolean debuggable;


    /**
     * Checks interfaces first because an interface's modifiers also carry ABSTRACT, so an
     * interface gets the interface message rather than the abstract-class one; any other class
     * returns normally.
     */
    public static void checkInstantiable(java.lang.Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        boolean isInterface = Modifier.isInterface(modifiers);
        if (isInterface) {
            StringBuilder sb = new StringBuilder("Interface can't be instantiated! Interface name: ");
            String name = clazz.getName();
            sb.append(name);
            throw new UnsupportedOperationException(sb.toString());
        }
        boolean isAbstract = Modifier.isAbstract(modifiers);
        if (isAbstract) {
            StringBuilder sb2 = new StringBuilder("Abstract class can't be instantiated! Class name: ");
            String name2 = clazz.getName();
            sb2.append(name2);
            throw new UnsupportedOperationException(sb2.toString());
        }
    }

    /**
     * Null or empty text returns silently with nothing changed or posted; only the uninitialized
     * check throws.
     */
    public static void show(AnalyticsEvent msg) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        CharSequence face = (CharSequence) msg.text;
        if (face != null && face.length() != 0) {
            // Defaults are filled into the message itself, so later readers of msg see the
            // resolved handler, interceptor and style.
            if ((ToastHandler) msg.handler == null) {
                msg.handler = defaultHandler;
            }
            if ((PlatformHelper) msg.interceptor == null) {
                if (fallbackDisplay == null) {
                    fallbackDisplay = new PlatformHelper();
                }
                msg.interceptor = fallbackDisplay;
            }

            if ((ToastStyle) msg.style == null) {
                msg.style = defaultStyle;
            }

            CharSequence text = (CharSequence) msg.text;
            if (text != null) {
                if (debuggable == null) {
                    Context app = application;
                    if (app == null) {
                        throw new IllegalStateException("Toaster has not been initialized");
                    }
                    int flags = app.getApplicationInfo().flags;
                    debuggable = (flags & 2) != 0;
                }
                if (debuggable) {
                    // Log the text together with the source line of the first concrete caller
                    StackTraceElement[] elements = new Throwable().getStackTrace();
                    // Walks frames from innermost outward, skipping frames with no line number,
                    // subclasses of PlatformHelper, Toaster itself, interfaces and abstract
                    // classes; the first remaining frame is logged and the loop stops, and if none
                    // remain nothing is logged.
                    for (StackTraceElement element : elements) {
                        int lineNumber = element.getLineNumber();
                        if (lineNumber > 0) {
                            String className = element.getClassName();
                            try {
                                Class<PlatformHelper> helperClass = PlatformHelper.class;
                                Class<?> clazz = Class.forName(className);
                                if (!helperClass.isAssignableFrom(clazz) && !Toaster.class.equals(clazz)
                                        && !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
                                    String toastLine = "(" + element.getFileName() + ":" + lineNumber + ") " + text;
                                    Log.i("Toaster", toastLine);
                                    break;
                                }
                            } catch (ClassNotFoundException e1) {
                                // A frame whose class cannot be loaded is printed and skipped; the
                                // search continues with the next frame.
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }

            // A duration of -1 means choose by length: up to 20 characters gives 0 and 21 or more
            // gives 1, so a 20-character text gets 0.
            if (msg.duration == -1) {
                CharSequence textSize = (CharSequence) msg.text;
                msg.duration = textSize.length() <= 20 ? 0 : 1;
            }
            ToastHandler handler = (ToastHandler) msg.handler;
            if (handler != null) {
                // The handler must be an AppContextHolder; any other ToastHandler fails this cast
                // with ClassCastException.
                AppContextHolder toaster = (AppContextHolder) handler;
                long now = SystemClock.uptimeMillis();
                Handler mainHandler = AppContextHolder.mainHandler;
                // The cancel runnable is posted at the current uptime and before the show
                // runnable, whose time is equal or later, so any earlier toast is handled first;
                // the tokens let each kind of pending work be removed by token.
                mainHandler.postAtTime(new IndexedRunnable(7, toaster), toaster.cancelToken, now);
                // Non-immediate messages are delayed 200 ms, giving the cancel step room before
                // the new toast is dispatched.
                long showTime = SystemClock.uptimeMillis() + (!msg.showImmediately ? 200 : 0);
                mainHandler.postAtTime(new DispatchRunnable(10, toaster, msg, false), toaster.showToken, showTime);
            }
        }
    }

    public abstract java.lang.Object newInstance(java.lang.Class clazz)
            throws IllegalAccessException, InvocationTargetException;

    /**
     * Always reports exactly one stat: with no message it carries only the package name and
     * messageID, otherwise it adds the message's type, ids and extras.
     */
    public static void reportMessageStat(Context context, String messageID, DataMessage message) {
        ArrayList<MessageStat> mList = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();
        if (message == null) {
            mList.add(new MessageStat(packageName, messageID));
        } else {
            mList.add(new MessageStat(message.getMessageType(), packageName, message.getGlobalId(), message.getTaskID(), messageID, null, message.getStatisticsExtra(),
                    message.getDataExtra()));
        }
        //上报消息统计
        MessageStatReporter.report(context, mList);
    }

    public static boolean areNotificationsEnabled2(Context context) {
        // A stored true for this preference forces false before any system query is made.
        if (new SharedPrefs(context, "push_notify_flag").getBoolean("notify_msg_enable")) {
            return false;
        }
        // From API 33 the NotificationManager answer is returned directly; older releases go
        // through the reflective app-op check below.
        if (Build.VERSION.SDK_INT >= 33) {
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument passed to get is ignored and the constant's int
            // value is read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returns false, while any
            // reflection failure in the catch below returns true.
            return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
            return true;
        }
    }

    //第一步：生成密钥类
    public static PBEKeySpec createKeySpec(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Loads a class whose name is decoded at runtime, builds it with its no-argument
        // constructor and calls its nextBytes(byte[]) on a fresh 16-byte array to fill the salt.
        Class<?> targetClass = Class.forName(new String(TextCodec.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")));
        Object instance = targetClass.newInstance();
        byte[] salt = new byte[16];
        // The parameter type must be byte[].class so getMethod finds the nextBytes(byte[])
        // overload.
        Class[] paramTypes = new Class[]{salt.getClass()};
        Method next_bytes = targetClass.getMethod("nextBytes", paramTypes);
        next_bytes.setAccessible(true);
        Object[] array = new Object[]{salt};
        next_bytes.invoke(instance, array);

        char[] passwordChar = password.toCharArray();
        // Ten iterations and a 128-bit length give a 16-byte derived key, so the cipher below runs
        // as AES-128.
        PBEKeySpec pbKeySpec = new PBEKeySpec(passwordChar, salt, 10, 128);
        return pbKeySpec;
    }

    //第二步：加密
    public static String encryptToHex(String password, String dataToEncrypt) {
        String hexinfo = null;
        try {

            // Any exception from key derivation, IV loading or encryption is caught below and
            // turns into a null result.
            PBEKeySpec pbKeySpec = createKeySpec(password);

            // Uses the platform default charset, and decryptFromHex decodes with the same default.
            byte[] clearBytes = dataToEncrypt.getBytes();
            // The same IV from getIv is used for every call, and decryptFromHex rebuilds it the
            // same way; only the salt differs between calls.
            byte[] iv = getIv();
            //生成密钥
            SecretKeyFactory kf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] keyBytes = kf.generateSecret(pbKeySpec).getEncoded();
            SecretKeySpec aesKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, new IvParameterSpec(iv));
            byte[] encryptedBytes = encryptCipher.doFinal(clearBytes);
            // The 16 salt bytes are written before the ciphertext so decryption can rebuild the
            // key. For example, 5 input bytes pad to one 16-byte block, giving 32 bytes and 64 hex
            // characters.
            byte[] resultBytes = pbKeySpec.getSalt();
            ByteBuffer wrap = ByteBuffer.allocate(resultBytes.length + encryptedBytes.length);
            wrap.put(resultBytes);
            wrap.put(encryptedBytes);
            byte[] raw = wrap.array();
            if (raw == null) {
                return "";
            }
            final String HEXES = "0123456789ABCDEF";
            StringBuffer hex = new StringBuffer(2 * raw.length);
            for (byte value : raw) {
                // Upper-case hex, high nibble first; the masks handle signed bytes, so -1 (0xFF)
                // becomes "FF" and 0x3C becomes "3C".
                hex.append(HEXES.charAt((value & 0xF0) >> 4)).append(HEXES.charAt((value & 0x0F)));
            }
            hexinfo = hex.toString();
        } catch (Exception e) {
            return null;
        }
        return hexinfo;
    }

    //第三步：解密
    public static String decryptFromHex(String inSalt, String password) {
        // The first argument serves as the password and the second as the hex text produced by
        // encryptToHex; every failure path returns null.
        try {
            // Only the password characters of this spec are used; its newly generated salt is
            // replaced by the one stored in the hex text.
            PBEKeySpec pbKeySpec = createKeySpec(inSalt);
            // Two hex characters make one byte, so "0AFF" gives {10, -1}; an odd trailing
            // character is dropped and non-hex text throws NumberFormatException, which returns
            // null.
            byte[] clearText_salt = new byte[password.length() / 2];
            for (int i = 0; i < clearText_salt.length; i++) {
                int index = 2 * i;
                clearText_salt[i] = Integer.valueOf(password.substring(index, index + 2), 16).byteValue();
            }

            byte[] iv = getIv();
            byte[] clearText = null;
            // At least 17 bytes are needed, meaning a 16-byte salt plus ciphertext; shorter input
            // leaves clearText null, which throws below and returns null.
            if (clearText_salt.length > 16) {
                byte[] key_salt = Arrays.copyOf(clearText_salt, 16);
                //生成密钥
                PBEKeySpec pbKeySpec1 = new PBEKeySpec(pbKeySpec.getPassword(), key_salt, 10, 128);
                SecretKeyFactory kf1 = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                byte[] keyBytes1 = kf1.generateSecret(pbKeySpec1).getEncoded();
                SecretKeySpec aesKeySpec1 = new SecretKeySpec(keyBytes1, "AES");
                Cipher encryptCipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
                encryptCipher1.init(Cipher.DECRYPT_MODE, aesKeySpec1, new IvParameterSpec(iv));
                // Decrypts everything after the salt; a wrong password normally fails the padding
                // check, which throws and returns null.
                clearText = encryptCipher1.doFinal(clearText_salt, 16, clearText_salt.length - 16);
            }

            byte[] bytes = clearText;

            if (bytes == null) {
                throw new Exception();
            }

            String desc = new String(bytes);
            byte[] bytes2 = desc.getBytes();
            int length = bytes2.length;
            boolean printable = true;

            // The result is only accepted when it has no control characters
            for (int i = 0; i < length; i++) {
                byte chars = bytes2[i];
                // Bytes are signed, so this rejects 0 to 31 (including tab and newline) and 127,
                // while negative bytes from multi-byte characters pass.
                if (chars >= 0 && chars <= 31 || chars >= 127) {
                    printable = false;
                    break;
                }
            }

            if (printable) {
                return desc;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Takes the characters at indices 0, 4, 8 up to 56 of the fixed string, fifteen in all, and
     * joins them in that order.
     */
    public static String buildChars() {
        String chars = new String();
        String sb = "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#";
        for (int count = 0; count < 58; count += 4) {
            char ch = sb.charAt(count);
            StringBuilder str = new StringBuilder(chars);
            str.append(ch);
            chars = str.toString();
        }
        return chars;
    }

    /**
     * Keeps the characters at even indices 0 to 46, 24 in all, and decodes them with TextCodec;
     * the result serves as the CBC IV, and a decoding failure is printed and gives null.
     */
    public static byte[] getIv() {
        StringBuilder ivStr = new StringBuilder();
        try {
            CharSequence source = "AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0";

            for (int index = 0; index < 48; index += 2) {
                char ch = source.toString().charAt(index);
                ivStr.append(ch);
            }
            byte[] iv = TextCodec.decode(ivStr.toString());
            return iv;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IdolPagItem createUnionType(String debugName, Collection types) {
        Iterable iterable = (Iterable) types;
        // Presizes the list to the collection's size, falling back to 10 when the size is not
        // known.
        ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();

        while (it.hasNext()) {
            KotlinType kotlinType = (KotlinType) it.next();
            arrayList.add(kotlinType.getMemberScope());
        }

        CompactList set = ListUtils.toCompactList(arrayList);
        // No scopes gives the shared empty scope, one scope is returned as it is, and several are
        // chained under debugName.
        IdolPagItem scope = set.size == 0 ? ToolbarBinding.EMPTY : set.size == 1 ? (IdolPagItem) set.get(0) : new ChainedScope(debugName, (IdolPagItem[]) set.toArray(new IdolPagItem[0]));
        // Only the chained case, with more than one scope, is wrapped in an IntersectionScope.
        return set.size > 1 ? new IntersectionScope(scope) : scope;
    }

    public static VersionRequirements createVersionRequirements(ProtoBuf$VersionRequirementTable table) {

        // An empty table maps to the shared EMPTY instance rather than a new object.
        if (table.requirement_.size() == 0) {
            return VersionRequirements.EMPTY;
        } else {
            List requirements = table.requirement_;

            return new VersionRequirements(requirements);
        }
    }

    public static final KotlinTypeImpl createTypeFromClassifier(
            Classifier classifier, List arguments,
            boolean isMarkedNullable, List annotations) {
        ClassDescriptor classDescriptor;

        // Only a ClassifierRef with a non-null descriptor can be turned into a type; anything else
        // falls through to the error at the end.
        ClassifierRef classifierRef = classifier instanceof ClassifierRef ? (ClassifierRef) classifier : null;

        if (classifierRef != null && (classDescriptor = classifierRef.getDescriptor()) != null) {

            TypeConstructor typeConstructor = classDescriptor.getTypeConstructor();

            List parameters = typeConstructor.getParameters();

            // Arguments pair with the constructor's parameters by position, so the counts must
            // match exactly; for example a class with 2 parameters given 1 argument throws here.
            if (parameters.size() != arguments.size()) {

                StringBuilder sb = new StringBuilder("Class declares ");

                sb.append(parameters.size()).append(" type parameters, but ").append(arguments.size()).append(" were provided.");

                throw new IllegalArgumentException(sb.toString());
            } else {

                Annotations attributes;

                if (annotations.isEmpty()) {
                    attributes = Annotations.EMPTY;
                } else {
                    attributes = Annotations.EMPTY;
                }

                List parameters1 = typeConstructor.getParameters();

                Iterable argumentIterable = (Iterable) arguments;

                ArrayList projections = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(argumentIterable, 10));

                int index = 0;

                for (Object item : argumentIterable) {

                    int nextIndex = index + 1;

                    // index can only be negative after int overflow, which this guard reports
                    // before get could be called with it.
                    if (index < 0) {
                        CollectionsKt__CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    TypeArgument argument = (TypeArgument) item;

                    KotlinTypeImpl argumentType = (KotlinTypeImpl) argument.type;

                    // An argument without a type yields null here, which suits the null-variance
                    // branch that ignores the type.
                    KotlinType type = argumentType != null ? argumentType.type : null;

                    KVariance variance = argument.variance;

                    TypeProjection projection;

                    // A null variance builds the projection from the type parameter at the same
                    // position instead of from an argument type.
                    if (variance == null) {
                        TypeParameterDesc parameter = (TypeParameterDesc) parameters1.get(index);

                        projection = new TypeProjection(parameter);
                    } else switch (variance) {
                        case IN:
                            projection = new TypeProjection(type, Variance.IN_VARIANCE);
                            break;
                        case INVARIANT:
                            projection = new TypeProjection(type, Variance.INVARIANT);
                            break;
                        case OUT:
                            projection = new TypeProjection(type, Variance.OUT_VARIANCE);
                            break;
                        default:
                            // KVariance has only the three handled constants, so this is reached
                            // only if that set grows.
                            throw new NoWhenBranchMatchedException();
                    }

                    projections.add(projection);

                    index = nextIndex;
                }

                return new KotlinTypeImpl(TypeFactory.simpleType(projections,
                        attributes, typeConstructor, isMarkedNullable), null);
            }
        }
        // Reached for non-ClassifierRef classifiers and for ones whose descriptor is null; the
        // message names both the classifier and its runtime class.
        StringBuilder sb = new StringBuilder("Cannot create type for an unsupported classifier: ");

        sb.append(classifier).append(" (").append(String.valueOf(classifier.getClass())).append(')');

        throw new KotlinReflectionInternalError(sb.toString());
    }

    public static final WorkGenerationalId toWorkSpecModel(WorkSpec requestParams) {
        // Keeps only the spec's id and generation, which together name one generation of a work
        // item.
        return new WorkGenerationalId(requestParams.id, requestParams.generation);
    }

    /**
     * Links completer and future both ways before attachCompleter runs, so the resolver may
     * complete or cancel at once during that call.
     */
    public static SafeFuture toFuture(Resolver resolver) {
        Completer completer = new Completer();
        completer.cancellationFuture = new CancellationFuture();
        SafeFuture future = new SafeFuture(completer);
        completer.future = future;
        // The resolver's class is the default tag; a non-null value returned by attachCompleter
        // replaces it.
        completer.tag = resolver.getClass();

        try {

            java.lang.Object tag = resolver.attachCompleter(completer);

            if (tag != null) {
                completer.tag = tag;
                return future;
            }
            return future;
        } catch (Exception ex) {
            // A failure inside attachCompleter is stored in the future as its exception instead of
            // being thrown to the caller.
            future.delegate.setException(ex);
            return future;
        }
    }

    /**
     * Nulls the half-open range from fromIndex up to but not including toIndex; an empty or
     * reversed range does nothing, and an index outside the array throws.
     */
    public static final void clearRange(Object[] array, int fromIndex, int toIndex) {

        for (int index = fromIndex; index < toIndex; ++index) {
            array[index] = null;
        }

    }

    public static final String arrayToString(java.lang.Object[] array, int offset, int length, AbstractMutableList<?> thisCollection) {
        // Presizes for about three characters per element plus both brackets, for example 11 for
        // three elements; it can still grow beyond that.
        StringBuilder sb = new StringBuilder(3 * length + 2);
        sb.append("[");

        for (int passed = 0; passed < length; ++passed) {
            if (passed > 0) {
                sb.append(", ");
            }

            java.lang.Object element = array[offset + passed];
            // An element that is the collection itself is printed as a marker, so a list that
            // contains itself does not recurse while printing.
            if (element == thisCollection) {
                sb.append("(this Collection)");
            } else {
                sb.append(element);
            }
        }

        // Zero length gives "[]", and two elements "a" and "b" give "[a, b]".
        sb.append("]");
        String r = sb.toString();

        return r;
    }

}
