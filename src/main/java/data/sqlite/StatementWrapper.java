/*
 * Extends ProgramWrapper for SQLiteStatement and keeps the same object under a typed field, so
 * executeUpdateDelete can return the number of rows changed.
 */
package data.sqlite;

import android.database.sqlite.SQLiteStatement;

import sqlitedb.SqlBindable;

public final class StatementWrapper extends ProgramWrapper implements SqlBindable {

    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement){
        super(statement);
        this.statement = statement;
    }

    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
