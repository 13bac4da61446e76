/*
 * Keeps HTTP cookies in memory, grouped into lists keyed by a scheme-plus-host URI, and implements
 * java.net.CookieStore over that index. The CookieStore methods take one ReentrantLock around each
 * access to the index. get combines two lookups: getCookiesForDomain matches by cookie domain
 * across all lists, and getCookiesForUri matches by exact key. Both also delete the expired
 * cookies they meet, and neither takes the lock, so they rely on the caller holding it. Subclasses
 * reach the index directly through getUriIndex.
 */
package network.cookie;

import android.util.Log;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public abstract class InMemoryCookieStore implements CookieStore {

    /**
     * Used only in log messages.
     */
    private final String name = "myCookies";
    /**
     * Insertion-ordered map from normalized URI to its cookie list; lists are changed in place by
     * add, remove and the expiry sweeps.
     */
    private final LinkedHashMap<URI, List<HttpCookie>> uriIndex = new LinkedHashMap<>();
    /**
     * Non-fair lock held around every read and write of uriIndex in this class's CookieStore
     * methods.
     */
    private final ReentrantLock lock = new ReentrantLock(false);

    /**
     * Returns the live map itself, not a copy; changes made through it are not guarded by lock.
     */
    public final LinkedHashMap getUriIndex() {
        return this.uriIndex;
    }

    // Reduces a URI to its scheme (http by default) and host, the key under which cookies are indexed.
    public static URI normalizeUri(URI uri) {
        try {
            String uriScheme = uri.getScheme();
            String scheme = uriScheme != null ? uriScheme : "http";
            URI newUri = new URI(scheme, uri.getHost(), null, null, null);
            return newUri;
        } catch (URISyntaxException unused) {
            return uri;
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            Log.i(getClass().getSimpleName(), "tried to add null cookie in cookie store named " + this.name + ". Doing nothing.");
            return;
        }
        if (uri == null) {
            Log.i(getClass().getSimpleName(), "tried to add null URI in cookie store named " + this.name + ". Doing nothing.");
            return;
        }
        this.lock.lock();
        try {
            URI normalizedUri = normalizeUri(uri);
            List<HttpCookie> cookies = this.uriIndex.get(normalizedUri);
            if (cookies != null) {
                // An equal cookie (same name, domain and path under HttpCookie.equals) is removed
                // first, so the new one replaces it and moves to the end of the list.
                cookies.remove(cookie);
                cookies.add(cookie);
            } else {
                // The first cookie for a key creates its list.
                ArrayList arrayList = new ArrayList();
                arrayList.add(cookie);
                this.uriIndex.put(normalizedUri, arrayList);
            }
        } finally {
            this.lock.unlock();
        }
    }

    // Returns the unexpired cookies whose domain matches the given host; expired matches are dropped from the index.
    public final ArrayList getCookiesForDomain(String domain) {
        ArrayList arrayList = new ArrayList();
        ArrayList removableCookies = new ArrayList();
        // Every list is scanned, not only the host's own, because a cookie stored under one key
        // may carry a domain that covers another host.
        Iterator iterator = this.uriIndex.entrySet().iterator();
        while (iterator.hasNext()) {
            List cookies = (List) ((Map.Entry) iterator.next()).getValue();
            Iterator it = cookies.iterator();
            while (it.hasNext()) {
                boolean isMatch;
                HttpCookie cookie = (HttpCookie) it.next();
                String domainString = cookie.getDomain();
                // Netscape-style (version 0) domain matching
                if (cookie.getVersion() == 0) {
                    if (domainString == null) {
                        isMatch = false;
                    } else {
                        // A version 0 domain must contain a dot that is neither its first nor its
                        // last character (a leading dot is skipped when searching), unless it is
                        // the special .local domain.
                        boolean sLocal = ".local".equalsIgnoreCase(domainString);
                        int firstDot = StringsKt.indexOf(domainString, '.', 0, false);
                        if (firstDot == 0) {
                            firstDot = StringsKt.indexOf(domainString, '.', 1, false);
                        }
                        if (sLocal || (firstDot != -1 && firstDot != domainString.length() - 1)) {
                            // .local matches any host that has no dot, such as printer.
                            if (StringsKt.indexOf(domain, '.', 0, false) == -1 && sLocal) {
                                isMatch = true;
                            } else {
                                int diff = domain.length() - domainString.length();
                                if (diff == 0) {
                                    isMatch = domain.equalsIgnoreCase(domainString);
                                } else if (diff > 0) {
                                    String subDomain = domain.substring(diff);
                                    isMatch = subDomain.equalsIgnoreCase(domainString);
                                } else if (diff != -1 || domainString.charAt(0) != '.') {
                                    isMatch = false;
                                } else {
                                    String norm = domainString.substring(1);
                                    isMatch = domain.equalsIgnoreCase(norm);
                                }
                            }
                        } else {
                            isMatch = false;
                        }
                    }
                } else {
                    isMatch = false;
                }
                // A cookie matches if the version 0 test passed or, for version 1,
                // HttpCookie.domainMatches agrees; other versions never match.
                if (!isMatch && (cookie.getVersion() != 1 || !HttpCookie.domainMatches(domainString, domain))) {
                    continue;
                }
                // Unexpired matches go into the returned list once each; expired matches are
                // buffered in arrayList.
                if (!cookie.hasExpired()) {
                    if (!removableCookies.contains(cookie)) {
                        removableCookies.add(cookie);
                    }
                } else {
                    arrayList.add(cookie);
                }
            }
            // Expired matches are deleted from this entry's list only after its iteration ends,
            // which avoids a ConcurrentModificationException; the buffer is then cleared for the
            // next entry.
            Iterator expiredIterator = arrayList.iterator();
            while (expiredIterator.hasNext()) {
                cookies.remove((HttpCookie) expiredIterator.next());
            }
            arrayList.clear();
        }
        return removableCookies;
    }

    /**
     * Collects the unexpired cookies stored under keys equal to uri by URI.compareTo and removes
     * expired ones in place; a cookie appearing in several lists is returned once.
     */
    public final ArrayList getCookiesForUri(URI uri) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = this.uriIndex.keySet().iterator();
        while (true) {
            URI index;
            do {
                if (!iterator.hasNext()) {
                    return arrayList;
                }
                index = (URI) iterator.next();
            } while (!(index == uri || uri.compareTo(index) == 0));
            List<HttpCookie> cookies = this.uriIndex.get(index);
            if (cookies != null) {
                Iterator<HttpCookie> it = cookies.iterator();
                while (it.hasNext()) {
                    HttpCookie cookie = it.next();
                    if (!cookie.hasExpired()) {
                        if (!arrayList.contains(cookie)) {
                            arrayList.add(cookie);
                        }
                    } else {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Domain matches come first, then key matches not already present; the whole lookup holds the
     * lock because both helpers delete expired cookies. A null URI yields the shared empty list.
     */
    @Override
    public List get(URI uri) {
        if (uri == null) {
            Log.i(getClass().getSimpleName(), "getting cookies from cookie store named " + this.name + " for null URI results in empty list");
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        this.lock.lock();
        try {
            String host = uri.getHost();
            // A URI without a host skips domain matching and relies only on the normalized key.
            if (host != null) {
                arrayList.addAll(getCookiesForDomain(host));
            }
            List<HttpCookie> cookiesForHostUri = getCookiesForUri(normalizeUri(uri));
            ArrayList fullCookies = new ArrayList();
            for (Object next : cookiesForHostUri) {
                if (!arrayList.contains((HttpCookie) next)) {
                    fullCookies.add(next);
                }
            }
            arrayList.addAll(fullCookies);
            return arrayList;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Walks every list, dropping expired cookies, and returns each distinct live cookie once in an
     * unmodifiable list.
     */
    @Override
    public List getCookies() {
        ArrayList arrayList = new ArrayList();
        this.lock.lock();
        try {
            Iterator it = this.uriIndex.values().iterator();
            while (it.hasNext()) {
                Iterator cookieIterator = ((List) it.next()).iterator();
                while (cookieIterator.hasNext()) {
                    HttpCookie cookie = (HttpCookie) cookieIterator.next();
                    if (cookie.hasExpired()) {
                        cookieIterator.remove();
                    } else if (!arrayList.contains(cookie)) {
                        arrayList.add(cookie);
                    }
                }
            }
            List mutableList = Collections.unmodifiableList(arrayList);
            return mutableList;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Returns an unmodifiable snapshot of the keys taken while holding the lock, with any null key
     * removed.
     */
    @Override
    public List getURIs() {
        ArrayList arrayList = new ArrayList();
        this.lock.lock();
        try {
            ArrayList uris = new ArrayList(this.uriIndex.keySet());
            uris.remove(null);
            List immutableList = Collections.unmodifiableList(uris);
            return immutableList;
        } finally {
            arrayList.addAll(this.uriIndex.keySet());
            this.lock.unlock();
        }
    }

    /**
     * A null cookie or URI is logged and reported as true; otherwise the result says whether the
     * list under the normalized key held an equal cookie. An emptied list stays in the index.
     */
    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            Log.i(getClass().getSimpleName(), "tried to remove null cookie from cookie store named " + this.name + ". Doing nothing.");
            return true;
        }
        if (uri == null) {
            Log.i(getClass().getSimpleName(), "tried to remove null URI from cookie store named " + this.name + ". Doing nothing.");
            return true;
        }
        boolean removed;
        this.lock.lock();
        try {
            URI normalizedUri = normalizeUri(uri);
            removed = false;
            if (this.uriIndex.get(normalizedUri) != null) {
                List<HttpCookie> cookies = this.uriIndex.get(normalizedUri);
                if (cookies != null) {
                    removed = cookies.remove(cookie);
                }
            }
            return removed;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Returns true when the index had any key, even one holding an empty list, and false when it
     * was already empty.
     */
    @Override
    public boolean removeAll() {
        boolean z;
        this.lock.lock();
        try {
            if (this.uriIndex.isEmpty()) {
                z = false;
            } else {
                z = true;
            }
            this.uriIndex.clear();
            return z;
        } finally {
            this.lock.unlock();
        }
    }
}
