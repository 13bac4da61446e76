/*
 * Persists the in-memory cookie index to Android SharedPreferences, scoped to the account key from
 * SessionManager. Each CookieStore override synchronizes on the class object and first calls
 * loadCookies, which rebuilds the index from storage whenever the account key differs from the
 * last one loaded. Writes then push the changed URI's list back as JSON. Stored keys have the form
 * accountKey::uri, and values are Gson-encoded InternalCookie lists, converted by parseCookies and
 * toJson2.
 */
package network.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.yuni.network.cookie.InternalCookie;
import com.app.yuni.network.cookie.ParseCookiesListType;
import com.app.yuni.network.cookie.ToJsonListType;
import com.google.gson.Gson;
import app.session.SessionManager;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class SharedPreferencesCookieStore extends InMemoryCookieStore {
    @Deprecated
    public static final String COOKIE_SEGMENT_SEPARATOR = "::";
    private static final Object Companion = new Object();
    private final Gson gson;
    /**
     * The account key the in-memory index was last loaded for; written only after a load
     * completes, and volatile so other threads see it.
     */
    private volatile String loadedAccountKey;
    private final String name;
    private final SharedPreferences preferences;

    public SharedPreferencesCookieStore(Context context) {
        this.name = "myCookies";
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(this.name, 0);
        this.gson = new Gson();
        // Loads under the same class-wide monitor the overrides use, so construction does not
        // interleave with another instance's reads or writes on the shared preferences file.
        synchronized (SharedPreferencesCookieStore.class) {
            loadCookies();
        }
    }

    // Reloads the in-memory index when the active account changes; stored keys are prefixed with the account key,
    // and entries saved without a prefix are moved under the current account.
    public final void loadCookies() {
        String userScopeKey = SessionManager.instance.getUserScopeKey();
        if (Intrinsics.areEqual(this.loadedAccountKey, userScopeKey)) {
            return;
        }
        // super.removeAll only empties the in-memory index; this class's override would also
        // delete the account's stored keys.
        super.removeAll();
        String prefix = userScopeKey.concat("::");
        ArrayList obsoleteKeys = new ArrayList();
        Map<String, ?> all = this.preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                if (StringsKt.startsWith(key, prefix, false)) {
                    String substring = key.substring(prefix.length());
                    URI uri = URI.create(substring);
                    LinkedHashMap uriIndex = getUriIndex();
                    ArrayList cookies = parseCookies(value);
                    uriIndex.put(uri, cookies);
                } else if (!StringsKt.contains(key, "::", false)) {
                    URI legacyUri = URI.create(key);
                    LinkedHashMap legacyIndex = getUriIndex();
                    ArrayList legacyCookies = parseCookies(value);
                    legacyIndex.put(legacyUri, legacyCookies);
                    obsoleteKeys.add(key);
                }
            } catch (Throwable th) {
                // A key that fails to parse as a URI or as JSON is logged and skipped, and loading
                // continues.
                Log.e(SharedPreferencesCookieStore.class.getSimpleName(), "Error while loading key = " + key + " from cookie store named " + this.name, th);
            }
        }
        // With no legacy keys, nothing is written back.
        if (obsoleteKeys.isEmpty()) {
            this.loadedAccountKey = userScopeKey;
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        // Migration rewrites every index entry under the current prefix, including entries just
        // loaded from prefixed keys, and then deletes the legacy keys in the same apply.
        for (Object item : getUriIndex().entrySet()) {
            Map.Entry indexEntry = (Map.Entry) item;
            URI indexedUri = (URI) indexEntry.getKey();
            List indexedCookies = (List) indexEntry.getValue();
            String cookiesJson = toJson2(indexedCookies);
            editor.putString(userScopeKey.concat("::") + indexedUri, cookiesJson);
        }
        for (Object obsoleteKey : obsoleteKeys) {
            editor.remove((String) obsoleteKey);
        }
        editor.apply();
        // Set only at the end, so an exception thrown earlier leaves the old key and the next call
        // loads again.
        this.loadedAccountKey = userScopeKey;
    }

    /**
     * String.valueOf turns the stored value into text for Gson, and a null parse result becomes an
     * empty list. Each InternalCookie is converted with toHttpCookie, and a mutable list is
     * returned because add, remove and the expiry sweeps change index lists in place.
     */
    public final ArrayList parseCookies(Object json) {
        Type listType = (Type) new ParseCookiesListType().getType();
        List parsed = (List) this.gson.fromJson(String.valueOf(json), listType);
        if (parsed == null) {
            parsed = EmptyList.INSTANCE;
        }
        ArrayList httpCookies = new ArrayList(CollectionsKt.collectionSizeOrDefault(parsed, 10));
        for (Object item : parsed) {
            InternalCookie internalCookie = (InternalCookie) item;
            HttpCookie httpCookie = internalCookie.toHttpCookie();
            httpCookies.add(httpCookie);
        }
        return (ArrayList) CollectionsKt.toMutableList((Collection) httpCookies);
    }

    /**
     * Keys by the current SessionManager account; a null or empty list deletes the key, so storage
     * keeps only non-empty lists.
     */
    public final void saveCookiesForUri(URI uri, List cookies) {
        String uriKey = SessionManager.instance.getUserScopeKey().concat("::") + uri;
        SharedPreferences.Editor editor = this.preferences.edit();
        Collection collection = (Collection) cookies;
        if (collection == null || collection.isEmpty()) {
            editor.remove(uriKey);
        } else {
            editor.putString(uriKey, toJson2(cookies));
        }
        editor.apply();
    }

    /**
     * A null URI returns silently. A null cookie reaches super.add, which logs it and adds
     * nothing, and any existing list is still saved unchanged.
     */
    @Override
    public final void add(URI uri, HttpCookie cookie) {
        synchronized (SharedPreferencesCookieStore.class) {
            if (uri == null) {
                return;
            }
            loadCookies();
            super.add(uri, cookie);
            URI normalizedUri = InMemoryCookieStore.normalizeUri(uri);
            List cookies = (List) getUriIndex().get(normalizedUri);
            if (cookies != null) {
                saveCookiesForUri(normalizedUri, cookies);
            }
        }
    }

    /**
     * The list is saved even when null, which deletes its stored key. Returns false for a null
     * URI, where the parent reports true.
     */
    @Override
    public final boolean remove(URI uri, HttpCookie cookie) {
        synchronized (SharedPreferencesCookieStore.class) {
            if (uri == null) {
                return false;
            }
            loadCookies();
            boolean remove = super.remove(uri, cookie);
            URI normalizedUri = InMemoryCookieStore.normalizeUri(uri);
            List cookies = (List) getUriIndex().get(normalizedUri);
            saveCookiesForUri(normalizedUri, cookies);
            return remove;
        }
    }

    /**
     * Clears the whole in-memory index but deletes only stored keys under the current account's
     * prefix, leaving other accounts' cookies; always returns true.
     */
    @Override
    public final boolean removeAll() {
        String userScopeKey;
        synchronized (SharedPreferencesCookieStore.class) {
            loadCookies();
            userScopeKey = SessionManager.instance.getUserScopeKey();
            super.removeAll();
            String prefix = userScopeKey.concat("::");
            SharedPreferences.Editor editor = this.preferences.edit();
            // Matching keys are gathered from a snapshot first, then removed through one editor in
            // a single apply.
            Iterable storedKeys = this.preferences.getAll().keySet();
            Collection accountKeys = new ArrayList();
            for (Object storedKey : storedKeys) {
                if (StringsKt.startsWith((String) storedKey, prefix, false)) {
                    accountKeys.add(storedKey);
                }
            }
            Iterator keyIterator = accountKeys.iterator();
            while (keyIterator.hasNext()) {
                Object accountKey = keyIterator.next();
                editor.remove((String) accountKey);
            }
            editor.apply();
        }
        return true;
    }

    /**
     * Reads reload first, so after an account change they never return the previous account's
     * cookies.
     */
    @Override
    public final List get(URI uri) {
        synchronized (SharedPreferencesCookieStore.class) {
            loadCookies();
            return super.get(uri);
        }
    }

    @Override
    public final List getCookies() {
        synchronized (SharedPreferencesCookieStore.class) {
            loadCookies();
            return super.getCookies();
        }
    }

    @Override
    public final List getURIs() {
        synchronized (SharedPreferencesCookieStore.class) {
            loadCookies();
            return super.getURIs();
        }
    }

    /**
     * Copies each HttpCookie's fields into an InternalCookie, setting httpOnly separately, and
     * serializes the list with the type from ToJsonListType; parseCookies reverses this.
     */
    public final String toJson2(List cookies) {
        ArrayList internalCookies = new ArrayList(CollectionsKt.collectionSizeOrDefault(cookies, 10));
        for (Object item : cookies) {
            HttpCookie cookie = (HttpCookie) item;
            InternalCookie internalCookie = new InternalCookie(cookie.getComment(), cookie.getCommentURL(), cookie.getDiscard(), cookie.getDomain(), cookie.getMaxAge(), cookie.getName(), cookie.getPath(), cookie.getPortlist(), cookie.getSecure(), cookie.getValue(), cookie.getVersion(), null);
            internalCookie.setHttpOnly(cookie.isHttpOnly());
            internalCookies.add(internalCookie);
        }
        Type listType = (Type) new ToJsonListType().getType();
        return this.gson.toJson(internalCookies, listType);
    }
}
