/*
 * Keeps a work-manager reference and a list of work items, then copies each item's field a, as a
 * string and in list order, into both f_3 and g; u ignores its argument and returns a fresh set.
 */
package androidx.work.impl;

import chains.ContinuationBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuationImpl extends ContinuationBase {
   public static final String i = androidx.work.v_2.g("WorkContinuationImpl");
   public boolean h;
   public final s_2 d;
   public final List e;
   public final ArrayList<String> f_3;
   public final ArrayList<String> g;

   public WorkContinuationImpl(s_2 workManager, List work) {
      this.d = workManager;
      this.e = work;
      f_3 = new ArrayList<>(work.size());
      g = new ArrayList<>();
      // Each element of work must be castable to androidx.work.w_2, or the constructor throws
      // ClassCastException.
      for (int index = 0; index < work.size(); index++) {
         String id = ((androidx.work.w_2) work.get(index)).a.toString();
         f_3.add(id);
         g.add(id);
      }
   }

   // Always empty: no prerequisite ids are tracked.
   public static HashSet<String> u(WorkContinuationImpl continuation) {
      return new HashSet<>();
   }
}
