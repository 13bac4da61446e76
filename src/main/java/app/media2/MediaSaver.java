/*
 * Saves a media stream into the device's shared Pictures or Movies collection and reports where it
 * ended up. saveMedia is the entry point. On API 29 and above it inserts a pending MediaStore row,
 * writes through the content resolver, then clears the pending flag. Below that it writes a file
 * under the public directory, renaming on collision, and asks the media scanner to index it.
 * Either path removes its partial output on failure and rethrows as IOException, and saveMedia
 * closes the input stream in both outcomes; buildFileName makes a sanitized, timestamped name
 * suitable as displayName.
 */
package app.media2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import kotlin.io.CloseableKt;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import kotlin.io.ByteStreamsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class MediaSaver {
    /**
     * Fixed US locale keeps the digits ASCII whatever the device locale; the output is an
     * eight-digit date, an underscore and a six-digit time.
     */
    public static final DateTimeFormatter timestampFormat = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss", Locale.US);

    /**
     * Fixed relative path "Yuni/Avatar", so an image lands in Pictures/Yuni/Avatar and a video
     * mime type sends it to Movies/Yuni/Avatar.
     */
    public static final SaveResult saveAvatar(Context context, InputStream inputStream, String displayName, String mimeType) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        return saveMedia(context, inputStream, displayName, mimeType, "Yuni/Avatar");
    }

    /**
     * Result is base + "_" + timestamp + "." + extension; e.g. title " My Cat! " with URL
     * ".../a/b.PNG?x=1" gives "My Cat!", then "My_Cat_", then base "My_Cat", and segment "b.PNG"
     * gives extension "png".
     */
    public static final String buildFileName(String sourceUrl, String mimeType, String titleHint) {
        String trimmedTitle = StringsKt.trim(titleHint).toString();
        Regex regex = new Regex("[^A-Za-z0-9_-]");
        // Trimming underscores means a title made only of symbols, such as "!!!", becomes "___"
        // and then empty, which triggers the yuni_media fallback.
        String baseName = StringsKt.trim(regex.replace(trimmedTitle, "_"), '_');
        if (StringsKt.isBlank(baseName)) {
            baseName = "yuni_media";
        }
        String mimeExtension = null;
        // Extension of the URL's last path segment, without query or fragment
        String lastSegment = sourceUrl != null ? StringsKt.substringAfterLast(sourceUrl, '/', sourceUrl) : "";
        String withoutQuery = StringsKt.substringBefore(lastSegment, '?', lastSegment);
        // A segment with no dot yields "" here, so the extension becomes null and the MIME type is
        // consulted instead.
        String substringAfterLast = StringsKt.substringAfterLast(StringsKt.substringBefore(withoutQuery, '#', withoutQuery), '.', "");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String lowerCase = substringAfterLast.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String extension = StringsKt.isBlank(lowerCase) ? null : lowerCase;
        if (extension == null) {
            if (mimeType != null) {
                // Parameters are dropped before lookup, e.g. "image/webp; q=1" becomes
                // "image/webp".
                String cleanMime = StringsKt.trim(StringsKt.substringBefore(mimeType, ';', mimeType)).toString();
                if (cleanMime != null) {
                    MimeTypeMap singleton = MimeTypeMap.getSingleton();
                    String extensionFromMimeType = singleton.getExtensionFromMimeType(cleanMime);
                    if (extensionFromMimeType != null) {
                        String extensionLower = extensionFromMimeType.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(extensionLower, "toLowerCase(...)");
                        if (!StringsKt.isBlank(extensionLower)) {
                            mimeExtension = extensionLower;
                        }
                    }
                }
            }
            // jpg is used when neither the URL nor the MIME type gave a non-blank extension,
            // including a null mimeType.
            extension = mimeExtension != null ? mimeExtension : "jpg";
        }
        return baseName + "_" + timestampFormat.format(LocalDateTime.now()) + "." + extension;
    }

    /**
     * Chooses the storage path by API level. inputStream is closed exactly once: on success after
     * the save, and on failure through CloseableKt.closeFinally before the original error
     * propagates.
     */
    public static final SaveResult saveMedia(Context context, InputStream inputStream, String displayName, String mimeType, String relativePath) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        SaveResult saveResult;
        try {
            // SDK 29 (Android 10) is where the relative_path and is_pending columns used by
            // saveToMediaStore are available; older devices get a direct file write.
            saveResult = Build.VERSION.SDK_INT >= 29 ? saveToMediaStore(context, inputStream, displayName, mimeType, relativePath) : saveToLegacyFolder(context, inputStream, displayName, mimeType, relativePath);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        inputStream.close();
        return saveResult;
    }

    /**
     * Base directory is Movies only when mimeType starts with "video" (case-sensitive), else
     * Pictures, including for a null type; relativePath "\Yuni\Avatar\" normalizes to
     * "Yuni/Avatar" below it.
     */
    public static final SaveResult saveToLegacyFolder(Context context, InputStream inputStream, String displayName, String mimeType, String relativePath) throws IOException {
        String candidateName;
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(mimeType == null || !StringsKt.startsWith(mimeType, "video", false) ? "Pictures" : "Movies");
        String subPath = StringsKt.trim(StringsKt.replace(relativePath, "\\", "/", false), '/');
        if (StringsKt.isBlank(subPath)) {
            Intrinsics.checkNotNull(externalStoragePublicDirectory);
        } else {
            externalStoragePublicDirectory = new File(externalStoragePublicDirectory, subPath);
        }
        // An existing directory is reused; the error is raised only when it is missing and mkdirs
        // fails.
        if (!externalStoragePublicDirectory.exists() && !externalStoragePublicDirectory.mkdirs()) {
            throw new IOException("创建媒体目录失败");
        }
        File file = new File(externalStoragePublicDirectory, displayName);
        if (file.exists()) {
            // Append _1, _2, ... until the name is free
            String extension = FilesKt.getExtension(file);
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // Suffix goes before the last dot: "cat.jpg" tries cat_1.jpg, cat_2.jpg and so on,
            // "a.tar.gz" gives a.tar_1.gz, and a dotless "cat" gives cat_1.
            String baseName = StringsKt.substringBeforeLast(name, '.', name);
            int index = 1;
            while (file.exists()) {
                if (StringsKt.isBlank(extension)) {
                    candidateName = baseName + '_' + index;
                } else {
                    candidateName = baseName + '_' + index + '.' + extension;
                }
                file = new File(externalStoragePublicDirectory, candidateName);
                index++;
            }
        }
        // Any failure while opening, copying or closing deletes the possibly partial file;
        // closeFinally closes the output while keeping the copy error primary, and non-IO
        // throwables are wrapped in IOException.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                fileOutputStream.flush();
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(fileOutputStream, error);
                    throw rethrown;
                }
            }
            fileOutputStream.close();
        } catch (Throwable failure) {
            file.delete();
            throw failure instanceof IOException ? (IOException) failure : new IOException("写入媒体文件失败", failure);
        }
        Context applicationContext = context.getApplicationContext();
        String absolutePath = file.getAbsolutePath();
        String[] paths = {absolutePath};
        // With no supplied type, one is inferred from the final file name's extension for the
        // scanner; if MimeTypeMap has no entry, mp4 and mov map to video/mp4 and anything else
        // maps to image/jpeg.
        if (mimeType == null) {
            String name2 = file.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
            String substringAfterLast = StringsKt.substringAfterLast(name2, '.', "");
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String lowerCase = substringAfterLast.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            mimeType = singleton.getMimeTypeFromExtension(lowerCase);
            if (mimeType == null) {
                mimeType = (lowerCase.equals("mp4") || lowerCase.equals("mov")) ? "video/mp4" : "image/jpeg";
            }
        }
        String[] mimeTypes = {mimeType};
        // The scan is started with a null callback and is not awaited; the result carries the
        // absolute path and a file Uri, not a content Uri.
        MediaScannerConnection.scanFile(applicationContext, paths, mimeTypes, null);
        Uri fromFile = Uri.fromFile(file);
        Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(...)");
        String name3 = file.getName();
        Intrinsics.checkNotNullExpressionValue(name3, "getName(...)");
        return new SaveResult(name3, file.getAbsolutePath(), fromFile);
    }

    /**
     * Collection and base folder follow isVideo: video goes to the Video collection under Movies,
     * anything else to Images under Pictures, on the external_primary volume, with the normalized
     * relativePath appended after a slash.
     */
    public static final SaveResult saveToMediaStore(Context context, InputStream inputStream, String displayName, String mimeType, String relativePath) throws IOException {
        String message;
        String mime;
        Uri uri;
        ContentResolver contentResolver = context.getContentResolver();
        boolean isVideo = mimeType != null && StringsKt.startsWith(mimeType, "video", false);
        Uri contentUri = isVideo ? MediaStore.Video.Media.getContentUri("external_primary") : MediaStore.Images.Media.getContentUri("external_primary");
        // Despite the name, this holds seconds, matching the units written to date_added and
        // date_modified.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("date_added", Long.valueOf(currentTimeMillis));
        contentValues.put("date_modified", Long.valueOf(currentTimeMillis));
        // Hidden from other apps until the content has been written
        contentValues.put("is_pending", 1);
        String relativeDir = isVideo ? Environment.DIRECTORY_MOVIES : "Pictures";
        String subPath = StringsKt.trim(StringsKt.replace(relativePath, "\\", "/", false), '/');
        if (StringsKt.isBlank(subPath)) {
            Intrinsics.checkNotNull(relativeDir);
        } else {
            relativeDir = relativeDir + '/' + subPath;
        }
        contentValues.put("relative_path", relativeDir);
        // A null or blank mimeType leaves the mime_type column unset.
        if (mimeType != null) {
            if (StringsKt.isBlank(mimeType)) {
                mime = null;
            } else {
                mime = mimeType;
            }
            if (mime != null) {
                contentValues.put("mime_type", mime);
            }
        }
        // Kept outside the insert so the catch can tell whether a row exists and must be deleted.
        uri = null;
        try {
            uri = contentResolver.insert(contentUri, contentValues);
            // A null row or null stream becomes an IOException and still reaches the cleanup
            // below.
            if (uri == null) {
                throw new IOException("创建媒体文件失败");
            }
            OutputStream openOutputStream = contentResolver.openOutputStream(uri);
            if (openOutputStream == null) {
                throw new IOException("打开媒体输出流失败");
            }
            try {
                ByteStreamsKt.copyTo(inputStream, openOutputStream, 8192);
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(openOutputStream, error);
                    throw rethrown;
                }
            }
            openOutputStream.close();
            ContentValues contentValues2 = new ContentValues();
            // Clearing is_pending happens only after the stream is closed; an exception from this
            // update also ends in the delete below. This path returns the requested displayName
            // and a null absolutePath.
            contentValues2.put("is_pending", 0);
            contentResolver.update(uri, contentValues2, null, null);
            return new SaveResult(displayName, null, uri);
        } catch (Throwable failure) {
            // Deleting the inserted row on any failure leaves no pending entry behind; non-IO
            // errors are wrapped with a video or image message chosen by isVideo.
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            if (isVideo) {
                message = "保存视频到相册失败";
            } else {
                message = "保存图片到相册失败";
            }
            throw failure instanceof IOException ? (IOException) failure : new IOException(message, failure);
        }
    }
}
