package orion.acquila.libra.core;

/**
 * The key under which StringDecoderC.getRecord files a JSON record (its toString()). Nothing in the
 * code names a channel or calls getRecord, so this type has no members of its own.
 */
public final class Channel2 {
}
