package wallet

/** A screen key at the root of the floating wallet's screens. */
interface WalletRootKey
