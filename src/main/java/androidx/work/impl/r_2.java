/*
 * Holds a tag string and the three suffixes of SQLite's side files for a database.
 */
package androidx.work.impl;

public abstract class r_2 {
   public static final String a;
   public static final String[] b;

   static {
      a = androidx.work.v_2.g("WrkDbPathHelper");
      b = new String[]{"-journal", "-shm", "-wal"};
   }
}
