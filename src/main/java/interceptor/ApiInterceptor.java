/*
 * Implements one OkHttp interceptor whose behavior is fixed by the mode given at construction.
 * Mode 0 adds a bearer token. Mode 1 inspects JSON responses for a business code that triggers
 * token-expiry handling. Mode 2 sets Cache-Control by connectivity, mode 3 builds request and
 * response log text around the call, and any other value rewrites the response's caching headers.
 * Each mode passes the request on through chain.proceed exactly once and returns that response;
 * formatLines and prettyJson are static text helpers that mode 3 uses for headers and bodies. The
 * instance holds no state besides the mode.
 */
package interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import androidx.work.d0_2;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.common.entity.UserInfoEntity;
import com.core.base.ktx.AppLogger;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.session.SessionManager;
import app.session.auth.TokenExpiryHandler;
import app.startup.SystemConstants;

import com.app.yuni.App;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiInterceptor implements Interceptor {
    /**
     * Selects the branch taken in intercept: 0, 1, 2 and 3 each have their own case, and every
     * other value falls to the default max-age rewrite.
     */
    public final int mode;

    public ApiInterceptor(int mode) {
        this.mode = mode;
    }

    /**
     * Turns multi-line text into a bullet list: it splits on SystemConstants.lineSeparator, drops
     * trailing empty pieces and emits each remaining piece as " - piece" plus a literal "\n". With
     * a "\n" separator, "a\nb\n\n" splits to [a, b, "", ""] and yields " - a\n - b\n". Empty lines
     * in the middle are kept as bare " - " entries.
     */
    public static String formatLines(String result) {
        List list = StringsKt.split(result, new String[] { SystemConstants.lineSeparator }, false, 0);
        List lines = null;
        // Drops the trailing empty lines
        if (!list.isEmpty()) {
            // The backward scan finds the last non-empty piece; after previous() returns it,
            // nextIndex() is its index, so adding 1 gives how many leading pieces to keep. For [a,
            // b, "", ""] the hit is b at index 1, and take keeps 2.
            ListIterator listIterator = list.listIterator(list.size());
            while (listIterator.hasPrevious()) {
                if (((String)listIterator.previous()).length() != 0) {
                    lines = CollectionsKt.take((Iterable)list, listIterator.nextIndex() + 1);
                    break;
                }
            }
        }
        // Reached when every piece is empty, as for empty input or input made only of separators;
        // the output is then a single lineSeparator instead of a list.
        if (lines == null) {
           lines = EmptyList.INSTANCE;
        }
        String[] s = (String[])((Collection)lines).toArray(new String[0]);
        StringBuilder stringBuilder = new StringBuilder();
        if (s == null || s.length == 0) {
           stringBuilder.append(SystemConstants.lineSeparator);
        } else {
            for (String str : s) {
               stringBuilder.append(" - ");
               stringBuilder.append(str);
               stringBuilder.append("\n");
            }
        }
        result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Pretty-prints JSON with a 3-space indent and picks object or array parsing by the first
     * character only. Text with leading whitespace, or anything not starting with { or [, comes
     * back unchanged.
     */
    public static String prettyJson(String jsonStr) {
        try {
            String str;
            if (StringsKt.startsWith(jsonStr, "{", false)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String separator = SystemConstants.lineSeparator;
                str = jsonObject.toString(3);
            } else if (StringsKt.startsWith(jsonStr, "[", false)) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                String separator = SystemConstants.lineSeparator;
                str = jsonArray.toString(3);
            } else {
                str = jsonStr;
            }
            Intrinsics.checkNotNull(str);
            return str;
        } catch (JSONException jsonException) {
            // Malformed JSON is not an error for callers: the original string is returned as is.
            return jsonStr;
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Every case returns the response of a single proceed call, so no mode retries or
        // short-circuits the chain.
        switch(this.mode) {
            case 0: {
                // Adds the bearer token of the signed-in user
                Interceptor.Chain realChain = chain;
                Request request = realChain.request();
                // The user held in d0_2.d is used first; the stored session is loaded only when
                // that is null.
                UserInfoEntity userInfo = d0_2.d;
                if(userInfo == null) {
                    userInfo = (UserInfoEntity)SessionManager.instance.loadUserInfo();
                }

                String accessToken = null;
                if(userInfo != null) {
                    String token = userInfo.getAccessToken();
                    if(token != null) {
                        accessToken = token.toString();
                    }
                }

                // A null or empty token leaves the request untouched. Otherwise header() replaces
                // any Authorization value already set, so a token "abc" yields "Bearer abc".
                if(accessToken != null && accessToken.length() != 0) {
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.header("Authorization", "Bearer " + accessToken);
                    request = requestBuilder.build();
                }

                return realChain.proceed(request);
            }
            case 1: {
                // Logs out when a JSON response carries business code 4002
                Interceptor.Chain realChain = chain;
                // The call is made first and only the finished response is inspected, so this mode
                // never changes the request.
                Response response = realChain.proceed(realChain.request());
                ResponseBody responseBody = response.body();
                if(responseBody != null) {
                    MediaType mediaType = responseBody.contentType();
                    String mediaTypeString = mediaType == null ? null : mediaType.toString();
                    // A missing content type counts as "", which never matches, so typeless and
                    // non-JSON bodies skip parsing. The match ignores case, so "application/JSON"
                    // qualifies.
                    if(StringsKt.contains(mediaTypeString == null ? "" : mediaTypeString, "json", true)) {
                        try {
                            // peekBody reads from a copy, leaving the original body readable by
                            // whoever receives this response; Long.MAX_VALUE puts no size cap on
                            // the copy.
                            String body = response.peekBody(Long.MAX_VALUE).string();
                            if(!StringsKt.isBlank(body)) {
                                JsonElement jsonElement = JsonParser.parseString(body);
                                // Top-level arrays and primitives carry no code field and are
                                // ignored.
                                if(jsonElement instanceof JsonObject) {
                                    JsonElement codeElement = jsonElement.getAsJsonObject().get("code");
                                    Integer businessCodeInt = null;
                                    if(codeElement != null) {
                                        if(!(codeElement instanceof JsonPrimitive)) {
                                            codeElement = null;
                                        }

                                        if(codeElement != null) {
                                            JsonPrimitive jsonPrimitive = codeElement.getAsJsonPrimitive();
                                            // The code is accepted as a JSON number or as a
                                            // numeric string: {"code":"4002"} converts through
                                            // toIntOrNull to 4002, while {"code":"abc"} gives null
                                            // and no action.
                                            if(jsonPrimitive.isNumber()) {
                                                businessCodeInt = jsonPrimitive.getAsInt();
                                            }
                                            else if(jsonPrimitive.isString()) {
                                                businessCodeInt = StringsKt.toIntOrNull(jsonPrimitive.getAsString());
                                            }
                                        }
                                    }

                                    if(businessCodeInt != null) {
                                        int code = businessCodeInt;
                                        if(code == 4002) {
                                            AppLogger.debug(this, "BusinessCodeInterceptor: Code=" + code + " 执行退出登录");
                                            // The response is still returned to the caller after
                                            // the expiry handling runs.
                                            TokenExpiryHandler.handleTokenExpired();
                                        }
                                    }
                                }
                            }
                        }
                        catch(Exception ignored) {
                        }
                    }
                }
                // Any parse or handling failure is swallowed above, so inspecting the body never
                // fails the request; the response always comes back unchanged.
                return response;
            }
            case 2: {
                // Chooses the cache policy by the current connectivity
                Interceptor.Chain realChain = chain;
                Request request = realChain.request();
                Context context = App.getInstance();
                boolean online = false;
                try {
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the instanceof
                    // check also rejects a null result.
                    Object systemService = context.getSystemService("connectivity");
                    ConnectivityManager connectivityManager = null;
                    if(systemService instanceof ConnectivityManager) {
                        connectivityManager = (ConnectivityManager)systemService;
                    }

                    if(connectivityManager != null) {
                        Network network = connectivityManager.getActiveNetwork();
                        if(network != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                            // 16 = NET_CAPABILITY_VALIDATED, 12 = NET_CAPABILITY_INTERNET
                            if(networkCapabilities != null && (networkCapabilities.hasCapability(16)) && networkCapabilities.hasCapability(12)) {
                                // Both capabilities are required, so a network that is connected
                                // but not validated is treated as offline.
                                online = true;
                            }
                        }
                    }
                }
                catch(Exception exception) {
                    // A failure while querying connectivity leaves online false, so the request
                    // takes the cache-only path.
                    exception.printStackTrace();
                }

                if(online) {
                    Request.Builder onlineBuilder = request.newBuilder();
                    // FORCE_NETWORK's header text replaces any Cache-Control the caller set, so
                    // the request goes out with the network policy.
                    String onlineValue = CacheControl.FORCE_NETWORK.toString();
                    // An empty header text removes the header instead of setting an empty value,
                    // the same rule Request.Builder.cacheControl applies.
                    if(onlineValue.length() == 0) {
                        onlineBuilder.removeHeader("Cache-Control");
                    }
                    else {
                        onlineBuilder.header("Cache-Control", onlineValue);
                    }

                    Request onlineRequest = onlineBuilder.build();
                    return realChain.proceed(onlineRequest);
                }

                Request.Builder offlineBuilder = request.newBuilder();
                // When offline, FORCE_CACHE asks for a stored response only and accepts any
                // staleness, in place of the caller's Cache-Control.
                CacheControl cacheControl = CacheControl.FORCE_CACHE;
                Intrinsics.checkNotNullParameter(cacheControl, "cacheControl");
                String offlineValue = cacheControl.toString();
                if(offlineValue.length() == 0) {
                    offlineBuilder.removeHeader("Cache-Control");
                }
                else {
                    offlineBuilder.header("Cache-Control", offlineValue);
                }

                Request offlineRequest = offlineBuilder.build();
                return realChain.proceed(offlineRequest);
            }
            case 3: {
                // Builds the request and response log text
                Interceptor.Chain realChain = chain;
                Request request = realChain.request();
                // Headers.toString renders one "name: value" per line, and formatLines then turns
                // those lines into bullets.
                String requestHeaders = request.headers().toString();
                RequestBody requestBody = request.body();
                StringBuilder requestLog = new StringBuilder();
                HttpUrl url = request.url();
                requestLog.append("URL: " + url);
                String lineSeparator = SystemConstants.lineSeparator;
                requestLog.append(lineSeparator);
                requestLog.append(lineSeparator);
                requestLog.append("Method: @" + request.method());
                // With no headers only one separator follows the method; otherwise a blank line
                // separates it from the header list.
                if(requestHeaders.length() == 0) {
                    requestLog.append(lineSeparator);
                }
                else {
                    requestLog.append(lineSeparator);
                    requestLog.append(lineSeparator);
                    requestLog.append("Headers: " + lineSeparator + ApiInterceptor.formatLines(requestHeaders));
                }

                if(requestBody != null) {
                    String strResult;
                    try {
                        // The body is written from a rebuilt request into an in-memory Buffer and
                        // decoded as UTF-8 before pretty-printing.
                        Request copy = request.newBuilder().build();
                        Buffer sink = new Buffer();
                        RequestBody copyBody = copy.body();
                        if(copyBody == null) {
                            strResult = "";
                        }
                        else {
                            copyBody.writeTo(sink);
                            strResult = ApiInterceptor.prettyJson(sink.readUtf8());
                        }
                    }
                    catch(IOException ex) {
                        // A write failure appears in place of the body as a small JSON object that
                        // holds the exception message.
                        strResult = "{\"err\": \"" + ex.getMessage() + "\"}";
                    }

                    // Trailing empty lines are trimmed with the same backward scan that
                    // formatLines uses.
                    List list = StringsKt.split(strResult, new String[] { lineSeparator }, false, 0);
                    List lines = null;
                    if(!list.isEmpty()) {
                        ListIterator iter = list.listIterator(list.size());
                        while(iter.hasPrevious()) {
                            if(((String)iter.previous()).length() != 0) {
                                lines = CollectionsKt.take((Iterable)list, iter.nextIndex() + 1);
                                break;
                            }
                        }
                    }

                    if(lines == null) {
                        lines = EmptyList.INSTANCE;
                    }
                    String[] strings = (String[])((Collection)lines).toArray(new String[0]);
                    requestLog.append(lineSeparator);
                    requestLog.append("Body: ");
                    requestLog.append(lineSeparator);
                    StringBuilder bodyBuilder = new StringBuilder();
                    for(String line : strings) {
                        // Splits each line into pieces of 120 characters
                        int lastChunk = (line.length() - 1) / 120;
                        for(int chunk = 0; chunk <= lastChunk; chunk++) {
                            int chunkEnd = (chunk + 1) * 120;
                            // The last piece is clamped to the end of the line so substring never
                            // runs past it.
                            if(chunkEnd > line.length()) {
                                chunkEnd = line.length();
                            }
                            String part = line.substring(chunk * 120, chunkEnd);
                            Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                            bodyBuilder.append(" " + part);
                            bodyBuilder.append(lineSeparator);
                        }
                    }

                    String bodyText = bodyBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(bodyText, "toString(...)");
                    requestLog.append(bodyText);
                }

                Intrinsics.checkNotNullExpressionValue(requestLog.toString(), "toString(...)");
                // The timing covers only proceed. It is measured with nanoTime and truncated to
                // whole milliseconds, so a 1.9 ms call shows as 1 ms.
                long startTime = System.nanoTime();
                Response response = realChain.proceed(request);
                long time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
                int code = response.code();
                List pathSegments = url.pathSegments();
                boolean isSuccessful = response.isSuccessful();
                String responseHeaders = response.headers().toString();
                ResponseBody responseBody = response.body();
                MediaType mediaType = null;
                if(responseBody != null) {
                    mediaType = responseBody.contentType();
                }

                String subtype = mediaType == null ? null : mediaType.subtype();
                // Only text-like subtypes are read, and the match is case-sensitive; other bodies,
                // such as images, are left alone and produce no response text.
                if(subtype != null && (StringsKt.contains(subtype, "json", false) || StringsKt.contains(subtype, "xml", false) || StringsKt.contains(subtype, "plain", false) || StringsKt.contains(subtype, "html", false)) && responseBody != null) {
                    BufferedSource bufferedSource = responseBody.source();
                    // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and
                    // reading from a clone leaves that buffer full, so the caller can still read
                    // the body afterwards.
                    bufferedSource.request(Long.MAX_VALUE);
                    Buffer bodyBuffer = bufferedSource.getBuffer().clone();
                    Charset charset = Charset.forName("UTF-8");
                    Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                    // The clone is decoded as UTF-8 whatever charset the content type names.
                    String responseBodyText = ApiInterceptor.prettyJson(bodyBuffer.readString(bodyBuffer.size(), charset));
                    StringBuilder pathBuilder = new StringBuilder();
                    // Segments are joined into a path such as "/a/b"; a non-empty path gets " - "
                    // appended before the timing text.
                    for(Object segment : pathSegments) {
                        pathBuilder.append("/");
                        pathBuilder.append(((String)segment));
                    }

                    String path = pathBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
                    StringBuilder responseLog = new StringBuilder();
                    if(TextUtils.isEmpty(path)) {
                    }
                    else {
                        path += " - ";
                    }

                    responseLog.append(path);

                    responseLog.append("is success : " + isSuccessful + " Received in: " + time + " ms");
                    responseLog.append(lineSeparator);
                    responseLog.append(lineSeparator);
                    responseLog.append("Status Code: " + code);

                    responseLog.append(lineSeparator).append(lineSeparator).append("Headers:").append(lineSeparator);
                    responseLog.append(ApiInterceptor.formatLines(responseHeaders));
                    responseLog.append(lineSeparator);
                    responseLog.append("Body:");
                    responseLog.append(lineSeparator);
                    responseLog.append(responseBodyText);
                    String responseLogText = responseLog.toString();
                    Intrinsics.checkNotNullExpressionValue(responseLogText, "toString(...)");
                }

                return response;
            }
            default: {
                // Lets responses be cached for 3 seconds
                Interceptor.Chain realChain = chain;
                Response response = realChain.proceed(realChain.request());
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                long seconds = timeUnit.toSeconds(3);
                // The clamp to Integer.MAX_VALUE keeps the int cast from overflowing; 3 seconds is
                // far below it.
                if(seconds > 2147483647L) {
                    seconds = 0x7FFFFFFF;
                }

                CacheControl maxAgeControl = new CacheControl.Builder().maxAge((int)seconds, TimeUnit.SECONDS).build();

                Response.Builder responseBuilder = response.newBuilder();
                responseBuilder.removeHeader("Pragma");
                String cacheValue = maxAgeControl.toString();
                responseBuilder.header("Cache-Control", cacheValue);
                return responseBuilder.build();
            }
        }
    }

    /**
     * The second argument is never read; the result matches the one-argument constructor.
     */
    public ApiInterceptor(int mode, Object unused) {
        this.mode = mode;
    }
}
