package com.appbrain.payload;

/**
 * The type that MessageData implements.
 */
public interface MessageOrBuilder {
}
