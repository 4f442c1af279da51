package corvus.dorado.volans.text;

// Per-character step of the code's string-hiding layer, as PathIndexUtil calls it. The encoded literals stay
// empty; implementations carry no decoding.
public interface CharDecoder {
    int decode(int value);
}
