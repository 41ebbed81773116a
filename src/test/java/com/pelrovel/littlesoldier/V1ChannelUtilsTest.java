package com.pelrovel.littlesoldier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class V1ChannelUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A file of some zip bytes, then the channel, its 2-byte little-endian length and the magic. */
    private File apk(String channel, int length, byte[] magic) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("PK\u0005\u0006 zip end".getBytes(StandardCharsets.UTF_8));
        out.write(channel.getBytes(StandardCharsets.UTF_8));
        out.write(length & 0xff);
        out.write(length >> 8);
        out.write(magic);
        File file = folder.newFile();
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    @Test
    public void readsTheChannelBeforeTheLengthAndMagic() throws Exception {
        byte[] channel = "渠道-huawei".getBytes(StandardCharsets.UTF_8);
        assertEquals("渠道-huawei", V1ChannelUtils.readChannel(apk("渠道-huawei", channel.length, V1ChannelUtils.V1_MAGIC)));
    }

    @Test
    public void fileWithoutMagicOrWithZeroLengthThrows() throws Exception {
        Exception noMagic = assertThrows(Exception.class,
                () -> V1ChannelUtils.readChannel(apk("huawei", 6, "notmagic".getBytes(StandardCharsets.UTF_8))));
        assertEquals("zip v1 magic not found", noMagic.getMessage());
        Exception noLength = assertThrows(Exception.class,
                () -> V1ChannelUtils.readChannel(apk("huawei", 0, V1ChannelUtils.V1_MAGIC)));
        assertEquals("zip channel info not found", noLength.getMessage());
    }
}
