/*
 * Collects a MessageData's field values and two presence masks, fills them by merging an existing
 * message through a(...), and build() copies everything into a new MessageData. The mask bits
 * decide which fields count as present. bitField0_ covers the first 32 fields in declaration
 * order, from startTime (0x1) to flags (0x80000000). bitField1_ covers the last five, from token
 * (0x1) to timeoutMs (0x10). Merge and build both pass the Object and ByteString fields on by
 * reference, so a built message holds the same objects as the builder and the merged message.
 */
package com.appbrain.payload;

/**
 * Builder of MessageData. It holds its own copy of every field and both presence masks; build()
 * makes a new message from them, so later changes to the builder leave built messages alone.
 */
public final class MessageDataBuilder implements com.appbrain.b.t {

    /**
     * Bit n marks the (n+1)th declared field as set. For example, 0x00000200 is width, the tenth
     * field. build() hands the mask to the message unchanged.
     */
    private int bitField0_;
    /**
     * Only the five lowest bits are ever set: 0x1 token, 0x2 signature, 0x4 signatureKey, 0x8
     * retries, 0x10 timeoutMs.
     */
    private int bitField1_;
    /**
     * Defaults are zero for numbers, "" for text fields and ByteString.EMPTY for byte fields. A
     * field that is never merged keeps its default and a clear bit, and build() writes exactly
     * that into the message.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * Text fields are typed Object, so whatever object MessageData holds for the field is taken
     * over and passed back to build() with no conversion.
     */
    private Object name = "";
    private Object title = "";
    private Object subtitle = "";
    private Object body = "";
    private Object footer = "";
    private Object imageUrl = "";
    private Object clickUrl = "";
    private int width = 0;
    private int height = 0;
    private Object labelA = "";
    private Object labelB = "";
    private Object hint = "";
    private Object note = "";
    private Object extraA = "";
    private Object extraB = "";
    private Object extraC = "";
    private int count = 0;
    private Object key = "";
    private int priority = 0;
    private int rank = 0;
    private int limit = 0;
    private int offset = 0;
    private int total = 0;
    private int maxCount = 0;
    private int minCount = 0;
    private int depth = 0;
    private int level = 0;
    private int scale = 0;
    private Object tagList = "";
    private int flags = 0;
    private Object token = "";
    private com.google.protobuf.ByteString signature = com.google.protobuf.ByteString.EMPTY;
    private com.google.protobuf.ByteString signatureKey = com.google.protobuf.ByteString.EMPTY;
    private int retries = 0;
    private int timeoutMs = 0;

    /**
     * Private, so every builder starts from create() with both masks clear.
     */
    private MessageDataBuilder() {
    }

    public static MessageDataBuilder create() {
        return new MessageDataBuilder();
    }

