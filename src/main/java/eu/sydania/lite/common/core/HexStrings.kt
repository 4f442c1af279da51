package eu.sydania.lite.common.core

/** The bytes that this string of hex digit pairs spells, as [HexUtils.hexStringToBytes] reads them. */
fun String.hexStringToBytes(): ByteArray = HexUtils.hexStringToBytes(this)
