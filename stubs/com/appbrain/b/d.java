/*
 * Stand-in for the AppBrain SDK's protobuf runtime: an immutable byte string, handing on to
 * protobuf-java's ByteString.
 */
package com.appbrain.b;

import com.google.protobuf.ByteString;

public final class d {

    /** The empty byte string. */
    public static final d a = new d(ByteString.EMPTY);

    final ByteString bytes;

    d(ByteString bytes) {
        this.bytes = bytes;
    }

    /** The UTF-8 bytes of text. */
    public static d a(String text) {
        return new d(ByteString.copyFromUtf8(text));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d && bytes.equals(((d) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
