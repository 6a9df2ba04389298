package ads.mediation.runtime;

/**
 * A Raw Message info that represents a raw build message using a string and an array of field
 * objects.
 */
public final class RawMessageInfo implements MessageInfo {
    public final ProtoMessage defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    /**
     * Creates a new {@code RawMessageInfo} instance, given the objects data.
     *
     * @param defaultInstance - The default message instance.
     * @param info - The data for the message.
     * @param objects - Objects that accompany the info string.
     */
    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;

        int position = 0;
        // info must hold at least one character, or charAt throws StringIndexOutOfBoundsException.
        int next = info.charAt(position++);
        if (next < 0xD800) {
            // Flags fit in a single character
            this.flags = next;
        } else {
            int result = next & 0x1FFF;
            int shift = 13;
            // A character below 0xD800 must end the flags; without one, charAt runs past the end
            // and throws.
            while ((next = info.charAt(position++)) >= 0xD800) {
                // Flags span multiple characters, 13 bits each
                result |= (next & 0x1FFF) << shift;
                shift += 13;
            }
            // The closing character adds all of its bits above the groups read before it.
            this.flags = result | (next << shift);
        }
    }

    /**
     * Returns the syntax level of the message.
     *
     * @return 1 when the lowest flag bit is set, otherwise 2.
     */
    @Override
    public final int getSyntaxLevel() {
        return (flags & 0x1) == 0x1 ? 1 : 2;
    }

    @Override
    public final boolean isMessageSet() {
        //0x2 : message_set
        return (flags & 0x2) == 0x2;
    }

    @Override
    public final ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }
}
