package com.app.yuni.filepicker.utils;

import android.net.Uri;

import com.app.yuni.filepicker.MultiCaseLambda;
import com.app.yuni.filepicker.entity.MediaEntity;
import com.app.yuni.libutil.pay.PayUtils;
import com.tencent.mmkv.MMKV;

import app.activity.ResultDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.JsonArray;
import json.JsonElement;
import json.JsonNull;
import json.JsonObject;
import json.JsonPrimitive;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.collections.n_2;
import kotlin.collections.o_2;
import kotlin.collections.p_2;
import kotlin.collections.t_2;
import kotlin.collections.x_2;
import kotlin.sequences.c_2;

import app.media.RecentUsedMediaCacheItem;

import ranges.IndexIterator;
import ranges.IndexRange;

import repo.VipRepo;

import runtime.EqualityUtil;

import app.session.SessionManager;

/**
 * Static helpers that keep the recently used media list as one JSON array string under the key
 * "recent_used_media" in the device MMKV store.
 */
public final class RecentUsedMediaStore {

    public static final RecentUsedMediaStore INSTANCE = new RecentUsedMediaStore();

    public static MediaEntity normalizeEntity(MediaEntity mediaEntity) {
        String pathTrimmedOrNull = mediaEntity.getPath();
        if (pathTrimmedOrNull == null || kotlin.text.h_2.X(pathTrimmedOrNull)) {
            pathTrimmedOrNull = null;
        }
        Uri uriN = mediaEntity.getUri();
        if (uriN == null) {
            if (pathTrimmedOrNull != null) {
                uriN = Uri.fromFile(new File(pathTrimmedOrNull));
            } else {
                uriN = null;
            }
        }
        if (pathTrimmedOrNull != null && !kotlin.text.h_2.X(pathTrimmedOrNull) || uriN != null) {
            // Copy keeping only the resolved uri and path
            return MediaEntity.copy(mediaEntity, uriN, pathTrimmedOrNull, 1018);
        }
        return null;
    }

