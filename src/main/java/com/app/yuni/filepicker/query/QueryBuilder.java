/*
 * Assembles an SQL-style WHERE clause with positional "?" placeholders, mostly over
 * MediaStore-like file columns, in a growing text buffer and a parallel argument list. Callers
 * chain predicate methods with and()/or() and beginGroup()/endGroup() between them, then call
 * build() to get the selection string and argument array as a QueryWhere. Every predicate appends
 * exactly one "?" and adds exactly one argument, so argument order follows call order. Both fields
 * start null and are created lazily by ensureInitialized().
 */
package com.app.yuni.filepicker.query;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class QueryBuilder {
    public StringBuffer selection;
    public ArrayList selectionArgs;

    /**
     * Called at the start of every appending method, so callers never need to create the buffer or
     * list themselves.
     */
    public final void ensureInitialized() {
        if (this.selection == null) {
            this.selection = new StringBuffer();
        }
        if (this.selectionArgs == null) {
            this.selectionArgs = new ArrayList<>();
        }
    }

    /**
     * Returns true when the buffer is null or does not already end with " AND " or " OR ", meaning
     * an operator may be appended.
     */
    public final boolean isClauseStart() {
        StringBuffer stringBuffer = this.selection;
        return stringBuffer == null || !(StringsKt.endsWith(stringBuffer, " AND ", false) || StringsKt.endsWith(this.selection, " OR ", false));
    }

    /**
     * Adds a leading wildcard only, so the name must end with the given text: ".pdf" becomes
     * "%.pdf".
     */
    public final void addDisplayNameLike(String str) {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append("_display_name LIKE ? ");
        }
        ArrayList arrayList = this.selectionArgs;
        if (arrayList != null) {
            arrayList.add("%".concat(str));
        }
    }

    public final void and() {
        ensureInitialized();
        // Skips the append when the buffer already ends with an operator, so repeated and()/or()
        // calls never produce two operators in a row.
        if (isClauseStart()) {
            StringBuffer stringBuffer = this.selection;
            if (stringBuffer != null) {
                stringBuffer.append(" AND ");
            }
        }
    }

    /**
     * Mutates the buffer itself, so each call wraps it in another pair of parentheses. Both parts
     * of the result are null if no method that initializes the fields was called.
     */
    public final QueryWhere build() {
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.insert(0, "(");
            StringBuffer stringBuffer2 = this.selection;
            if (stringBuffer2 != null) {
                stringBuffer2.append(")");
            }
        }
        StringBuffer stringBuffer3 = this.selection;
        String stringBuffer4 = stringBuffer3 != null ? stringBuffer3.toString() : null;
        ArrayList arrayList = this.selectionArgs;
        // The array's order matches the order in which the "?" placeholders were appended.
        return new QueryWhere(stringBuffer4, arrayList != null ? (String[]) arrayList.toArray(new String[0]) : null);
    }

    /**
     * Adds no argument and does not check that a matching beginGroup() came first.
     */
    public final void endGroup() {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append(")");
        }
    }

    public final void excludeGifMimeType() {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append("mime_type != ? ");
        }
        ArrayList arrayList = this.selectionArgs;
        if (arrayList != null) {
            arrayList.add("image/gif");
        }
    }

    public final void excludeHidden() {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            // The pattern "%/.%" matches any path with a dot-prefixed segment, such as
            // "/sdcard/.thumbs/a.jpg", which this clause then excludes.
            stringBuffer.append("_data NOT LIKE ? ");
        }
        ArrayList arrayList = this.selectionArgs;
        if (arrayList != null) {
            arrayList.add("%/.%");
        }
    }

    public final void mimeTypeEquals(String str) {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append("mime_type = ? ");
        }
        ArrayList arrayList = this.selectionArgs;
        if (arrayList != null) {
            arrayList.add(str);
        }
    }

    public final void mimeTypeStartsWith(String str) {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append("mime_type LIKE ? ");
        }
        ArrayList arrayList = this.selectionArgs;
        if (arrayList != null) {
            // "image/" becomes "image/%", matching every image subtype.
            arrayList.add(str.concat("%"));
        }
    }

    public final void or() {
        ensureInitialized();
        if (isClauseStart()) {
            StringBuffer stringBuffer = this.selection;
            if (stringBuffer != null) {
                stringBuffer.append(" OR ");
            }
        }
    }

    /**
     * Does not call ensureInitialized(): a null buffer counts as a clause start and returns at
     * once.
     */
    public final void removeTrailingOperator() {
        int lastIndexOf;
        int lastIndexOf2;
        int lastIndexOf3;
        if (isClauseStart()) {
            return;
        }
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            // Because the buffer ends with the operator, lastIndexOf finds that trailing copy: "a
            // = ?  AND " becomes "a = ? ". The buffer is replaced rather than trimmed in place.
            if (stringBuffer != null && StringsKt.endsWith(stringBuffer, " AND ", false) && (lastIndexOf3 = stringBuffer.lastIndexOf(" AND ")) != -1) {
                this.selection = new StringBuffer(stringBuffer.substring(0, lastIndexOf3));
                return;
            }
            if (stringBuffer != null && StringsKt.endsWith(stringBuffer, " OR ", false) && (lastIndexOf2 = stringBuffer.lastIndexOf(" OR ")) != -1) {
                this.selection = new StringBuffer(stringBuffer.substring(0, lastIndexOf2));
            }
        }
    }

    public final void sizeGreaterThan(long size) {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append("_size > ? ");
        }
        ArrayList arrayList = this.selectionArgs;
        if (arrayList != null) {
            // The size travels as text, e.g. 0 becomes "0".
            arrayList.add(String.valueOf(size));
        }
    }

    public final void beginGroup() {
        ensureInitialized();
        StringBuffer stringBuffer = this.selection;
        if (stringBuffer != null) {
            stringBuffer.append("(");
        }
    }
}
