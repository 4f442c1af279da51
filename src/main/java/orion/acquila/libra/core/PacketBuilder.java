package orion.acquila.libra.core;

public class PacketBuilder {
  public static byte[] buildPacket(short s) {
    FrameBuffer frameBuffer = new FrameBuffer();
    short value = (short) (s + 8);
    byte[] buffer = {FirstByte.of(value), SecondByte.of(value)};
    frameBuffer.setCodec(FrameType.STANDARD);
    frameBuffer.setOwner(FrameKind.DEFAULT);
    frameBuffer.setBuffer(buffer);
    frameBuffer.setPosition(2);
    return CallbackDispatcher.encode(frameBuffer);
  }
}
