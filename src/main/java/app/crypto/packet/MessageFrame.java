package app.crypto.packet;

import app.crypto.RandomProvider;
import identifier.IdentifierClient;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Byte-based message frame built from header fields, payload and random filler bytes.
 */
public final class MessageFrame {

    public byte[] data;

    /**
     * Concatenates the fields in a fixed order. Without the payload that is 24 bytes, so a 10-byte
     * payload gives a 34-byte frame.
     */
    public static MessageFrame build(
            String addressTail2,
            long timestampMs,
            WorkCleanupTask payload,
            short tokenLength,
            IdentifierClient identifierClient
    ) throws UnsupportedEncodingException {
        SecureRandom rnd = RandomProvider.secureRandom;
        byte version = 0x01;
        // addressTail2 needs at least two characters or charAt throws. Each character keeps only
        // its low 8 bits.
        byte endian = (byte) (addressTail2.charAt(0) & 0xFF);
        byte className = (byte) (addressTail2.charAt(1) & 0xFF);
        // Timestamp, little-endian
        byte[] t = {
                (byte) timestampMs,
                (byte) (timestampMs >> 8),
                (byte) (timestampMs >> 16),
                (byte) (timestampMs >> 24),
                (byte) (timestampMs >> 32),
                (byte) (timestampMs >> 40),
                (byte) (timestampMs >> 48),
                (byte) (timestampMs >> 56)
        };
        byte[] reserved = new byte[2];
        RandomProvider.getSecureRandom().nextBytes(reserved);
        // Must run before typeByte, flagByte and payload are read below.
        payload.prepare();
        byte[] encryptType = { payload.typeByte };
        byte[] compressMark = { payload.flagByte };
        byte[] dataBytes = payload.payload.clone();
        // Little-endian like the timestamp: 0x0102 becomes bytes 02 01.
        byte[] token = new byte[] {
                (byte) tokenLength,
                (byte) (tokenLength >> 8)
        };

        byte[] signature = new byte[2];
        RandomProvider.getSecureRandom().nextBytes(signature);
        byte[] sign = new byte[0];
        byte[] nullMark = new byte[] { 0x00 };
        byte[] signCopy = sign.clone();
        byte[] nonce = new byte[4];
        RandomProvider.getSecureRandom().nextBytes(nonce);
        // This order is the byte layout of the frame. Reordering it changes every later offset.
        byte[][] frame = { { version }, new byte[]{endian, className}, t, reserved, encryptType, compressMark, dataBytes, token, signature, nullMark, signCopy, nonce };

        int len = 0;
        for (byte[] buf : frame) len += buf.length;

        byte[] byteBuffer = null;
        int offset = 0;
        for (byte[] buf : frame) {
            if (byteBuffer == null) {
                // The first chunk seeds a buffer already sized to the total. Later chunks
                // overwrite its zero tail in order.
                byteBuffer = Arrays.copyOf(buf, len);
            } else {
                System.arraycopy(buf, 0, byteBuffer, offset, buf.length);
            }
            offset += buf.length;
        }

        MessageFrame messageFrame = new MessageFrame();
        messageFrame.data = byteBuffer;
        return messageFrame;
    }
}
