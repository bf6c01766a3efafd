/* Stand-in for the AppBrain SDK's protobuf runtime: the type of message parsers. */
package com.appbrain.b;

public interface v {

    /** Reads one message from input. */
    j a(f input) throws n;
}
