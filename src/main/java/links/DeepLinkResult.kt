package links

/** What parsing a deep link gives: handled, failed or ignored. */
abstract class DeepLinkResult
