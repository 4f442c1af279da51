package orion.acquila.libra.core;

// The model that TaskOwner reads from and writes to the SignedRecord table (readData/writeData).
public class SignedData {
    private byte[] nonce;
    private byte[] digest;
    private byte[] cardData;
    private byte[] signature;
    private byte[] publicKey;

    public byte[] getNonce() { return nonce; }
    public void setNonce(byte[] nonce) { this.nonce = nonce; }
    public byte[] getDigest() { return digest; }
    public void setDigest(byte[] digest) { this.digest = digest; }
    public byte[] getCardData() { return cardData; }
    public void setCardData(byte[] cardData) { this.cardData = cardData; }
    public byte[] getSignature() { return signature; }
    public void setSignature(byte[] signature) { this.signature = signature; }
    public byte[] getPublicKey() { return publicKey; }
    public void setPublicKey(byte[] publicKey) { this.publicKey = publicKey; }
}
