/*
 * Stateless static helpers for string and null-safe checks, byte shifting and XOR, AES-CBC
 * decryption of a framed ciphertext, sampled and EXIF-rotated bitmap decoding, SHA-1 and MD5 hex
 * digests, length-prefixed gzip Base64, typed Bundle reads, Gson parsing and okio/okhttp parsing.
 * No fields are shared, so the methods can be called in any order. A few build on each other:
 * isNotBlank and sha1Hex rely on isBlank, parseJsonString wraps parseJsonReader, and readStrictInt
 * uses sneakyThrow to throw IOException from a method that declares none.
 */
package com.app.yuni.libutil.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.exifinterface.media.ExifInterface;
import androidx.media3.common.ParserException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import okio.BufferedSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.EmptySet;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public abstract class PayUtils {
    public static final int NO_FLAGS = 0;

    /**
     * Returns an empty string for a null map, a missing key or a null value; a non-String value
     * throws ClassCastException from the cast.
     */
    public static String getStringOrEmpty(Map params, String key) {
        String str;
        return (params == null || (str = (String) params.get(key)) == null) ? "" : str;
    }

    /**
     * 负数左移，正数右移。
     */
    public static void shiftBytes(byte[] bytes, int shift) {
        // Works in place. Each byte is promoted to int, shifted and cast back, so bits pushed past
        // 8 on a left shift are lost, and a right shift copies the sign bit: (byte)0x80 becomes
        // 0xC0 with shift 1 and 0x00 with shift -1, while shift 0 changes nothing.
        for (int i = 0; i < bytes.length; i++) {
            if (shift < 0) {
                bytes[i] = (byte) (bytes[i] << (-shift));
            } else {
                bytes[i] = (byte) (bytes[i] >> shift);
            }
        }
    }

    /**
     * Null, empty, and all-whitespace strings (by Character.isWhitespace) count as blank, so a
     * string of only spaces and tabs is blank.
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSameString(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * 密文格式：1 字节头 + 16 字节 IV + 数据。
     */
    public static byte[] decryptAes(SecretKeySpec secretKeySpec, byte[] cipherData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secretKeySpec == null) {
            throw new NullPointerException("key or cipherText must not be null.");
        }
        // For a 49-byte input, byte 0 is a skipped header and bytes 1 to 16 are the IV, so doFinal
        // decrypts 49 - 16 - 1 = 32 bytes starting at offset 17.
        byte[] copyOfIV = Arrays.copyOfRange(cipherData, 1, 17);
        Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE, and the PKCS5 padding is removed from the output.
        aesCipher.init(2, secretKeySpec, new IvParameterSpec(copyOfIV));
        return aesCipher.doFinal(cipherData, copyOfIV.length + 1, (cipherData.length - copyOfIV.length) - 1);
    }

    public static byte[] xorBytes(byte[] left, byte[] right) {
        // The lengths must match or IllegalArgumentException is thrown; for example, 0x0F XOR 0xFF
        // gives 0xF0.
        if (left.length != right.length) {
            throw new IllegalArgumentException("left and right must be the same length.");
        }
        byte[] resultArray = new byte[left.length];
        for (int i = 0; i < left.length; i++) {
            resultArray[i] = (byte) (left[i] ^ right[i]);
        }
        return resultArray;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static float clampFloat(float value, float min, float max) {
        // Checks min first, so when min is greater than max every value ends at one of the bounds.
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * 按最大边长 maxSize 采样解码（-1 表示不采样），并按 EXIF 方向旋转。
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int length, int maxSize) throws IOException {
        BitmapFactory.Options decodeOptions = null;
        // When maxSize is set, a bounds-only pass reads the dimensions without allocating pixels,
        // and then inSampleSize doubles while the halved longer side still exceeds maxSize.
        if (maxSize != -1) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, decodeOptions);
            int maxDimension = Math.max(decodeOptions.outWidth, decodeOptions.outHeight);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = 1;
            // Example: a 4000x3000 image with maxSize 1000 steps through 4000, 2000 and 1000, so
            // inSampleSize ends at 4; the loop stops at equality.
            while (maxDimension > maxSize) {
                decodeOptions.inSampleSize *= 2;
                maxDimension /= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, decodeOptions);
        if (decodeOptions != null) {
            decodeOptions.inSampleSize = 1;
        }
        // A null bitmap means BitmapFactory could not decode the bytes, and this is reported as a
        // malformed-container ParserException.
        if (bitmap == null) {
            throw ParserException.createForMalformedContainer("Could not decode image data", new IllegalStateException());
        }
        ExifInterface exifInterface;
        try (InputStream inputStream = new ByteArrayInputStream(data)) {
            exifInterface = new ExifInterface(inputStream);
        }
        int orientation = exifInterface.getRotationDegrees();
        // For 90, 180 or 270 degrees the bitmap is redrawn through a rotation matrix without
        // filtering; otherwise the decoded bitmap is returned as is.
        if (orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        return bitmap;
    }

    public static String sha1Hex(String str) {
        try {
            // Both blank input and any exception give null rather than a digest.
            if (isBlank(str)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(str.getBytes("UTF-8"));
            byte[] digestBytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            // Each of the 20 digest bytes becomes two lowercase hex digits, for 40 characters in
            // total; %02x formats a negative byte such as -1 as ff.
            for (int i = 0; i < digestBytes.length; i++) {
                sb.append(String.format("%02x", Byte.valueOf(digestBytes[i])));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        // Identical references, including two nulls, are equal; otherwise obj1.equals decides.
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * 输出格式：4 字节小端原文长度 + gzip 数据，再做 URL 安全的 Base64。
     */
    public static String gzipCompressBase64(String srcStr) {
        try {
            // The prefix holds srcStr.length(), the char count, in little-endian order, so a
            // 3-character string gives the bytes 03 00 00 00.
            byte[] sizeBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(srcStr.length()).array();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(srcStr.length());
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(srcStr.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, and the bytes are read only after that.
            gzip.close();
            bos.close();
            byte[] compressed = bos.toByteArray();
            byte[] combined = new byte[sizeBytes.length + compressed.length];
            System.arraycopy(sizeBytes, 0, combined, 0, sizeBytes.length);
            System.arraycopy(compressed, 0, combined, sizeBytes.length, compressed.length);
            // Flag 8 is Base64.URL_SAFE, which uses - and _ in place of + and /; any exception
            // returns an empty string.
            return Base64.encodeToString(combined, 8);
        } catch (Exception e) {
            return "";
        }
    }

    public static Object getParcelableResult(Bundle bundle, String key) {
        // API 34 and later use the typed getParcelable; older versions read the value untyped and
        // return null when it is missing or is not an ActivityResult.
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(key, ActivityResult.class);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        if (ActivityResult.class.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    public static String hashUrl(HttpUrl httpUrl) {
        // Gives the MD5 of the URL's string form as 32 lowercase hex characters.
        return okio.ByteString.encodeUtf8(httpUrl.toString()).md5().hex();
    }

    public static com.google.gson.JsonElement parseJsonReader(com.google.gson.stream.JsonReader jsonReader) {
        // Parsing runs leniently, and the reader's earlier lenient setting is restored in finally
        // even when parsing fails.
        boolean oldLenient = jsonReader.isLenient();
        jsonReader.setLenient(true);
        try {
            try {
                return com.google.gson.internal.Streams.parse(jsonReader);
            } catch (StackOverflowError e) {
                throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
            } catch (OutOfMemoryError e) {
                throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
            }
        } finally {
            jsonReader.setLenient(oldLenient);
        }
    }

    public static com.google.gson.JsonElement parseJsonString(String jsonString) {
        StringReader stringReader = new StringReader(jsonString);
        try {
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(stringReader);
            com.google.gson.JsonElement result = parseJsonReader(jsonReader);
            // Any token left after the first value fails the parse, so "1 2" is rejected; a
            // JsonNull result skips this check.
            if ((result instanceof com.google.gson.JsonNull) || jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return result;
            }
            throw new JsonSyntaxException("Did not consume the entire document.");
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * 读取一个非负 int，后面不允许有剩余内容；失败时抛出 IOException。
     */
    public static int readStrictInt(BufferedSource intSource) {
        try {
            try {
                // Reads a decimal number and then the rest of the line, which must be empty. "42"
                // followed by a newline gives 42, while "42x" fails with the message expected an
                // int but was "42x"; a negative value or one above Integer.MAX_VALUE fails the
                // same way.
                long result = intSource.readDecimalLong();
                String rest = intSource.readUtf8LineStrict(Long.MAX_VALUE);
                if (result < 0 || result > 2147483647L || rest.length() > 0) {
                    throw new IOException("expected an int but was \"" + result + rest + "\"");
                }
                return (int) result;
            } catch (NumberFormatException e) {
                throw new IOException(e.getMessage());
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the IOException unchanged even though the signature declares no
            // checked exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 收集所有 Vary 头中的字段名（不区分大小写）。
     */
    public static Set varyHeaderNames(Headers headers) {
        // The set is created only when the first Vary header appears, so headers with none return
        // Kotlin's shared EmptySet.
        Set set = null;
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            if ("Vary".equalsIgnoreCase(headers.name(i))) {
                String values = headers.value(i);
                if (set == null) {
                    Comparator comparator = String.CASE_INSENSITIVE_ORDER;
                    // The case-insensitive TreeSet keeps a single entry for names that differ only
                    // in case, so Accept-Encoding and accept-encoding collapse into whichever came
                    // first.
                    set = new TreeSet(comparator);
                }
                // Each header value is split on commas and each piece is trimmed, so "a, b" yields
                // a and b.
                for (String fieldName : (List<String>) kotlin.text.StringsKt.split(values, new char[]{','}, false, 0)) {
                    set.add(kotlin.text.StringsKt.trim((CharSequence) fieldName).toString());
                }
            }
        }
        if (set == null) {
            return EmptySet.INSTANCE;
        }
        return set;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
     * return type lets callers write throw sneakyThrow(e) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