    /**
     * Merges other into this builder: each field whose presence bit is set in other replaces the
     * value here and sets the same bit. Fields absent from other are left as they are.
     */
    public MessageDataBuilder a(MessageData other) {
        // Each field is copied only when other's has-method is true. Merging a message with
        // nothing set, such as MessageData.getDefaultInstance() in MessageDataTest, leaves the
        // builder empty, and the result then writes zero bytes.
        if (other.hasStartTime()) {
            bitField0_ |= 0x00000001;
            startTime = other.startTime;
        }
        if (other.hasEndTime()) {
            bitField0_ |= 0x00000002;
            endTime = other.endTime;
        }
        if (other.hasName()) {
            bitField0_ |= 0x00000004;
            name = other.name;
        }
        if (other.hasTitle()) {
            bitField0_ |= 0x00000008;
            title = other.title;
        }
        if (other.hasSubtitle()) {
            bitField0_ |= 0x00000010;
            subtitle = other.subtitle;
        }
        if (other.hasBody()) {
            bitField0_ |= 0x00000020;
            body = other.body;
        }
        if (other.hasFooter()) {
            bitField0_ |= 0x00000040;
            footer = other.footer;
        }
        if (other.hasImageUrl()) {
            bitField0_ |= 0x00000080;
            imageUrl = other.imageUrl;
        }
        if (other.hasClickUrl()) {
            bitField0_ |= 0x00000100;
            clickUrl = other.clickUrl;
        }
        if (other.hasWidth()) {
            bitField0_ |= 0x00000200;
            width = other.width;
        }
        if (other.hasHeight()) {
            bitField0_ |= 0x00000400;
            height = other.height;
        }
        if (other.hasLabelA()) {
            bitField0_ |= 0x00000800;
            labelA = other.labelA;
        }
        if (other.hasLabelB()) {
            bitField0_ |= 0x00001000;
            labelB = other.labelB;
        }
        if (other.hasHint()) {
            bitField0_ |= 0x00002000;
            hint = other.hint;
        }
        if (other.hasNote()) {
            bitField0_ |= 0x00004000;
            note = other.note;
        }
        if (other.hasExtraA()) {
            bitField0_ |= 0x00008000;
            extraA = other.extraA;
        }
        if (other.hasExtraB()) {
            bitField0_ |= 0x00010000;
            extraB = other.extraB;
        }
        if (other.hasExtraC()) {
            bitField0_ |= 0x00020000;
            extraC = other.extraC;
        }
        if (other.hasCount()) {
            bitField0_ |= 0x00040000;
            count = other.count;
        }
        if (other.hasKey()) {
            bitField0_ |= 0x00080000;
            key = other.key;
        }
        if (other.hasPriority()) {
            bitField0_ |= 0x00100000;
            priority = other.priority;
        }
        if (other.hasRank()) {
            bitField0_ |= 0x00200000;
            rank = other.rank;
        }
        if (other.hasLimit()) {
            bitField0_ |= 0x00400000;
            limit = other.limit;
        }
        if (other.hasOffset()) {
            bitField0_ |= 0x00800000;
            offset = other.offset;
        }
        if (other.hasTotal()) {
            bitField0_ |= 0x01000000;
            total = other.total;
        }
        if (other.hasMaxCount()) {
            bitField0_ |= 0x02000000;
            maxCount = other.maxCount;
        }
        if (other.hasMinCount()) {
            bitField0_ |= 0x04000000;
            minCount = other.minCount;
        }
        if (other.hasDepth()) {
            bitField0_ |= 0x08000000;
            depth = other.depth;
        }
        if (other.hasLevel()) {
            bitField0_ |= 0x10000000;
            level = other.level;
        }
        if (other.hasScale()) {
            bitField0_ |= 0x20000000;
            scale = other.scale;
        }
        if (other.hasTagList()) {
            bitField0_ |= 0x40000000;
            tagList = other.tagList;
        }
        if (other.hasFlags()) {
            // 0x80000000 is the int sign bit, so bitField0_ turns negative once flags is present.
            // The mask is only combined bitwise, so its sign carries no meaning.
            bitField0_ |= 0x80000000;
            flags = other.flags;
        }
        if (other.hasToken()) {
            // The first mask is full at flags, so numbering restarts at 0x1 in bitField1_ for
            // token.
            bitField1_ |= 0x00000001;
            token = other.token;
        }
        if (other.hasSignature()) {
            bitField1_ |= 0x00000002;
            // The ByteString reference itself is kept, not its bytes.
            signature = other.signature;
        }
        if (other.hasSignatureKey()) {
            bitField1_ |= 0x00000004;
            signatureKey = other.signatureKey;
        }
        if (other.hasRetries()) {
            bitField1_ |= 0x00000008;
            retries = other.retries;
        }
        if (other.hasTimeoutMs()) {
            bitField1_ |= 0x00000010;
            timeoutMs = other.timeoutMs;
        }
        // Returning this allows chains such as newBuilder().a(message).build().
        return this;
    }

    /** A new message holding this builder's fields and presence bits. */
    public MessageData build() {
        // The char argument selects the MessageData constructor used for building, not the
        // stream-reading one the parser calls with a CodedInputStream and a byte. Every field is
        // assigned right after.
        MessageData result = new MessageData('\0');
        // Both masks are copied as they are, so the message reports as present exactly the fields
        // that were merged into this builder.
        result.bitField0_ = bitField0_;
        result.bitField1_ = bitField1_;
        result.startTime = startTime;
        result.endTime = endTime;
        // References are shared, not duplicated. Text fields hold whatever object MessageData
        // stored, which is why the field types are Object.
        result.name = name;
        result.title = title;
        result.subtitle = subtitle;
        result.body = body;
        result.footer = footer;
        result.imageUrl = imageUrl;
        result.clickUrl = clickUrl;
        result.width = width;
        result.height = height;
        result.labelA = labelA;
        result.labelB = labelB;
        result.hint = hint;
        result.note = note;
        result.extraA = extraA;
        result.extraB = extraB;
        result.extraC = extraC;
        result.count = count;
        result.key = key;
        result.priority = priority;
        result.rank = rank;
        result.limit = limit;
        result.offset = offset;
        result.total = total;
        result.maxCount = maxCount;
        result.minCount = minCount;
        result.depth = depth;
        result.level = level;
        result.scale = scale;
        result.tagList = tagList;
        result.flags = flags;
        result.token = token;
        // MessageDataTest relies on this: a copy made with toBuilder().build() returns the very
        // same signature object as the source message.
        result.signature = signature;
        result.signatureKey = signatureKey;
        result.retries = retries;
        result.timeoutMs = timeoutMs;
        return result;
    }
}
