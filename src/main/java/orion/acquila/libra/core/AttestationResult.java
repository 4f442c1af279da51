package orion.acquila.libra.core;

/** The host's answer to init/nonce: the nonce and whether attestation is supported (Tracer's fields). */
public class AttestationResult extends Tracer {
    public AttestationResult(String nonce) {
        super(nonce);
    }
}
