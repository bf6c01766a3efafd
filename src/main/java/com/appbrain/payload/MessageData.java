/*
 * Reads one protocol-buffer message from a CodedInputStream into typed fields, computes the
 * encoded size of the fields that are present, and writes those fields back out. The private
 * parsing constructor sets one presence bit for each field it reads: bitField0_ holds 32 bits for
 * the first 32 fields and bitField1_ holds five bits for the rest. Every has method, the size pass
 * b() and the write pass a(output) test those same bits, so a field absent from the input is never
 * counted or written. b() caches its result in memoizedSerializedSize, and a(output) calls b()
 * first, so size and output come from the same field values.
 */
package com.appbrain.payload;

import java.io.IOException;

public final class MessageData extends com.appbrain.b.j
        implements MessageOrBuilder {

    /**
     * A public non-final static holding the MessageDataParser instance; it is initialised before
     * DEFAULT_INSTANCE because static fields run in textual order.
     */
    public static com.appbrain.b.v PARSER = new MessageDataParser();

    /**
     * Built with the byte constructor, which does no field setup, so every Object field is null
     * and every number is zero until the static block below runs.
     */
    private static final MessageData DEFAULT_INSTANCE = new MessageData((byte) 0);

    static {
        // Runs after DEFAULT_INSTANCE is assigned and gives the shared instance "" strings and
        // EMPTY byte fields; without it getSignature on the default instance would return null
        // instead of an empty ByteString.
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Returns one shared instance whose two presence masks are both zero, so every has method on
     * it returns false and b() on it computes 0.
     */
    public static MessageData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Unlike the byte constructor, this one passes (byte) 0 to the superclass constructor; it does
     * not call initFields, so the fields keep Java defaults.
     */
    private MessageData() {
        super((byte) 0);
    }

    /**
     * Delegates to the no-argument constructor, so the new object's string fields are null, not
     * "", and both presence masks are zero; the char only selects this overload.
     */
    MessageData(char ignored) {
        this();
    }

    /**
     * One presence bit per field for startTime through flags, in declaration order: bit 0 (0x1) is
     * startTime, bit 9 (0x200) is width, bit 31 (0x80000000) is flags.
     */
    int bitField0_;
    /**
     * startTime and endTime are the only 64-bit fields; they are read with readInt64 and sized
     * with computeInt64Size.
     */
    long startTime;
    long endTime;
    /**
     * String fields hold either a String or a com.google.protobuf.ByteString. The get...Bytes
     * helpers replace a String with its bytes form on first use, so code reading these fields must
     * accept both types.
     */
    Object name;
    Object title;
    Object subtitle;
    Object body;
    Object footer;
    Object imageUrl;
    Object clickUrl;
    /**
     * Plain int fields hold their value directly and read as 0 when absent, so only the matching
     * has method tells an explicit 0 from a missing field.
     */
    int width;
    int height;
    Object labelA;
    Object labelB;
    Object hint;
    Object note;
    Object extraA;
    Object extraB;
    Object extraC;
    int count;
    Object key;
    int priority;
    int rank;
    int limit;
    int offset;
    int total;
    int maxCount;
    int minCount;
    int depth;
    int level;
    int scale;
    Object tagList;
    int flags;
    /**
     * Presence bits for the five fields that no longer fit in bitField0_: bit 0 token, bit 1
     * signature, bit 2 signatureKey, bit 3 retries, bit 4 timeoutMs.
     */
    int bitField1_;
    Object token;
    /**
     * signature and signatureKey are typed ByteString rather than Object, so they have no String
     * form and are sized and written as they are stored.
     */
    com.google.protobuf.ByteString signature;
    com.google.protobuf.ByteString signatureKey;
    int retries;
    int timeoutMs;

    /**
     * Package-visible entry to the private parsing constructor; the byte argument only separates
     * the two signatures and is not read.
     */
    MessageData(com.google.protobuf.CodedInputStream input,
                        byte ignored) throws com.appbrain.b.n {
        this(input);
    }
    /**
     * Does no setup and calls the superclass no-argument constructor implicitly; the caller must
     * run initFields before handing the object out, as the static block does.
     */
    private MessageData(byte noInit) {
    }

    /**
     * Sets the values that getters return when a field's bit is clear. Strings start as "", and
     * the two byte fields start as the shared constant com.google.protobuf.ByteString.EMPTY.
     */
    private void initFields() {
        startTime = 0L;
        endTime = 0L;
        name = "";
        title = "";
        subtitle = "";
        body = "";
        footer = "";
        imageUrl = "";
        clickUrl = "";
        width = 0;
        height = 0;
        labelA = "";
        labelB = "";
        hint = "";
        note = "";
        extraA = "";
        extraB = "";
        extraC = "";
        count = 0;
        key = "";
        priority = 0;
        rank = 0;
        limit = 0;
        offset = 0;
        total = 0;
        maxCount = 0;
        minCount = 0;
        depth = 0;
        level = 0;
        scale = 0;
        tagList = "";
        flags = 0;
        token = "";
        signature = com.google.protobuf.ByteString.EMPTY;
        signatureKey = com.google.protobuf.ByteString.EMPTY;
        retries = 0;
        timeoutMs = 0;
    }
    /**
     * -1 means not yet checked and 1 means initialized; d() never stores any other value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed; b() replaces it with the byte count on first call
     * and returns the cached number afterwards.
     */
    private int memoizedSerializedSize = -1;

    // Reads tagged fields until the end of input or a field that cannot be skipped.
    private MessageData(com.google.protobuf.CodedInputStream input) throws com.appbrain.b.n {
        // Fills in defaults first so fields absent from the input read as 0, "" or EMPTY; each
        // case below then overwrites only the fields it actually meets.
        initFields();

        boolean done = false;
        while (!done) {
            try {
                // A tag packs the field number and wire type as (field << 3) | type, and readTag
                // returns 0 at end of input; for example, tag 26 is field 3 with type 2, a
                // length-delimited value.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Tag 0 ends the loop normally, so an empty input yields a message with
                        // all presence bits clear.
                        done = true;
                        break;
                    default: {
                        // Field numbers without a case, such as 12, 17 to 19 and 24, land here and
                        // are skipped and not stored, so a(output) cannot write them back;
                        // skipField returns false for an end-group tag, which ends the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Tag 8 is field 1 with wire type 0, a varint; the presence bit is set
                        // before reading, and a failed read throws out of the constructor.
                        bitField0_ |= 0x00000001;
                        startTime = input.readInt64();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        endTime = input.readInt64();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        // readBytes stores the raw ByteString without decoding it as UTF-8, so the
                        // Object field now holds bytes and the get...Bytes helper returns it
                        // without any conversion.
                        name = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        title = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        subtitle = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        body = input.readBytes();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000040;
                        footer = input.readBytes();
                        break;
                    }
                    case 66: {
                        bitField0_ |= 0x00000080;
                        imageUrl = input.readBytes();
                        break;
                    }
                    case 74: {
                        bitField0_ |= 0x00000100;
                        clickUrl = input.readBytes();
                        break;
                    }
                    case 80: {
                        bitField0_ |= 0x00000200;
                        // Tag 80 is field 10 with wire type 0; a negative int32 on the wire is a
                        // 10-byte sign-extended varint, and readInt32 truncates it back to 32
                        // bits.
                        width = input.readInt32();
                        break;
                    }
                    case 88: {
                        bitField0_ |= 0x00000400;
                        height = input.readInt32();
                        break;
                    }
                    case 106: {
                        // Tag 106 is field 13 with type 2 (13 << 3 = 104, plus 2); field 12 has no
                        // case, so tags 96 to 98 are skipped by the default branch.
                        bitField0_ |= 0x00000800;
                        labelA = input.readBytes();
                        break;
                    }
                    case 114: {
                        bitField0_ |= 0x00001000;
                        labelB = input.readBytes();
                        break;
                    }
                    case 122: {
                        bitField0_ |= 0x00002000;
                        hint = input.readBytes();
                        break;
                    }
                    case 130: {
                        // Tag 130 is field 16 with type 2, the first tag here too large for a
                        // single varint byte, since one byte holds values only up to 127.
                        bitField0_ |= 0x00004000;
                        note = input.readBytes();
                        break;
                    }
                    case 162: {
                        // Tag 162 is field 20 with type 2; fields 17 to 19 have no case here.
                        bitField0_ |= 0x00008000;
                        extraA = input.readBytes();
                        break;
                    }
                    case 170: {
                        bitField0_ |= 0x00010000;
                        extraB = input.readBytes();
                        break;
                    }
                    case 178: {
                        bitField0_ |= 0x00020000;
                        extraC = input.readBytes();
                        break;
                    }
                    case 184: {
                        // Tag 184 is field 23 with wire type 0, so count is a varint even though
                        // the neighbouring fields are strings.
                        bitField0_ |= 0x00040000;
                        count = input.readInt32();
                        break;
                    }
                    case 202: {
                        // Tag 202 is field 25 with type 2; field 24 has no case.
                        bitField0_ |= 0x00080000;
                        key = input.readBytes();
                        break;
                    }
                    case 208: {
                        bitField0_ |= 0x00100000;
                        priority = input.readInt32();
                        break;
                    }
                    case 216: {
                        bitField0_ |= 0x00200000;
                        rank = input.readInt32();
                        break;
                    }
                    case 224: {
                        bitField0_ |= 0x00400000;
                        limit = input.readInt32();
                        break;
                    }
                    case 232: {
                        bitField0_ |= 0x00800000;
                        offset = input.readInt32();
                        break;
                    }
                    case 240: {
                        bitField0_ |= 0x01000000;
                        total = input.readInt32();
                        break;
                    }
                    case 248: {
                        bitField0_ |= 0x02000000;
                        maxCount = input.readInt32();
                        break;
                    }
                    case 256: {
                        bitField0_ |= 0x04000000;
                        minCount = input.readInt32();
                        break;
                    }
                    case 264: {
                        bitField0_ |= 0x08000000;
                        depth = input.readInt32();
                        break;
                    }
                    case 272: {
                        bitField0_ |= 0x10000000;
                        level = input.readInt32();
                        break;
                    }
                    case 280: {
                        bitField0_ |= 0x20000000;
                        scale = input.readInt32();
                        break;
                    }
                    case 290: {
                        bitField0_ |= 0x40000000;
                        tagList = input.readBytes();
                        break;
                    }
                    case 296: {
                        // -2147483648 is 0x80000000, bit 31 and the sign bit of bitField0_; it is
                        // the last free bit, so the fields after flags record presence in
                        // bitField1_.
                        bitField0_ |= -2147483648;
                        flags = input.readInt32();
                        break;
                    }
                    case 306: {
                        // Tag 306 is field 38 with type 2 (38 << 3 = 304, plus 2) and is the first
                        // field whose presence goes into bitField1_.
                        bitField1_ |= 0x00000001;
                        token = input.readBytes();
                        break;
                    }
                    case 314: {
                        bitField1_ |= 0x00000002;
                        // Stored straight into the ByteString field; a second occurrence of tag
                        // 314 replaces the first value rather than appending to it.
                        signature = input.readBytes();
                        break;
                    }
                    case 322: {
                        bitField1_ |= 0x00000004;
                        signatureKey = input.readBytes();
                        break;
                    }
                    case 328: {
                        bitField1_ |= 0x00000008;
                        retries = input.readInt32();
                        break;
                    }
                    case 336: {
                        // Tag 336 is field 42 with wire type 0 (42 << 3 = 336), the highest field
                        // number this constructor reads.
                        bitField1_ |= 0x00000010;
                        timeoutMs = input.readInt32();
                        break;
                    }
                }
            } catch (com.appbrain.b.n e) {
                // Parse errors of type com.appbrain.b.n are not rethrown as they are; the value
                // returned by e.a(this) is thrown instead.
                throw e.a(this);
            } catch (IOException e) {
                // Any other IOException from the stream is turned into a new com.appbrain.b.n
                // carrying the same message, then passed through a(this) like the case above.
                throw new com.appbrain.b.n(e.getMessage()).a(this);
            }
        }
    }

    public final boolean hasStartTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns 0 when the field is absent, so callers must check hasStartTime to tell a missing
     * value from an explicit 0.
     */
    public final long getStartTime() {
        return startTime;
    }

    public final boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final long getEndTime() {
        return endTime;
    }

    public final boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * On first use it encodes a String value as UTF-8 and stores the ByteString back into name, so
     * later calls from b() and a(output) reuse it; for example, "hi" becomes a 2-byte ByteString,
     * and the default "" becomes an empty one.
     */
    private com.google.protobuf.ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            // Reached when the value came from readBytes in the parsing constructor or from an
            // earlier call, so no encoding happens.
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasTitle() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    private com.google.protobuf.ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasSubtitle() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    private com.google.protobuf.ByteString getSubtitleBytes() {
        Object ref = subtitle;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            subtitle = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasBody() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    private com.google.protobuf.ByteString getBodyBytes() {
        Object ref = body;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            body = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasFooter() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    private com.google.protobuf.ByteString getFooterBytes() {
        Object ref = footer;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            footer = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasImageUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    private com.google.protobuf.ByteString getImageUrlBytes() {
        Object ref = imageUrl;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            imageUrl = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasClickUrl() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    private com.google.protobuf.ByteString getClickUrlBytes() {
        Object ref = clickUrl;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            clickUrl = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasWidth() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    public final int getWidth() {
        return width;
    }

    public final boolean hasHeight() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public final int getHeight() {
        return height;
    }

    public final boolean hasLabelA() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }

    private com.google.protobuf.ByteString getLabelABytes() {
        Object ref = labelA;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            labelA = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasLabelB() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }

    private com.google.protobuf.ByteString getLabelBBytes() {
        Object ref = labelB;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            labelB = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasHint() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }

    private com.google.protobuf.ByteString getHintBytes() {
        Object ref = hint;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            hint = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasNote() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
    }

    private com.google.protobuf.ByteString getNoteBytes() {
        Object ref = note;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            note = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasExtraA() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
    }

    private com.google.protobuf.ByteString getExtraABytes() {
        Object ref = extraA;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            extraA = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasExtraB() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
    }

    private com.google.protobuf.ByteString getExtraBBytes() {
        Object ref = extraB;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            extraB = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasExtraC() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
    }

    private com.google.protobuf.ByteString getExtraCBytes() {
        Object ref = extraC;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            extraC = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasCount() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasKey() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
    }

    private com.google.protobuf.ByteString getKeyBytes() {
        Object ref = key;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            key = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasPriority() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean hasRank() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
    }

    public final int getRank() {
        return rank;
    }

    public final boolean hasLimit() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
    }

    public final int getLimit() {
        return limit;
    }

    public final boolean hasOffset() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
    }

    public final int getOffset() {
        return offset;
    }

    public final boolean hasTotal() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
    }

    public final int getTotal() {
        return total;
    }

    public final boolean hasMaxCount() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final boolean hasMinCount() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
    }

    public final int getMinCount() {
        return minCount;
    }

    public final boolean hasDepth() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
    }

    public final int getDepth() {
        return depth;
    }

    public final boolean hasLevel() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
    }

    public final int getLevel() {
        return level;
    }

    public final boolean hasScale() {
        return ((bitField0_ & 0x20000000) == 0x20000000);
    }

    public final int getScale() {
        return scale;
    }

    public final boolean hasTagList() {
        return ((bitField0_ & 0x40000000) == 0x40000000);
    }

    /**
     * Follows the same String-to-ByteString replacement as getNameBytes; tagList is a single
     * length-delimited value, not a repeated field, so a second tag 290 in the input replaces the
     * first.
     */
    private com.google.protobuf.ByteString getTagListBytes() {
        Object ref = tagList;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            tagList = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasFlags() {
        // 0x80000000 here is the same int as the -2147483648 the parsing constructor ORs in for
        // tag 296, so parse and presence check agree on bit 31.
        return ((bitField0_ & 0x80000000) == 0x80000000);
    }

    public final int getFlags() {
        return flags;
    }

    public final boolean hasToken() {
        return ((bitField1_ & 0x00000001) == 0x00000001);
    }

    /**
     * Tests bitField1_ instead of bitField0_ and, like the other string helpers, swaps a String
     * value for its UTF-8 bytes on first call.
     */
    private com.google.protobuf.ByteString getTokenBytes() {
        Object ref = token;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            token = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public final boolean hasSignature() {
        return ((bitField1_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns the stored ByteString itself; ByteString is immutable, so a caller cannot change
     * this message's bytes through it.
     */
    public final com.google.protobuf.ByteString getSignature() {
        return signature;
    }

    public final boolean hasSignatureKey() {
        return ((bitField1_ & 0x00000004) == 0x00000004);
    }

    public final com.google.protobuf.ByteString getSignatureKey() {
        return signatureKey;
    }

    public final boolean hasRetries() {
        return ((bitField1_ & 0x00000008) == 0x00000008);
    }

    public final int getRetries() {
        return retries;
    }

    public final boolean hasTimeoutMs() {
        return ((bitField1_ & 0x00000010) == 0x00000010);
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Each call gets a fresh builder from MessageDataBuilder.create(); this class keeps no
     * reference to it.
     */
    public static MessageDataBuilder newBuilder() {
        return MessageDataBuilder.create();
    }

    /**
     * Starts a new builder and passes this message to its a method, so toBuilder and
     * newBuilder(this) go through the same path.
     */
    public final MessageDataBuilder toBuilder() {
        return newBuilder().a(this);
    }

    @Override
    public final com.appbrain.b.t c() {
        return toBuilder();
    }

    @Override
    public final boolean d() {
        // No field is tested, so the first call caches 1 and this method returns true on every
        // call.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int b() {
        // The result depends only on the presence bits and field values; the fields are
        // package-visible, so a change made to them after the first call is not reflected in the
        // cached size.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present field adds its tag length plus its value length; for example, startTime 300
        // adds 1 tag byte plus 2 varint bytes, which makes 3.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, startTime);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, endTime);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Bytes fields add tag, length prefix and payload; a name of "abc" adds 1 + 1 + 3 = 5,
            // and calling getNameBytes here also replaces a String name with its bytes.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(3, getNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(4, getTitleBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(5, getSubtitleBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(6, getBodyBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(7, getFooterBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(8, getImageUrlBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(9, getClickUrlBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            // Int fields go through computeInt32Size, the two long fields above through
            // computeInt64Size and the bytes fields through computeBytesSize. Each must use the
            // same encoding the writer uses for that field, or the stored size will not match the
            // written length.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(10, width);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(11, height);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(13, getLabelABytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(14, getLabelBBytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(15, getHintBytes());
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            // Field 16 is the first whose tag needs two varint bytes, so a 4-byte note adds 2 + 1
            // + 4 = 7.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(16, getNoteBytes());
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(20, getExtraABytes());
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(21, getExtraBBytes());
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(22, getExtraCBytes());
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(23, count);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(25, getKeyBytes());
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(26, priority);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(27, rank);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(28, limit);
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(29, offset);
        }
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(30, total);
        }
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(31, maxCount);
        }
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(32, minCount);
        }
        if (((bitField0_ & 0x08000000) == 0x08000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(33, depth);
        }
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(34, level);
        }
        if (((bitField0_ & 0x20000000) == 0x20000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(35, scale);
        }
        if (((bitField0_ & 0x40000000) == 0x40000000)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(36, getTagListBytes());
        }
        if (((bitField0_ & 0x80000000) == 0x80000000)) {
            // Bit 31 is tested with 0x80000000, the same mask hasFlags uses; a negative flags
            // value is counted as a 10-byte varint, so flags = -1 adds 2 + 10 = 12.
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(37, flags);
        }
        if (((bitField1_ & 0x00000001) == 0x00000001)) {
            // Fields 38 to 42 test bitField1_, matching the bits the parsing constructor set for
            // tags 306 to 336.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(38, getTokenBytes());
        }
        if (((bitField1_ & 0x00000002) == 0x00000002)) {
            // signature is already a ByteString and is passed directly, with no conversion step.
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(39, signature);
        }
        if (((bitField1_ & 0x00000004) == 0x00000004)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(40, signatureKey);
        }
        if (((bitField1_ & 0x00000008) == 0x00000008)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(41, retries);
        }
        if (((bitField1_ & 0x00000010) == 0x00000010)) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(42, timeoutMs);
        }
        // Cached only after every field is added, so a later call returns this number without
        // running any of the tests above.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Same as toBuilder but takes the message as an argument; a null prototype goes straight to
     * the builder's a method, which this class does not check.
     */
    public static MessageDataBuilder newBuilder(MessageData prototype) {
        return newBuilder().a(prototype);
    }

    @Override
    public final void a(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // The return value is not used; the call fills memoizedSerializedSize and turns every
        // present String field into its ByteString before the first byte is written.
        b();
        // Fields are written in ascending field number, the same order and the same masks as in
        // b(); adding a field means updating the parser, b() and this method together.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, startTime);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, endTime);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getNameBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getTitleBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getSubtitleBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getBodyBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getFooterBytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getImageUrlBytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getClickUrlBytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeInt32(10, width);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeInt32(11, height);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            // Field 12 is not written, matching the parser, which has no case for it.
            output.writeBytes(13, getLabelABytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeBytes(14, getLabelBBytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeBytes(15, getHintBytes());
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            output.writeBytes(16, getNoteBytes());
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            output.writeBytes(20, getExtraABytes());
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            output.writeBytes(21, getExtraBBytes());
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            output.writeBytes(22, getExtraCBytes());
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            // count is a varint between string fields 22 and 25, so its write uses writeInt32
            // while its neighbours use writeBytes.
            output.writeInt32(23, count);
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            output.writeBytes(25, getKeyBytes());
        }
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
            output.writeInt32(26, priority);
        }
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
            output.writeInt32(27, rank);
        }
        if (((bitField0_ & 0x00400000) == 0x00400000)) {
            output.writeInt32(28, limit);
        }
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
            output.writeInt32(29, offset);
        }
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
            output.writeInt32(30, total);
        }
        if (((bitField0_ & 0x02000000) == 0x02000000)) {
            output.writeInt32(31, maxCount);
        }
        if (((bitField0_ & 0x04000000) == 0x04000000)) {
            output.writeInt32(32, minCount);
        }
        if (((bitField0_ & 0x08000000) == 0x08000000)) {
            output.writeInt32(33, depth);
        }
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
            output.writeInt32(34, level);
        }
        if (((bitField0_ & 0x20000000) == 0x20000000)) {
            output.writeInt32(35, scale);
        }
        if (((bitField0_ & 0x40000000) == 0x40000000)) {
            output.writeBytes(36, getTagListBytes());
        }
        if (((bitField0_ & 0x80000000) == 0x80000000)) {
            // A negative flags value goes out as a 10-byte varint, which matches the 10 bytes that
            // computeInt32Size counts for it in b().
            output.writeInt32(37, flags);
        }
        if (((bitField1_ & 0x00000001) == 0x00000001)) {
            // Uses getTokenBytes, so a token that b() has already converted is written without
            // being encoded again.
            output.writeBytes(38, getTokenBytes());
        }
        if (((bitField1_ & 0x00000002) == 0x00000002)) {
            // signature and signatureKey are written from their stored ByteString values; a field
            // whose presence bit is clear is skipped even if its value is not EMPTY.
            output.writeBytes(39, signature);
        }
        if (((bitField1_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(40, signatureKey);
        }
        if (((bitField1_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(41, retries);
        }
        if (((bitField1_ & 0x00000010) == 0x00000010)) {
            // Field 42 is the highest number written, and nothing is written after it, so fields
            // skipped during parsing do not appear in the output.
            output.writeInt32(42, timeoutMs);
        }
    }

}
