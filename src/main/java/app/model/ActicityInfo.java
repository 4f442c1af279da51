package app.model;

/** Companion of {@link CalculatedLine}; it holds no members of its own. */
public final class ActicityInfo {
}
