/*
 * Memoizes Callable results in a static map keyed by an int hash. Each value is stored with the
 * elapsedRealtime at which it was saved. getOrLoad asks getCachedValue for a fresh entry and the
 * validator for approval; otherwise it runs the callable, either directly or on a shared 16-thread
 * pool with a timeout. It stores the result through putCached and returns it. Any failure is
 * logged and yields null.
 */
package app.runtime;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import app.push.PushUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import trace.TraceContext;

public abstract class TimedCache  {
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);
    /**
     * Created lazily by putCached. It stays null until the first store, and getCachedValue treats
     * that as a miss.
     */
    public static ConcurrentHashMap cache;

    /**
     * Returns (true, value) only when an entry exists and is no older than validTime. For example,
     * 5 SECONDS converts to 5000 ms, so an entry saved 5001 ms ago misses. A stored null value
     * still counts as a hit.
     */
    public static Pair getCachedValue(int hashCode, TimeUnit validUnit, long validTime) {
        ConcurrentHashMap cm = cache;
        if (cm == null) {
            return new Pair(false, null);
        } else {
            Pair<Long, Object> val = (Pair<Long, Object>) cm.get(hashCode);
            if (val == null) {
                return new Pair(false, null);
            } else {
                Long tm = val.first;
                Object res = val.second;
                if (tm == null) {
                    return new Pair(false, null);
                } else {
                    long date = SystemClock.elapsedRealtime();
                    long dif = date - tm;
                    long convertedDif = TimeUnit.MILLISECONDS.convert(validTime, validUnit);
                    if (dif > convertedDif) {
                        return new Pair(false, null);
                    } else {
                        return new Pair(true, res);
                    }
                }
            }
        }
    }

    public static Object getOrLoad(int hashCode, long validTime, TimeUnit validUnit, CacheValidator cacheValidator, Callable callable, boolean useExecutor, long timeout, TimeUnit timeUnit, TraceContext TraceContext, final boolean workOnMainThread) {
        try {
            Pair cachedValue = getCachedValue(hashCode, validUnit, validTime);
            // Both checks must pass; a stale or rejected entry falls through to a reload that
            // overwrites it.
            if ((Boolean) cachedValue.first && cacheValidator.isValid(cachedValue.second)) {
                Object obj = cachedValue.second;
                Objects.toString(obj);
                return obj;
            }
            Object result = null;
            // Loads flagged this way are refused on the main thread. The key is logged and null is
            // returned without reading from the callable or writing to the cache.
            if (workOnMainThread) {
                final Thread mainThread = Looper.getMainLooper().getThread();
                final Thread currentThread = Thread.currentThread();
                boolean isMainThread = currentThread == mainThread;
                if (isMainThread) {
                    PushUtils.logWithTag(TraceContext, "biz", "ch_get_main", "" + hashCode);
                    return null;
                }
            }

            if (useExecutor) {
                Future result2 = executor.submit(callable);
                // A timeout throws TimeoutException, which is caught below, so the caller gets
                // null and nothing is cached. The submitted task keeps running on the pool.
                result = result2.get(timeout, timeUnit);
            } else {
                result = callable.call();
            }

            // Null results are cached too. They count as hits until they expire, unless the
            // validator rejects them.
            putCached(hashCode, result);
            Object obj2 = result;
            Objects.toString(obj2);
            return obj2;
        } catch (Throwable e) {
            StringWriter sr = new StringWriter();
            PrintWriter pw = new PrintWriter(sr);
            e.printStackTrace(pw);
            sr.toString();
            PushUtils.logThrowable(TraceContext, "biz", "ch_get_e|" + hashCode, e);
        }
        return null;
    }

    /**
     * Synchronized so that two first stores cannot each create a map and lose one of them. The
     * timestamp marks the start of the entry's validity window.
     */
    public synchronized static void putCached(int hashCode, Object result) {
        if (cache == null) {
            cache = new ConcurrentHashMap();
        }
        long tm = SystemClock.elapsedRealtime();
        Pair content = new Pair(tm, result);
        cache.put(hashCode, content);
    }

}
