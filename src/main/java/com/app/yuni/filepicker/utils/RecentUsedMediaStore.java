/*
 * Persists a capped list of recently used media as a JSON array string in the device MMKV store,
 * and rebuilds MediaEntity lists from that text. saveRecentMedia maps entities to cache items,
 * drops duplicates, keeps at most 100 and writes them under "recent_used_media". loadRecentMedia
 * reads that key back through parseMediaList. parseMediaList reads known field names with the
 * get*Field helpers; for objects without a usable path or uri, it guesses fields from the strings
 * gathered by collectMediaFromElement and collectMediaFromObject. Every rebuilt entity passes
 * through normalizeEntity, and updateFromLibrary refreshes an in-memory list in place against the
 * latest library.
 */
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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import app.media.RecentUsedMediaCacheItem;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

import app.session.SessionManager;

public final class RecentUsedMediaStore {

    /**
     * Single shared instance; the methods are static, and this object is the receiver bound into
     * the toCacheItem reference inside saveRecentMedia.
     */
    public static final RecentUsedMediaStore INSTANCE = new RecentUsedMediaStore();

    public static MediaEntity normalizeEntity(MediaEntity mediaEntity) {
        String pathTrimmedOrNull = mediaEntity.getPath();
        if (pathTrimmedOrNull == null || StringsKt.isBlank(pathTrimmedOrNull)) {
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
        // A non-null path is already non-blank at this point, so in effect the test asks whether a
        // path or a uri exists.
        if (pathTrimmedOrNull != null && !StringsKt.isBlank(pathTrimmedOrNull) || uriN != null) {
            // Copy keeping only the resolved uri and path
            return mediaEntity.copy(uriN, mediaEntity.getName(), pathTrimmedOrNull, mediaEntity.getMimeType(), mediaEntity.getWidth(), mediaEntity.getHeight(), mediaEntity.getOrientation(), mediaEntity.getSize(), mediaEntity.getDuration(), mediaEntity.getAddTime(), mediaEntity.getSelectIndex());
        }
        return null;
    }

    /**
     * Flattens the string leaves of every value of the object, in entry order, by recursing
     * through collectMediaFromElement; keys themselves are never collected.
     */
    public static ArrayList collectMediaFromObject(JsonObject jsonObject) {
        Set<Map.Entry<String, JsonElement>> setEntrySet = jsonObject.entrySet();


        ArrayList arrayList = new ArrayList();
        Iterator it = setEntrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Intrinsics.checkNotNull(entry);
            JsonElement jsonElement = (JsonElement) entry.getValue();
            Intrinsics.checkNotNull(jsonElement);
            CollectionsKt.addAll(arrayList, (Iterable) collectMediaFromElement(jsonElement));
        }
        return arrayList;
    }

