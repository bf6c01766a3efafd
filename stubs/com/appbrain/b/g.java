/*
 * Stand-in for the AppBrain SDK's protobuf runtime: a wire-format writer and its size rules,
 * handing on to protobuf-java's CodedOutputStream.
 */
package com.appbrain.b;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class g {

    private final CodedOutputStream output;

    private g(CodedOutputStream output) {
        this.output = output;
    }

    /** A writer onto the given stream; call a() to flush it. */
    public static g a(OutputStream stream) {
        return new g(CodedOutputStream.newInstance(stream));
    }

    public static int b(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int b(int field, d value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public void a(int field, long value) throws IOException {
        output.writeInt64(field, value);
    }

    public void a(int field, d value) throws IOException {
        output.writeBytes(field, value.bytes);
    }

    public void a(int field, int value) throws IOException {
        output.writeInt32(field, value);
    }

    /** Flushes what was written to the underlying stream. */
    public void a() throws IOException {
        output.flush();
    }
}
