/*
 * Round-trips MessageData through the protobuf wire format. wire() builds input by hand, parse()
 * reads it through MessageData.PARSER, and write() serialises through message.a(out). The tests
 * cover presence bits, the dropping of unknown fields, the size b() reports, the partial message
 * left by truncated input, and copying through the builder.
 */
package com.appbrain.payload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appbrain.b.n;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class MessageDataTest {

    /** Fields low and high of every kind, in field order, optionally with unknown fields between. */
    private static byte[] wire(boolean unknown) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Field 1 is startTime. The value is beyond int range, so the full 64-bit varint path is
        // used.
        out.writeInt64(1, -5_000_000_000L);
        // The ä takes two UTF-8 bytes, so the string's length prefix differs from its char count.
        out.writeString(3, "näme");
        // A negative int32 is written as a ten-byte varint, the longest case for field 10, width.
        out.writeInt32(10, -7);
        if (unknown) {
            // Fields 12 and 19, and 50 below, are ones the tests expect MessageData to skip and to
            // leave out when writing back.
            out.writeInt32(12, 99);
            out.writeString(19, "dropped");
        }
        // From 300 up the values need two varint bytes each. The assertions map fields 29 to 31 to
        // offset, total and maxCount.
        out.writeInt32(29, 300);
        out.writeInt32(30, 301);
        out.writeInt32(31, 302);
        out.writeInt32(37, 1);
        out.writeString(38, "token");
        // Field 39 is signature; it includes a zero byte and 0x7f to check bytes pass through
        // untouched.
        out.writeBytes(39, ByteString.copyFrom(new byte[] {0, 1, 0x7f}));
        out.writeInt32(42, 1500);
        if (unknown) {
            // A fixed64 unknown field checks that skipping handles the 8-byte wire type, not just
            // varints and strings.
            out.writeFixed64(50, 1L);
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static MessageData parse(byte[] data) throws n {
        return (MessageData) MessageData.PARSER.a(CodedInputStream.newInstance(data));
    }

    private static byte[] write(MessageData message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        message.a(out);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void parsesFieldsAndTheirPresence() throws IOException {
        MessageData message = parse(wire(true));
        assertEquals(-5_000_000_000L, message.getStartTime());
        assertTrue(message.hasName());
        assertFalse(message.hasTitle());
        assertEquals(-7, message.getWidth());
        assertFalse(message.hasHeight());
        assertEquals(300, message.getOffset());
        assertEquals(301, message.getTotal());
        assertEquals(302, message.getMaxCount());
        assertTrue(message.hasFlags());
        assertTrue(message.hasToken());
        // The three chars are all ASCII, so copyFromUtf8 yields the same bytes written above.
        assertEquals(ByteString.copyFromUtf8("\0\1\u007f"), message.getSignature());
        assertFalse(message.hasSignatureKey());
        assertEquals(1500, message.getTimeoutMs());
        assertFalse(message.hasRetries());
    }

    @Test
    public void writesBackByteForByteWithoutUnknownFields() throws IOException {
        MessageData message = parse(wire(true));
        byte[] expected = wire(false);
        // b() is the serialised size, which counts only known fields and so equals the length of
        // the input without unknowns.
        assertEquals(expected.length, message.b());
        assertArrayEquals(expected, write(message));
    }

    @Test
    public void truncatedInputFailsWithThePartialMessage() throws IOException {
        byte[] whole = wire(false);
        try {
            // Cutting one byte breaks the last field, 42 (timeoutMs), whose value 1500 needs two
            // varint bytes.
            parse(Arrays.copyOf(whole, whole.length - 1));
            fail();
        } catch (n e) {
            // The exception carries the message read so far: fields before the cut are kept, and
            // timeoutMs stays at its default 0.
            MessageData partial = (MessageData) e.a();
            assertEquals(-5_000_000_000L, partial.getStartTime());
            assertEquals(302, partial.getMaxCount());
            assertEquals(0, partial.getTimeoutMs());
        }
    }

    @Test
    public void copiesThroughTheBuilder() throws IOException {
        MessageData message = parse(wire(false));
        MessageData copy = message.toBuilder().build();
        assertArrayEquals(wire(false), write(copy));
        assertFalse(copy.hasTitle());

        // Merging the default instance sets no presence bits, so the built message writes nothing.
        MessageData empty = MessageData.newBuilder().a(MessageData.getDefaultInstance()).build();
        assertEquals(0, write(empty).length);
        // The builder passes ByteString references on, so the copy shares the original's signature
        // object.
        assertSame(copy.getSignature(), message.getSignature());
    }
}
