package com.appbrain.payload;

/**
 * The parser behind MessageData.PARSER: reads one message through the stream constructor.
 */
public final class MessageDataParser implements com.appbrain.b.v {

    @Override
    public MessageData a(com.google.protobuf.CodedInputStream input) throws com.appbrain.b.n {
        // The byte argument only selects the stream-reading constructor overload.
        return new MessageData(input, (byte) 0);
    }
}
