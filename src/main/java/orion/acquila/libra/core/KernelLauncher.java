package orion.acquila.libra.core;

/** The acquirer's private TLV block of the terminal configuration (TransactionConfig.acquirerPrivateTLV); nothing reads its fields. */
public class KernelLauncher {
}
