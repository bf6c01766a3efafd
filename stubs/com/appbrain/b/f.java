/*
 * Stand-in for the AppBrain SDK's protobuf runtime: a wire-format reader, handing on to
 * protobuf-java's CodedInputStream.
 */
package com.appbrain.b;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class f {

    private final CodedInputStream input;

    private f(CodedInputStream input) {
        this.input = input;
    }

    /** A reader over the given bytes. */
    public static f a(byte[] data) {
        return new f(CodedInputStream.newInstance(data));
    }

    /** The next tag, or 0 at the end of input. */
    public int a() throws IOException {
        return input.readTag();
    }

    /** An int64 varint. */
    public long b() throws IOException {
        return input.readInt64();
    }

    /** An int32 varint. */
    public int c() throws IOException {
        return input.readInt32();
    }

    /** A length-delimited field as bytes. */
    public d e() throws IOException {
        return new d(input.readBytes());
    }

    /** Skips the field of the given tag; false when reading must stop (an end-group tag). */
    public boolean b(int tag) throws IOException {
        return input.skipField(tag);
    }
}
