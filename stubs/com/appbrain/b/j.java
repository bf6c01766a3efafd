/* Stand-in for the AppBrain SDK's protobuf runtime: the base of generated messages. */
package com.appbrain.b;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class j {

    protected j() {
    }

    protected j(byte unused) {
    }

    /** A builder holding a copy of this message. */
    public abstract t c();

    /** Whether every required field is set. */
    public abstract boolean d();

    /** The serialized size in bytes. */
    public abstract int b();

    /** Writes the message to output. */
    public abstract void a(CodedOutputStream output) throws IOException;
}
