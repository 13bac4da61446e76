/*
 * Wraps the fields of a java.net.HttpCookie so a cookie can travel through an Android Parcel and
 * be rebuilt later. writeToParcel writes the fields in a fixed order, and each nullable Boolean,
 * Long or Int is preceded by a presence int (1 present, 0 null). CREATOR reads them back in that
 * same order, so a field added or moved must change in both places. toHttpCookie builds a fresh
 * HttpCookie, putting false or 0 in place of null flags and numbers. httpOnly is the only mutable
 * field and changes only through setHttpOnly.
 */
package com.app.yuni.network.cookie

import android.os.Parcel
import android.os.Parcelable

import java.net.HttpCookie

/**
 * InternalCookie 是一个实现 Parcelable 接口的类，用于包装和序列化 HttpCookie 对象。
 **/
data class InternalCookie(
    private val comment: String?,
    private val commentURL: String?,
    private val discard: Boolean?,
    private val domain: String,
    private val maxAge: Long?,
    private val name: String,
    private val path: String?,
    private val portlist: String?,
    private val secure: Boolean?,
    private val value: String,
    private val version: Int?,
    private var httpOnly: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalCookie> = object : Parcelable.Creator<InternalCookie> {
            // Reads the fields in writeToParcel's order; a 0 presence int means null.
            override fun createFromParcel(source: Parcel) = InternalCookie(
                source.readString(), source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readLong(),
                source.readString()!!, source.readString(), source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
            )

            // Gives the Parcel machinery a typed array of the requested length filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<InternalCookie>(size)
        }
    }

    fun setHttpOnly(httpOnly: Boolean?) {
        this.httpOnly = httpOnly
    }

    /**
     * 将当前的内部 Cookie 对象转换为 HttpCookie 对象。
     *
     * @return 返回一个构建好的 HttpCookie 对象，该对象包含了当前 Cookie 的所有属性。
     */
    fun toHttpCookie(): HttpCookie {
        // name and value are non-null here, so HttpCookie always gets both.
        val cookie = HttpCookie(name, value)
        cookie.setComment(comment)
        cookie.setCommentURL(commentURL)
        cookie.setDiscard(discard ?: false)
        cookie.setDomain(domain)
        // A null maxAge becomes 0, which HttpCookie treats as already expired, not its own unset
        // value of -1.
        cookie.setMaxAge(maxAge ?: 0)
        cookie.setPath(path)
        cookie.setPortlist(portlist)
        cookie.setSecure(secure ?: false)
        cookie.setVersion(version ?: 0)
        cookie.setHttpOnly(this.httpOnly ?: false)
        return cookie
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment)
        dest.writeString(commentURL)
        if (discard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present flag takes two ints: discard = false writes 1 then 0, while null writes
            // only the single 0.
            dest.writeInt(if (discard) {
                1
            } else {
                0
            })
        }
        dest.writeString(domain)
        if (maxAge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The presence int is written before the long, matching the readInt check in
            // createFromParcel.
            dest.writeLong(maxAge)
        }
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(portlist)
        if (secure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (secure) {
                1
            } else {
                0
            })
        }
        dest.writeString(value)
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        if (httpOnly == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Compares with true because httpOnly is a var property, which Kotlin will not smart
            // cast after the null check.
            dest.writeInt(if (httpOnly == true) {
                1
            } else {
                0
            })
        }
    }
}