    /**
     * Gathers every string value in the object, recursing into nested arrays and objects. Order
     * follows the entry set's iteration.
     */
    public static ArrayList collectMediaFromObject(JsonObject jsonObject) {
        Set<Map.Entry<String, JsonElement>> setEntrySet = jsonObject.members.entrySet();


        ArrayList arrayList = new ArrayList();
        Iterator it = ((VipRepo) setEntrySet).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            EqualityUtil.checkNotNull(entry);
            JsonElement jsonElement = (JsonElement) entry.getValue();
            EqualityUtil.checkNotNull(jsonElement);
            t_2.F(arrayList, (Iterable) collectMediaFromElement(jsonElement));
        }
        return arrayList;
    }

    /**
     * JSON null and non-string primitives such as numbers and booleans contribute nothing, so
     * numeric fields never become path, uri, mime or name candidates in the fallback.
     */
    public static List collectMediaFromElement(JsonElement jsonElement) {
        if (!(jsonElement instanceof JsonNull)) {
            if (jsonElement instanceof JsonPrimitive) {
                JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                if (primitive.value instanceof String) {
                    Object objA;
                    try {
                        objA = primitive.getAsString();
                    } catch (Throwable th) {
                        objA = kotlin.f.a(th);
                    }
                    return o_2.u(objA instanceof Result.Failure ? null : objA);
                }
                return EmptyList.a;
            }
            if (jsonElement instanceof JsonArray) {
                JsonArray array = jsonElement.getAsJsonArray();


                ArrayList arrayList = new ArrayList();
                Iterator it = array.elements.iterator();
                while (it.hasNext()) {
                    JsonElement jsonElement1 = (JsonElement) it.next();
                    EqualityUtil.checkNotNull(jsonElement1);
                    t_2.F(arrayList, (Iterable) collectMediaFromElement(jsonElement1));
                }
                return arrayList;
            }
            if (jsonElement instanceof JsonObject) {
                return collectMediaFromObject(jsonElement.getAsJsonObject());
            }
            return EmptyList.a;
        }
        return EmptyList.a;
    }

    /**
     * Anything other than a top-level array yields an empty list, and non-object elements are
     * dropped. Each object is first read from its named fields, and only if that yields nothing is
     * it guessed from its string values.
     */
    public static List parseMediaList(String str) {
        JsonElement jsonElementParseJsonString = PayUtils.parseJsonString(str);
        if (!(jsonElementParseJsonString instanceof JsonArray)) {
            return EmptyList.a;
        }
        JsonArray array = jsonElementParseJsonString.getAsJsonArray();


        ArrayList arrayList = new ArrayList();
        Iterator it = array.elements.iterator();
        while (it.hasNext()) {
            MediaEntity mediaEntityNormalizeEntity;
            JsonElement jsonElement = (JsonElement) it.next();
            EqualityUtil.checkNotNull(jsonElement);
            if (jsonElement instanceof JsonObject) {
                JsonObject obj = jsonElement.getAsJsonObject();
                String str2 = getStringField(obj, "path");
                String field = getStringField(obj, "uri");
                if (str2 != null && !kotlin.text.h_2.X(str2) || field != null && !kotlin.text.h_2.X(field)) {
                    // Prefer the stored uri, else build one from the path
                    Uri uri = null;
                    String uriString = field;
                    if (uriString != null && kotlin.text.h_2.X(uriString)) {
                        uriString = null;
                    }
                    if (uriString != null) {
                        Object objParsed;
                        try {
                            objParsed = Uri.parse(uriString);
                        } catch (Throwable th) {
                            objParsed = kotlin.f.a(th);
                        }
                        if (objParsed instanceof Result.Failure) {
                            objParsed = null;
                        }
                        uri = (Uri) objParsed;
                    }
                    // The path is used for the uri only when the stored uri is missing or fails to
                    // parse.
                    if (uri == null && str2 != null && !kotlin.text.h_2.X(str2)) {
                        uri = Uri.fromFile(new File(str2));
                    }
                    String name = getStringField(obj, "name");
                    String mimeType = getStringField(obj, "mimeType");
                    Integer width = getIntField(obj, "width");
                    // Missing or non-numeric width, height, size and duration become 0.
                    // Orientation and addTime stay null, matching how save writes them.
                    int width2 = width != null ? width.intValue() : 0;
                    Integer height = getIntField(obj, "height");
                    Integer orientation = getIntField(obj, "orientation");
                    Long size = getLongField(obj, "size");
                    Long duration = getLongField(obj, "duration");
                    mediaEntityNormalizeEntity = normalizeEntity(new MediaEntity(uri, name, str2, mimeType, width2, height != null ? height.intValue() : 0,
                            orientation, size != null ? size.longValue() : 0L, duration != null ? duration.longValue() : 0L,
                            getLongField(obj, "addTime"), -1));
                } else {
                    mediaEntityNormalizeEntity = null;
                }
                if (mediaEntityNormalizeEntity == null) {
                    // Guess the fields from the string values found anywhere in the object
                    ArrayList listCollectMediaFromObject = collectMediaFromObject(obj);


                    ArrayList arrayList2 = new ArrayList(p_2.C(listCollectMediaFromObject, 10));
                    for (String str4 : (ArrayList<String>) listCollectMediaFromObject) {
                        arrayList2.add(kotlin.text.h_2.r0(str4).toString());
                    }

                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj2 : arrayList2) {
                        if (!kotlin.text.h_2.X((String) obj2)) {
                            arrayList3.add(obj2);
                        }
                    }

                    // This sequence is walked by four separate loops below, so it must support
                    // repeated iteration.
                    Iterable iterable = (Iterable) n_2.M(arrayList3);

                    String candidatePath = null;
                    for (Object next : iterable) {
                        // A string qualifies as the path candidate by the "/" test alone; the uri
                        // candidate needs one of the listed schemes, so http, https, content, file
                        // and android.resource values can all supply a uri.
                        if (kotlin.text.p_2.N((String) next, "/", false)) {
                            candidatePath = (String) next;
                            break;
                        }
                    }

                    String candidateUri = null;
                    for (Object next : iterable) {
                        String str5 = (String) next;
                        if (kotlin.text.p_2.N(str5, "content://", false) || kotlin.text.p_2.N(str5, "file://", false)
                                || kotlin.text.p_2.N(str5, "android.resource://", false)
                                || kotlin.text.p_2.N(str5, "http://", false) || kotlin.text.p_2.N(str5, "https://", false)) {
                            candidateUri = str5;
                            break;
                        }
                    }

                    if (candidatePath != null && !kotlin.text.h_2.X(candidatePath)
                            || candidateUri != null && !kotlin.text.h_2.X(candidateUri)) {
                        // The mime candidate must differ from both chosen candidates, pass the '/'
                        // test, and fail both the "://" test and the path test, so neither a uri
                        // nor a path can be taken for a mime type.
                        String candidateMimeType = null;
                        for (Object next : iterable) {
                            String str7 = (String) next;
                            if (!EqualityUtil.areEqual(str7, candidatePath) && !EqualityUtil.areEqual(str7, candidateUri)
                                    && kotlin.text.h_2.P(str7, '/') && !kotlin.text.h_2.O(str7, "://", false)
                                    && !kotlin.text.p_2.N(str7, "/", false)) {
                                candidateMimeType = str7;
                                break;
                            }
                        }

                        // The name is the first remaining value that fails both the '/' and "://"
                        // tests and matches none of the other three candidates, so any value of
                        // that kind can be picked as the name.
                        String candidateName = null;
                        for (Object next : iterable) {
                            String str8 = (String) next;
                            if (!EqualityUtil.areEqual(str8, candidatePath) && !EqualityUtil.areEqual(str8, candidateUri)
                                    && !EqualityUtil.areEqual(str8, candidateMimeType) && !kotlin.text.h_2.P(str8, '/')
                                    && !kotlin.text.h_2.O(str8, "://", false)) {
                                candidateName = str8;
                                break;
                            }
                        }

                        Uri uri3 = null;
                        if (candidateUri != null) {
                            Object objParsed;
                            try {
                                objParsed = Uri.parse(candidateUri);
                            } catch (Throwable th2) {
                                objParsed = kotlin.f.a(th2);
                            }
                            if (objParsed instanceof Result.Failure) {
                                objParsed = null;
                            }
                            uri3 = (Uri) objParsed;
                        }
                        if (uri3 == null && candidatePath != null && !kotlin.text.h_2.X(candidatePath)) {
                            uri3 = Uri.fromFile(new File(candidatePath));
                        }
                        String strFromFile = candidatePath;
                        if (strFromFile == null) {
                            strFromFile = uri3 != null ? uri3.getPath() : null;
                        }
                        mediaEntityNormalizeEntity = normalizeEntity(new MediaEntity(uri3, candidateName, strFromFile, candidateMimeType, 0, 0, null, 0L, 0L, null, 1008, 0));
                    } else {
                        mediaEntityNormalizeEntity = null;
                    }
                }
            } else {
                mediaEntityNormalizeEntity = null;
            }
            if (mediaEntityNormalizeEntity != null) {
                arrayList.add(mediaEntityNormalizeEntity);
            }
        }

        // Deduplicate by path, else by the uri string, else by "". The first occurrence wins, so
        // the stored order decides which copy survives.
        HashSet hashSet = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object obj4 : arrayList) {
            MediaEntity item = (MediaEntity) obj4;
            String strJ = item.getPath();
            if (strJ == null) {
                Uri uriN = item.getUri();
                strJ = uriN != null ? uriN.toString() : null;
                if (strJ == null) {
                    strJ = "";
                }
            }
            if (hashSet.add(strJ)) {
                arrayList4.add(obj4);
            }
        }
        return arrayList4;
    }

    /**
     * Returns null when the key is absent, the value is JSON null or not a primitive, or the
     * conversion throws.
     */
    public static String getStringField(JsonObject jsonObject, String str) {
        Object objA;
        JsonElement jsonElementM = jsonObject.get(str);
        if (jsonElementM != null && !(jsonElementM instanceof JsonNull) && (jsonElementM instanceof JsonPrimitive)) {
            try {
                objA = jsonElementM.getAsString();
            } catch (Throwable th) {
                objA = kotlin.f.a(th);
            }
            return (String) (objA instanceof Result.Failure ? null : objA);
        }
        return null;
    }

    /**
     * A primitive that cannot be read as an int gives null instead of an exception.
     */
    public static Integer getIntField(JsonObject jsonObject, String str) {
        Object objA;
        JsonElement jsonElementM = jsonObject.get(str);
        if (jsonElementM != null && !(jsonElementM instanceof JsonNull) && (jsonElementM instanceof JsonPrimitive)) {
            try {
                objA = jsonElementM.getAsInt();
            } catch (Throwable th) {
                objA = kotlin.f.a(th);
            }
            return (Integer) (objA instanceof Result.Failure ? null : objA);
        }
        return null;
    }

    /**
     * A primitive that cannot be read as a long gives null instead of an exception.
     */
    public static Long getLongField(JsonObject jsonObject, String str) {
        Object objA;
        JsonElement jsonElementM = jsonObject.get(str);
        if (jsonElementM != null && !(jsonElementM instanceof JsonNull) && (jsonElementM instanceof JsonPrimitive)) {
            try {
                objA = jsonElementM.getAsLong();
            } catch (Throwable th) {
                objA = kotlin.f.a(th);
            }
            return (Long) (objA instanceof Result.Failure ? null : objA);
        }
        return null;
    }

    /**
     * Replaces the whole stored list; an empty input stores "[]". If the device store is
     * unavailable, nothing is written and no error is raised.
     */
    public final void saveRecentMedia(ArrayList items) {
        EqualityUtil.checkNotNullParameter(items, "items");


        List list = kotlin.sequences.p_2.g0(kotlin.sequences.p_2.f0(new c_2(kotlin.sequences.p_2.e0(n_2.K(items), new RecentUsedMediaStore$save$cacheItems$1(1, this, RecentUsedMediaStore.class, "toCacheItem", "toCacheItem(Lcom/app/yuni/filepicker/entity/MediaEntity;)Lcom/app/yuni/filepicker/utils/RecentUsedMediaStore$RecentUsedMediaCacheItem;", 0)), new ResultDispatcher(26), 0)));
        StringBuilder sb = new StringBuilder("[");
        int i = 0;
        for (Object obj : list) {
            int next = i + 1;
            // The index turns negative only after int overflow; that path ends in an exception,
            // since throw null raises a NullPointerException.
            if (i < 0) {
                o_2.y();
                throw null;
            }
            RecentUsedMediaCacheItem recentUsedMediaCacheItem = (RecentUsedMediaCacheItem) obj;
            // A comma goes before every element but the first, so the output stays a valid JSON
            // array.
            if (i > 0) {
                sb.append(',');
            }
            JsonObject jsonObject = new JsonObject();
            String str = recentUsedMediaCacheItem.uri;
            JsonNull jsonNull = JsonNull.INSTANCE;
            // Nullable fields are written as explicit JSON null so every key is present; on load,
            // null and an absent key read the same.
            if (str == null) {
                jsonObject.add("uri", jsonNull);
            } else {
                jsonObject.addProperty("uri", str);
            }
            String str2 = recentUsedMediaCacheItem.name;
            if (str2 == null) {
                jsonObject.add("name", jsonNull);
            } else {
                jsonObject.addProperty("name", str2);
            }
            String str3 = recentUsedMediaCacheItem.path;
            if (str3 == null) {
                jsonObject.add("path", jsonNull);
            } else {
                jsonObject.addProperty("path", str3);
            }
            String str4 = recentUsedMediaCacheItem.mimeType;
            if (str4 == null) {
                jsonObject.add("mimeType", jsonNull);
            } else {
                jsonObject.addProperty("mimeType", str4);
            }
            jsonObject.addNumber(recentUsedMediaCacheItem.width, "width");
            jsonObject.addNumber(recentUsedMediaCacheItem.height, "height");
            Integer num = recentUsedMediaCacheItem.orientation;
            if (num == null) {
                jsonObject.add("orientation", jsonNull);
            } else {
                jsonObject.addNumber(num, "orientation");
            }
            jsonObject.addNumber(recentUsedMediaCacheItem.size, "size");
            jsonObject.addNumber(recentUsedMediaCacheItem.duration, "duration");
            Long l = recentUsedMediaCacheItem.addTime;
            if (l == null) {
                jsonObject.add("addTime", jsonNull);
            } else {
                jsonObject.addNumber(l, "addTime");
            }
            sb.append(jsonObject.toString());
            i = next;
        }
        sb.append(']');
        String data = sb.toString();
        EqualityUtil.checkNotNullParameter(data, "data");
        MMKV deviceStore = SessionManager.instance.getDeviceStore();
        if (deviceStore != null) {
            deviceStore.d("recent_used_media", data);
        }
    }

    /**
     * A missing store or key gives an empty string and so an empty list. Any throwable during
     * parsing also yields the empty list rather than propagating.
     */
    public static List loadRecentMedia() {
        Object objR0;
        MMKV deviceStore = SessionManager.instance.getDeviceStore();
        String strC = "";
        if (deviceStore != null && (strC = deviceStore.c("recent_used_media", "")) == null) {
            strC = "";
        }
        ArrayList arrayList = new ArrayList();
        if (kotlin.text.h_2.X(strC)) {
            return arrayList;
        }
        try {
            objR0 = n_2.r0((Collection) parseMediaList(strC));
        } catch (Throwable th) {
            objR0 = kotlin.f.a(th);
        }
        if (objR0 instanceof Result.Failure) {
            objR0 = arrayList;
        }
        return (List) objR0;
    }

    /**
     * Rebuilds target against latestLibrary and, on any difference, replaces its contents in place
     * and returns true. An empty target returns false without reading the library.
     */
    public static boolean updateFromLibrary(ArrayList target, ArrayList latestLibrary) {
        EqualityUtil.checkNotNullParameter(target, "target");
        EqualityUtil.checkNotNullParameter(latestLibrary, "latestLibrary");
        if (target.isEmpty()) {
            return false;
        }
        final Map mapA = x_2.A(kotlin.sequences.p_2.e0(n_2.K(latestLibrary), new ResultDispatcher(27)));

        final Map mapA2 = x_2.A(kotlin.sequences.p_2.e0(n_2.K(latestLibrary), new ResultDispatcher(28)));

        final List listG0 = kotlin.sequences.p_2.g0(kotlin.sequences.p_2.f0(new c_2(kotlin.sequences.p_2.e0(n_2.K(target), new MultiCaseLambda(17, mapA, mapA2)), new ResultDispatcher(29), 0)));
        // A change in count alone is enough to replace the list.
        if (listG0.size() != target.size()) {
            target.clear();
            target.addAll(listG0);
            return true;
        }
        IndexRange indices = o_2.p((Collection) listG0);
        if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
            return false;
        }
        IndexIterator it = (IndexIterator) indices.iterator();
        while (it.hasMore) {
            int iNextInt = it.nextInt();
            MediaEntity mediaEntity = (MediaEntity) listG0.get(iNextInt);
            MediaEntity mediaEntity2 = (MediaEntity) target.get(iNextInt);
            // Elements are compared pairwise by position, so a reorder counts as a change. The
            // first mismatch replaces the whole list.
            if (!EqualityUtil.areEqual(mediaEntity.getPath(), mediaEntity2.getPath())) {
                target.clear();
                target.addAll(listG0);
                return true;
            }
            Uri uriN = mediaEntity.getUri();
            String string = uriN != null ? uriN.toString() : null;
            Uri uriN2 = mediaEntity2.getUri();
            // Only uri, name, mime type, add time and size are compared after the path, so changes
            // limited to width, height, orientation or duration go unreported and leave target as
            // it was.
            if (!EqualityUtil.areEqual(string, uriN2 != null ? uriN2.toString() : null) || !EqualityUtil.areEqual(mediaEntity.getName(), mediaEntity2.getName()) || !EqualityUtil.areEqual(mediaEntity.getMimeType(), mediaEntity2.getMimeType()) || !EqualityUtil.areEqual(mediaEntity.getAddTime(), mediaEntity2.getAddTime()) || mediaEntity.getSize() != mediaEntity2.getSize()) {
                target.clear();
                target.addAll(listG0);
                return true;
            }
        }
        return false;
    }
}
