/* Stand-in for the AppBrain SDK's protobuf runtime: the type of message builders. */
package com.appbrain.b;

public interface t {
}
