/*
 * Stand-in for the AppBrain SDK's protobuf runtime: the invalid-message exception, carrying the
 * message as far as it was read.
 */
package com.appbrain.b;

import java.io.IOException;

public class n extends IOException {

    private j unfinished;

    public n(String message) {
        super(message);
    }

    /** Attaches the partly read message and returns this exception. */
    public n a(j message) {
        unfinished = message;
        return this;
    }

    /** The partly read message, or null. */
    public j a() {
        return unfinished;
    }
}
