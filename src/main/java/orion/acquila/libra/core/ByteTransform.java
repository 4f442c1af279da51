package orion.acquila.libra.core;

public interface ByteTransform {

    byte[] transform( byte[] input)  throws Throwable;

    int measure(byte[] input);

    byte[] transformRange(byte[] input, int offset, int length)throws Throwable;
}
