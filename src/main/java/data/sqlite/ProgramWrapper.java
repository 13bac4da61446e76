/*
 * Adapts an Android SQLiteProgram to the SqlBindable interface by forwarding each bind call and
 * close to the wrapped program. Indexes follow SQLite's one-based parameter numbering.
 */
package data.sqlite;

import android.database.sqlite.SQLiteProgram;

import sqlitedb.SqlBindable;

public class ProgramWrapper implements SqlBindable {

    public final SQLiteProgram program;

    public ProgramWrapper(SQLiteProgram delegate) {
        this.program = delegate;
    }

    @Override
    public final void bindDouble(double value, int i) {
        program.bindDouble(i, value);
    }

    @Override
    public final void bindNull(int i) {
        program.bindNull(i);
    }

    @Override
    public final void close() {
        program.close();
    }

    @Override
    public final void bindString(int i, String value) {
        program.bindString(i, value);
    }

    @Override
    public final void bindLong(int i, long value) {
        program.bindLong(i, value);
    }

    @Override
    public final void bindBlob(int i, byte[] value) {
        program.bindBlob(i, value);
    }
}
