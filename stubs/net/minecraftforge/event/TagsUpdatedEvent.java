// Stand-in for Forge 47.
package net.minecraftforge.event;

/**
 * Takes the cause directly; Forge derives it from flags.
 */
public record TagsUpdatedEvent(UpdateCause getUpdateCause) {
    public enum UpdateCause { SERVER_DATA_LOAD, CLIENT_PACKET_RECEIVED }
}
