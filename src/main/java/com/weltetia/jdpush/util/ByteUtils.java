/*
 * Converts a short to two bytes and back, with the high byte first.
 */
package com.weltetia.jdpush.util;

/**
 * 报文头的 short 与字节互转：两个字节，高位在前（网络字节序）。
 */
public class ByteUtils {

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static short bytesToShort(byte[] bytes) {
        // The masks stop sign extension: {0x01, 0xFF} gives 511, whereas an unmasked 0xFF would
        // become -1.
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    public static short toShort(byte[] bytes) {
        return bytesToShort(bytes);
    }
}
