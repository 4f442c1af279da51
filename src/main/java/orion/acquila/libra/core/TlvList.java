package orion.acquila.libra.core;

import java.util.List;

/** The BER-TLV objects of a kernel or host record, in their order. */
public class TlvList {
    private final List<TlvNode> nodes;

    public TlvList(List<TlvNode> nodes) {
        this.nodes = nodes;
    }

    public List<TlvNode> getNodes() {
        return nodes;
    }

    /** The first object with this tag, searched depth first through the constructed ones; null if none. */
    public TlvNode find(ByteBlob tag) {
        return find(nodes, tag);
    }

    private static TlvNode find(List<TlvNode> list, ByteBlob tag) {
        for (TlvNode node : list) {
            if (node.hasTag(tag)) {
                return node;
            }
            if (node.isConstructed()) {
                TlvNode found = find(node.getChildren(), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
