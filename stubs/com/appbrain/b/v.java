/* Stand-in for the AppBrain SDK's protobuf runtime: the type of message parsers. */
package com.appbrain.b;

import com.google.protobuf.CodedInputStream;

public interface v {

    /** Reads one message from input. */
    j a(CodedInputStream input) throws n;
}
