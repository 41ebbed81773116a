/*
 * Reads a channel string stored at the very end of a signed zip/apk by working backward from the
 * last byte. The tail is laid out as UTF-8 channel bytes, then a 2-byte little-endian length, then
 * the 8-byte V1_MAGIC tag. readChannel checks the tag with isV1MagicMatch, reads the length with
 * readShort, then reads the content, seeking to each part in that order. The file is closed on
 * every path.
 */
package com.pelrovel.littlesoldier;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 从V1签名的APK文件中获取渠道信息
 */
public class V1ChannelUtils {

    // APK文件中包含渠道信息的数据块ID
    public static final int CHANNEL_BLOCK_ID = 0x881155ff;
    // 渠道信息的字符集(UTF-8)
    public static final String CONTENT_CHARSET = "UTF-8";
    // 标识渠道信息的magic
    static final byte[] V1_MAGIC = {0x6c, 0x74, 0x6c, 0x6f, 0x76, 0x65, 0x7a, 0x68};
    /**
     * Size in bytes of the length field that sits just before the magic.
     */
    static final int SHORT_LENGTH = 2;

    /**
     * 从V1签名文件中获取渠道信息
     *
     * @param apk 签名过的zip/apk文件
     * @return 渠道信息
     * @throws Exception 未找到V1 magic或渠道信息时抛出
     */
    public static String readChannel(File apk) throws Exception {
        RandomAccessFile raf = null;
        try {
            // 以只读方式读取文件
            raf = new RandomAccessFile(apk, "r");
            // 文件长度
            long length = raf.length();
            // 读取的文件内容
            byte[] buf = new byte[V1_MAGIC.length];
            // 1. 检查V1 MAGIC是否存在
            {
                // Reads the last 8 bytes; a file shorter than that gives a negative seek, which
                // throws IOException.
                raf.seek(length - buf.length);
                raf.readFully(buf);
                if (!isV1MagicMatch(buf)) {
                    // 文件末尾没有V1 magic
                    throw new Exception("zip v1 magic not found");
                }
            }
            // 2. 读取渠道信息块的长度
            long channelInfoLength = 0;
            {
                // The length field is the 2 bytes ending where the magic starts; for a 1000-byte
                // file that is bytes 990 and 991.
                raf.seek(length - buf.length - SHORT_LENGTH);
                channelInfoLength = readShort(raf);
                // readShort returns a signed value, so stored lengths above 32767 come back
                // negative and are rejected here just like zero.
                if (channelInfoLength <= 0) {
                    // 长度非法，可能是该zip没有渠道信息，也可能是其他原因
                    throw new Exception("zip channel info not found");
                }
            }

            // 3. 读取渠道信息内容
            String channel = null;
            {
                // For a 1000-byte file with length 20 this seeks to 970 and reads bytes 970 to
                // 989.
                raf.seek(length - buf.length - SHORT_LENGTH - channelInfoLength);
                byte[] channelBytes = new byte[(int) channelInfoLength];
                raf.readFully(channelBytes);
                channel = new String(channelBytes, CONTENT_CHARSET);
            }

            return channel;
        } finally {
            // raf is still null if opening the file failed.
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Reads exactly two bytes at the current position as little-endian, so bytes 0x14 0x00 give
     * 20.
     */
    private static short readShort(DataInput in) throws IOException {
        byte[] bts = new byte[SHORT_LENGTH];
        in.readFully(bts);
        ByteBuffer bf = ByteBuffer.wrap(bts);
        bf.order(ByteOrder.LITTLE_ENDIAN);
        return bf.getShort(0);
    }

    /**
     * A length check comes first, so any array of a different size fails before the byte-by-byte
     * compare.
     */
    private static boolean isV1MagicMatch(byte[] bts) {
        if (bts.length != V1_MAGIC.length) {
            return false;
        }
        for (int i = 0; i < V1_MAGIC.length; i++) {
            if (bts[i] != V1_MAGIC[i]) {
                return false;
            }
        }
        return true;
    }
}
