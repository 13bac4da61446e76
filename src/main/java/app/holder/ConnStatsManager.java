/*
 * Collects packets in a bounded shared queue and drains them into one size-limited stats packet.
 * enqueuePacket appends each new packet at the tail and drops the oldest once there are more than
 * 100. buildStatsPacket swaps the whole list out under the queue's lock and serializes packets
 * from the tail until a byte limit is passed. It then puts the untaken packets back. Both methods
 * lock queue, so producers can keep adding while a build serializes outside that lock.
 */
package app.holder;

import com.xiaomi.push.ek_2;
import com.xiaomi.push.el_2;
import com.xiaomi.push.hv;
import com.xiaomi.push.ih$a;
import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.LinkedList;

public final class ConnStatsManager {

    public String sessionId;
    public boolean connected;
    public PacketQueue queue;
    public int status;
    public long timestamp;
    public ServiceContextHolder serviceRef;

    /**
     * Reads serviceRef of the single shared instance while holding that instance's lock, which is
     * the same lock the synchronized methods use.
     */
    public static ServiceContextHolder getInstance() {
        ConnStatsManager stats = StatsSingletonHolder.instance;
        synchronized (stats) {
            return stats.serviceRef;
        }
    }

    public final synchronized ek_2 createPing() {
        ek_2 ek = new ek_2();
        XMPushService context = serviceRef.context;
        ek.d = NetworkInfoProvider.getNetId();
        ek.a = 0;
        ek.c = 1;
        // Stores the current time in whole seconds, truncated, so 5,999 ms gives 5.
        ek.i = (int)(System.currentTimeMillis() / 1000L);
        ek.k.set(4, true);
        return ek;
    }

    // Takes queued packets newest first until the serialized size goes over the limit.
    public final el_2 buildStatsPacket(int size) {
        ArrayList<ek_2> ekList = new ArrayList<>();

        String sessionId = this.sessionId;

        String simOperatorName;
        el_2 packet = new el_2();
        packet.a = sessionId;
        packet.c = ekList;

        XMPushService context = serviceRef.context;
        if (!NetworkInfoProvider.isWifi()) {
            context = serviceRef.context;
            String constant = NetConstants.value;
            simOperatorName = ((android.telephony.TelephonyManager) context.getSystemService("phone")).getSimOperatorName();
            packet.b = simOperatorName;
        }

        WriteLimiter limiter = new WriteLimiter();
        limiter.limit = new PacketSizeLimit(size);
        ProtoWriter ser = new ih$a().a(limiter);

        try {
            // Writing the header first makes its bytes count toward the limit before any queued
            // packet is tried.
            packet.g(ser);
        } catch (hv protoEx) {
        }

        PacketQueue packetQueue = queue;
        LinkedList pending;
        // Takes the whole list and leaves a fresh empty one, so enqueuePacket is not blocked while
        // packets are serialized.
        synchronized (packetQueue) {
            pending = (LinkedList) packetQueue.items;
            packetQueue.items = new LinkedList<>();
        }

        try {
            while (pending.size() > 0) {
                QueuedPacket queuedPacket = (QueuedPacket) pending.getLast();
                queuedPacket.getClass();
                ek_2 packetData = queuedPacket.packet;
                if (packetData == null) {
                    packetData = null;
                }

                if (packetData != null) {
                    packetData.g(ser);
                }

                // The check runs after writing, so the packet that crosses the limit stays queued.
                // With size 1000, a 40-byte header and 300-byte packets, the totals go 340, 640,
                // 940, and then 1240 breaks the loop, so three packets are taken.
                if (limiter.limit.size() > size) {
                    break;
                }

                if (packetData != null) {
                    ekList.add(packetData);
                }
                // A packet is removed only after passing the check. Null entries are removed too
                // but are never added to the list.
                pending.removeLast();
            }
        } catch (java.util.NoSuchElementException | hv protoEx) {

        } finally {
            // Packets not taken go back in front of any queued while the lock was released.
            synchronized (packetQueue) {
                pending.addAll((LinkedList) packetQueue.items);
                packetQueue.items = pending;
                // Trims from the front, the oldest end, back to 100.
                while (pending.size() > 100) {
                    pending.removeFirst();
                }
            }
        }
        return packet;
    }

    // Keeps at most the 100 most recent packets.
    public final synchronized void enqueuePacket(ek_2 packet) {
        PacketQueue packetQueue = queue;

        // New packets go at the tail, which is the newest end that buildStatsPacket reads from.
        synchronized (packetQueue) {
            LinkedList queue = (LinkedList) packetQueue.items;
            QueuedPacket queuedPacket = new QueuedPacket();
            queuedPacket.packet = packet;
            queue.add(queuedPacket);

            if (((LinkedList) packetQueue.items).size() > 100) {
                ((LinkedList)packetQueue.items).removeFirst();
            }
        }
    }
}
