/*
 * Adapts a CursorQueryFunction to SQLiteDatabase.CursorFactory, so the database calls the function
 * whenever it needs a new cursor.
 */
package data.sqlite;

import functions.CursorQueryFunction;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * 把 SQLiteDatabase.CursorFactory 简单抽象为函数
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final CursorQueryFunction query;

    public QueryCursorFactory(CursorQueryFunction query){
        this.query = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        // this.query is required because the parameter named query shadows the field. The result
        // is cast, so a non-Cursor return throws ClassCastException.
        return (Cursor) this.query.invoke(db, masterQuery, editTable, query);
    }
}
