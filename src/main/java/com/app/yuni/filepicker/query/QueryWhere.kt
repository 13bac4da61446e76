/*
 * Holds a selection clause with its positional arguments and merges two of them into one, so that
 * the arguments stay in step with the clause's placeholders. Equality and hashing compare the
 * argument array by content. The pair is parcelled as a string followed by a string array.
 */
package com.app.yuni.filepicker.query

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

data class QueryWhere(val section: String?, val sectionArgs: Array<String>?): Parcelable {

    /**
     * Joins both clauses with AND. If either side is null or empty, the other side is used
     * unchanged, so the result can itself be null or empty.
     */
    fun combineWith(where: QueryWhere): QueryWhere {
        var section: String? = null;

        if (this.section.isNullOrEmpty().not()) {
            if (where.section.isNullOrEmpty()) {
                section = this.section
            }else {
                section = "${this.section} AND ${where.section}"
            }
        }else {
            section = where.section
        }

        val sectionArgs: Array<String>?

        val s1 = this.sectionArgs
        val s2 = where.sectionArgs

        if (s1.isNullOrEmpty().not()) {
            if (s2.isNullOrEmpty()) {
                sectionArgs = s1
            }else {
                val ss1 = s1?.size ?: 0
                val ss2 = s2?.size ?: 0
                // Example: this args [a, b] and where args [c] give [a, b, c], which matches the
                // order of the placeholders in the joined clause.
                sectionArgs = Arrays.copyOf(s1, ss1 + ss2)
                System.arraycopy(s2, 0, sectionArgs, ss1, ss2)
            }
        }else {
            sectionArgs = s2
        }

        return QueryWhere(section, sectionArgs)
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QueryWhere

        if (section != other.section) return false
        if (sectionArgs != null) {
            if (other.sectionArgs == null) return false
            if (!sectionArgs.contentEquals(other.sectionArgs)) return false
        } else if (other.sectionArgs != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = section?.hashCode() ?: 0
        result = 31 * result + (sectionArgs?.contentHashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The section is written before the array, and a reader must take them back in the same
        // order.
        dest.writeString(section)
        dest.writeStringArray(sectionArgs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryWhere> = QueryParcelCreator(1) as Parcelable.Creator<QueryWhere>
    }

}
