/*
 * A CompressionInfo preset as a PING command with packet id "0" on channel 0, which sizes and
 * writes as nothing when its decompressed payload is empty.
 */
package app.holder;

import java.nio.ByteBuffer;

public final class PingPacket extends CompressionInfo {
    public PingPacket() {
        setCommand("PING", null);
        setPacketId("0");
        setChannelId(0);
    }

    @Override
    public final int getSerializedSize() {
        return DecompressHelper.decompress(this, payload).length == 0 ? 0 : super.getSerializedSize();
    }

    @Override
    public final ByteBuffer writeTo(ByteBuffer byteBuffer) {
        return DecompressHelper.decompress(this, payload).length == 0 ? byteBuffer : super.writeTo(byteBuffer);
    }
}