    /**
     * Recursively gathers every string primitive below the element. Numbers, booleans and JSON
     * null contribute nothing, while arrays and objects are walked depth first. Example:
     * {"a":"x","b":[1,"y",{"c":"z"}]} yields ["x","y","z"].
     */
    public static List collectMediaFromElement(JsonElement jsonElement) {
        if (!(jsonElement instanceof JsonNull)) {
            if (jsonElement instanceof JsonPrimitive) {
                JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                if (primitive.isString()) {
                    Object objA;
                    try {
                        objA = primitive.getAsString();
                    } catch (Throwable th) {
                        objA = ResultKt.createFailure(th);
                    }
                    // A failed read becomes an empty list instead of an exception.
                    return CollectionsKt.listOfNotNull(objA instanceof Result.Failure ? null : objA);
                }
                return EmptyList.INSTANCE;
            }
            if (jsonElement instanceof JsonArray) {
                JsonArray array = jsonElement.getAsJsonArray();


                ArrayList arrayList = new ArrayList();
                Iterator it = array.iterator();
                while (it.hasNext()) {
                    JsonElement jsonElement1 = (JsonElement) it.next();
                    Intrinsics.checkNotNull(jsonElement1);
                    CollectionsKt.addAll(arrayList, (Iterable) collectMediaFromElement(jsonElement1));
                }
                return arrayList;
            }
            if (jsonElement instanceof JsonObject) {
                return collectMediaFromObject(jsonElement.getAsJsonObject());
            }
            return EmptyList.INSTANCE;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Parses a JSON array of media objects into normalized entities. It skips elements that are
     * not objects, and objects from which neither a path nor a uri can be obtained. Text that is
     * not a JSON array yields an empty list.
     */
    public static List parseMediaList(String str) {
        JsonElement jsonElementParseJsonString = PayUtils.parseJsonString(str);
        if (!(jsonElementParseJsonString instanceof JsonArray)) {
            return EmptyList.INSTANCE;
        }
        JsonArray array = jsonElementParseJsonString.getAsJsonArray();


        ArrayList arrayList = new ArrayList();
        Iterator it = array.iterator();
        while (it.hasNext()) {
            MediaEntity mediaEntityNormalizeEntity;
            JsonElement jsonElement = (JsonElement) it.next();
            Intrinsics.checkNotNull(jsonElement);
            if (jsonElement instanceof JsonObject) {
                JsonObject obj = jsonElement.getAsJsonObject();
                String str2 = getStringField(obj, "path");
                String field = getStringField(obj, "uri");
                // The explicit fields are used when either "path" or "uri" holds non-blank text;
                // otherwise the object goes to the guessing branch below.
                if (str2 != null && !StringsKt.isBlank(str2) || field != null && !StringsKt.isBlank(field)) {
                    // Prefer the stored uri, else build one from the path
                    Uri uri = null;
                    String uriString = field;
                    if (uriString != null && StringsKt.isBlank(uriString)) {
                        uriString = null;
                    }
                    if (uriString != null) {
                        Object objParsed;
                        try {
                            // An unparsable uri becomes null here, so the path can still supply
                            // one on the next step.
                            objParsed = Uri.parse(uriString);
                        } catch (Throwable th) {
                            objParsed = ResultKt.createFailure(th);
                        }
                        if (objParsed instanceof Result.Failure) {
                            objParsed = null;
                        }
                        uri = (Uri) objParsed;
                    }
                    if (uri == null && str2 != null && !StringsKt.isBlank(str2)) {
                        uri = Uri.fromFile(new File(str2));
                    }
                    String name = getStringField(obj, "name");
                    String mimeType = getStringField(obj, "mimeType");
                    Integer width = getIntField(obj, "width");
                    // Missing or unconvertible width, height, size and duration default to 0,
                    // while orientation and addTime stay null.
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
                // A null result from normalizeEntity also sends the object to the guessing branch.
                if (mediaEntityNormalizeEntity == null) {
                    // Guess the fields from the string values found anywhere in the object
                    ArrayList listCollectMediaFromObject = collectMediaFromObject(obj);


                    // Values are trimmed, blanks are dropped and duplicates are removed in
                    // first-seen order, so each search below picks the earliest matching string.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listCollectMediaFromObject, 10));
                    for (String str4 : (ArrayList<String>) listCollectMediaFromObject) {
                        arrayList2.add(StringsKt.trim((CharSequence) str4).toString());
                    }

                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj2 : arrayList2) {
                        if (!StringsKt.isBlank((String) obj2)) {
                            arrayList3.add(obj2);
                        }
                    }

                    Iterable iterable = (Iterable) CollectionsKt.distinct(arrayList3);

                    // The first value starting with "/" is taken as the file path.
                    String candidatePath = null;
                    for (Object next : iterable) {
                        if (StringsKt.startsWith((String) next, "/", false)) {
                            candidatePath = (String) next;
                            break;
                        }
                    }

                    // The first value with one of these five scheme prefixes is taken as the uri
                    // text.
                    String candidateUri = null;
                    for (Object next : iterable) {
                        String str5 = (String) next;
                        if (StringsKt.startsWith(str5, "content://", false) || StringsKt.startsWith(str5, "file://", false)
                                || StringsKt.startsWith(str5, "android.resource://", false)
                                || StringsKt.startsWith(str5, "http://", false) || StringsKt.startsWith(str5, "https://", false)) {
                            candidateUri = str5;
                            break;
                        }
                    }

                    if (candidatePath != null && !StringsKt.isBlank(candidatePath)
                            || candidateUri != null && !StringsKt.isBlank(candidateUri)) {
                        // The MIME type guess is the first other value that contains "/", has no
                        // "://" and does not start with "/", such as "image/jpeg".
                        String candidateMimeType = null;
                        for (Object next : iterable) {
                            String str7 = (String) next;
                            if (!Intrinsics.areEqual(str7, candidatePath) && !Intrinsics.areEqual(str7, candidateUri)
                                    && StringsKt.contains(str7, '/', false) && !StringsKt.contains(str7, "://", false)
                                    && !StringsKt.startsWith(str7, "/", false)) {
                                candidateMimeType = str7;
                                break;
                            }
                        }

                        // The name guess is the first remaining value with no "/" at all; a text
                        // value such as "42" would also qualify.
                        String candidateName = null;
                        for (Object next : iterable) {
                            String str8 = (String) next;
                            if (!Intrinsics.areEqual(str8, candidatePath) && !Intrinsics.areEqual(str8, candidateUri)
                                    && !Intrinsics.areEqual(str8, candidateMimeType) && !StringsKt.contains(str8, '/', false)
                                    && !StringsKt.contains(str8, "://", false)) {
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
                                objParsed = ResultKt.createFailure(th2);
                            }
                            if (objParsed instanceof Result.Failure) {
                                objParsed = null;
                            }
                            uri3 = (Uri) objParsed;
                        }
                        if (uri3 == null && candidatePath != null && !StringsKt.isBlank(candidatePath)) {
                            uri3 = Uri.fromFile(new File(candidatePath));
                        }
                        String strFromFile = candidatePath;
                        if (strFromFile == null) {
                            strFromFile = uri3 != null ? uri3.getPath() : null;
                        }
                        // Guessed entries carry no size, dimension, orientation or time data.
                        mediaEntityNormalizeEntity = normalizeEntity(new MediaEntity(uri3, candidateName, strFromFile, candidateMimeType, 0, 0, null, 0L, 0L, null, -1));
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

        // Keeps the first entity for each path, or for its uri text when the path is null.
        // HashSet.add returns false for a key already seen, so later duplicates are dropped.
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
     * Reads a primitive field as text, or returns null when the key is absent, JSON null, an array
     * or an object. Numbers and booleans come back in their text form, so {"path":5} yields "5".
     */
    public static String getStringField(JsonObject jsonObject, String str) {
        Object objA;
        JsonElement jsonElementM = jsonObject.get(str);
        if (jsonElementM != null && !(jsonElementM instanceof JsonNull) && (jsonElementM instanceof JsonPrimitive)) {
            try {
                objA = jsonElementM.getAsString();
            } catch (Throwable th) {
                objA = ResultKt.createFailure(th);
            }
            return (String) (objA instanceof Result.Failure ? null : objA);
        }
        return null;
    }

    /**
     * Returns null when the key is missing, is not a primitive or cannot be converted. A numeric
     * string such as "12" is parsed to 12, while true gives null.
     */
    public static Integer getIntField(JsonObject jsonObject, String str) {
        Object objA;
        JsonElement jsonElementM = jsonObject.get(str);
        if (jsonElementM != null && !(jsonElementM instanceof JsonNull) && (jsonElementM instanceof JsonPrimitive)) {
            try {
                objA = jsonElementM.getAsInt();
            } catch (Throwable th) {
                objA = ResultKt.createFailure(th);
            }
            return (Integer) (objA instanceof Result.Failure ? null : objA);
        }
        return null;
    }

    /**
     * Follows the same rules as getIntField but with long range, which the addTime, size and
     * duration fields need.
     */
    public static Long getLongField(JsonObject jsonObject, String str) {
        Object objA;
        JsonElement jsonElementM = jsonObject.get(str);
        if (jsonElementM != null && !(jsonElementM instanceof JsonNull) && (jsonElementM instanceof JsonPrimitive)) {
            try {
                objA = jsonElementM.getAsLong();
            } catch (Throwable th) {
                objA = ResultKt.createFailure(th);
            }
            return (Long) (objA instanceof Result.Failure ? null : objA);
        }
        return null;
    }

    /**
     * Serializes at most 100 distinct items. Each item is mapped through toCacheItem, items mapped
     * to null are dropped, and only the first of each key that ResultDispatcher(26) yields is
     * kept. The array text is then written to the device store, and nothing is saved when that
     * store is unavailable.
     */
    public static void saveRecentMedia(ArrayList items) {
        Intrinsics.checkNotNullParameter(items, "items");


        List list = SequencesKt.toList(SequencesKt.take(SequencesKt.distinctBy(SequencesKt.mapNotNull(CollectionsKt.asSequence(items), new RecentUsedMediaStoreSaveCacheItems1(1, INSTANCE, RecentUsedMediaStore.class, "toCacheItem", "toCacheItem(Lcom/app/yuni/filepicker/entity/MediaEntity;)Lcom/app/yuni/filepicker/utils/RecentUsedMediaStore$RecentUsedMediaCacheItem;", 0)), new ResultDispatcher(26)), 100));
        // The JSON array is built by hand: each object is serialized by Gson and the objects are
        // joined with commas.
        StringBuilder sb = new StringBuilder("[");
        int i = 0;
        for (Object obj : list) {
            int next = i + 1;
            // Overflow guard: the counter can only go negative after wrapping past
            // Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RecentUsedMediaCacheItem recentUsedMediaCacheItem = (RecentUsedMediaCacheItem) obj;
            if (i > 0) {
                sb.append(',');
            }
            JsonObject jsonObject = new JsonObject();
            String str = recentUsedMediaCacheItem.uri;
            JsonNull jsonNull = JsonNull.INSTANCE;
            // Null text fields are written as explicit JSON null so that every key is present;
            // getStringField reads them back as null.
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
            // Numeric fields are always written, so on reload a stored 0 cannot be told apart from
            // a value that was never set.
            jsonObject.addProperty("width", recentUsedMediaCacheItem.width);
            jsonObject.addProperty("height", recentUsedMediaCacheItem.height);
            Integer num = recentUsedMediaCacheItem.orientation;
            if (num == null) {
                jsonObject.add("orientation", jsonNull);
            } else {
                jsonObject.addProperty("orientation", num);
            }
            jsonObject.addProperty("size", recentUsedMediaCacheItem.size);
            jsonObject.addProperty("duration", recentUsedMediaCacheItem.duration);
            Long l = recentUsedMediaCacheItem.addTime;
            if (l == null) {
                jsonObject.add("addTime", jsonNull);
            } else {
                jsonObject.addProperty("addTime", l);
            }
            sb.append(jsonObject.toString());
            i = next;
        }
        sb.append(']');
        String data = sb.toString();
        Intrinsics.checkNotNullParameter(data, "data");
        // This is the same key that loadRecentMedia reads, and each call replaces the whole stored
        // list.
        MMKV deviceStore = SessionManager.instance.getDeviceStore();
        if (deviceStore != null) {
            deviceStore.encode("recent_used_media", data);
        }
    }

    /**
     * Returns an empty list when the store is missing, when the key is absent or blank, or when
     * parsing throws. Otherwise it returns a mutable copy of the parseMediaList result, which
     * callers may edit.
     */
    public static List<MediaEntity> loadRecentMedia() {
        Object objR0;
        MMKV deviceStore = SessionManager.instance.getDeviceStore();
        String strC = "";
        // decodeString can still return null, so that case is mapped to "" before the blank check.
        if (deviceStore != null && (strC = deviceStore.decodeString("recent_used_media", "")) == null) {
            strC = "";
        }
        ArrayList arrayList = new ArrayList();
        if (StringsKt.isBlank(strC)) {
            return arrayList;
        }
        try {
            objR0 = CollectionsKt.toMutableList((Collection) parseMediaList(strC));
        } catch (Throwable th) {
            objR0 = ResultKt.createFailure(th);
        }
        if (objR0 instanceof Result.Failure) {
            objR0 = arrayList;
        }
        return (List) objR0;
    }

    /**
     * Rebuilds target through lookups in two maps built from pairs that ResultDispatcher(27) and
     * ResultDispatcher(28) produce over latestLibrary. Each target item goes through
     * MultiCaseLambda(17, ...), nulls are dropped, duplicates by the ResultDispatcher(29) key are
     * removed and the result is capped at 100. Target changes in place, and the method returns
     * true, only when the result differs; an empty target returns false untouched.
     */
    public static boolean updateFromLibrary(ArrayList target, ArrayList latestLibrary) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(latestLibrary, "latestLibrary");
        if (target.isEmpty()) {
            return false;
        }
        final Map mapA = MapsKt.toMap(SequencesKt.mapNotNull(CollectionsKt.asSequence(latestLibrary), new ResultDispatcher(27)));

        final Map mapA2 = MapsKt.toMap(SequencesKt.mapNotNull(CollectionsKt.asSequence(latestLibrary), new ResultDispatcher(28)));

        final List listG0 = SequencesKt.toList(SequencesKt.take(SequencesKt.distinctBy(SequencesKt.mapNotNull(CollectionsKt.asSequence(target), new MultiCaseLambda(17, mapA, mapA2)), new ResultDispatcher(29)), 100));
        // Any dropped, merged or capped item changes the size, and that alone forces replacement.
        // This also covers an empty result, because target is non-empty here.
        if (listG0.size() != target.size()) {
            target.clear();
            target.addAll(listG0);
            return true;
        }
        IntRange indices = CollectionsKt.getIndices((Collection) listG0);
        if (((Object) indices) instanceof Collection && ((Collection) (Object) indices).isEmpty()) {
            return false;
        }
        IntIterator it = indices.iterator();
        while (it.hasNext()) {
            int iNextInt = it.nextInt();
            MediaEntity mediaEntity = (MediaEntity) listG0.get(iNextInt);
            MediaEntity mediaEntity2 = (MediaEntity) target.get(iNextInt);
            // Compares position by position the path, uri text, name, MIME type, addTime and size.
            // Differences only in width, height, orientation or duration never trigger a
            // replacement.
            if (!Intrinsics.areEqual(mediaEntity.getPath(), mediaEntity2.getPath())) {
                target.clear();
                target.addAll(listG0);
                return true;
            }
            Uri uriN = mediaEntity.getUri();
            String string = uriN != null ? uriN.toString() : null;
            Uri uriN2 = mediaEntity2.getUri();
            if (!Intrinsics.areEqual(string, uriN2 != null ? uriN2.toString() : null) || !Intrinsics.areEqual(mediaEntity.getName(), mediaEntity2.getName()) || !Intrinsics.areEqual(mediaEntity.getMimeType(), mediaEntity2.getMimeType()) || !Intrinsics.areEqual(mediaEntity.getAddTime(), mediaEntity2.getAddTime()) || mediaEntity.getSize() != mediaEntity2.getSize()) {
                target.clear();
                target.addAll(listG0);
                return true;
            }
        }
        // Same size and equal compared fields leave target unchanged.
        return false;
    }
}
