package unnamed;

/** A message being written: PacketSender builds one per request. */
final class Packet extends ByteStreamHolder {
    Packet(int type) {
        super(type);
    }
}
