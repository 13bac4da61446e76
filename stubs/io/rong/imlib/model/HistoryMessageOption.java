// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): what
// RongCoreClient.getMessages pages by.
package io.rong.imlib.model;

public class HistoryMessageOption {
    public enum PullOrder {
        /** Messages sent before dataTime (0 = from the newest), newest first. */
        DESCEND
    }

    private final long dataTime;
    private final int count;
    private final PullOrder order;

    public HistoryMessageOption(long dataTime, int count, PullOrder order) {
        this.dataTime = dataTime;
        this.count = count;
        this.order = order;
    }

    public long getDataTime() {
        return dataTime;
    }

    public int getCount() {
        return count;
    }

    public PullOrder getOrder() {
        return order;
    }
}
