package com.app.yuni.photo

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The phone's media store as a device holds it: picture files in the shared storage's folders and
 * their rows (MediaStore's own columns) behind the "media" authority, which Robolectric leaves
 * empty. Rows live in an SQLite table, so the picker's own selection and order run as written.
 */
class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, _size INTEGER, mime_type TEXT, width INTEGER, height INTEGER, duration INTEGER, date_added INTEGER, bucket_display_name TEXT, bucket_id TEXT, orientation INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        if (uri.pathSegments.last().all(Char::isDigit)) db.query("files", projection, "_id=?", arrayOf(uri.lastPathSegment), null, null, null)
        else db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); it.getString(0) }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        fun install(): DeviceMediaStore = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)

        /** Saves a [color] JPEG as [folder]/[name] in shared storage, as a camera or a download does, and indexes it. */
        fun savePicture(context: Context, folder: String, name: String, color: Int, addedSeconds: Long): File {
            val dir = File(Environment.getExternalStorageDirectory(), folder).apply { mkdirs() }
            val file = File(dir, name)
            val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DATA, file.path)
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.SIZE, file.length())
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.WIDTH, 60)
                put(MediaStore.MediaColumns.HEIGHT, 40)
                put(MediaStore.MediaColumns.DATE_ADDED, addedSeconds)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, dir.name)
                put(MediaStore.MediaColumns.BUCKET_ID, dir.path.hashCode().toString())
                put(MediaStore.MediaColumns.ORIENTATION, 0)
            })
            return file
        }

        /** Pictures in three folders, newest first: two from the camera, one screenshot, one download. */
        fun savePhonePictures(context: Context): List<File> = listOf(
            savePicture(context, "DCIM/Camera", "IMG_2.jpg", Color.RED, 1_700_000_400),
            savePicture(context, "Pictures/Screenshots", "Screenshot_1.jpg", Color.GREEN, 1_700_000_300),
            savePicture(context, "DCIM/Camera", "IMG_1.jpg", Color.BLUE, 1_700_000_200),
            savePicture(context, "Download", "cat.jpg", Color.YELLOW, 1_700_000_100),
        )
    }
}
