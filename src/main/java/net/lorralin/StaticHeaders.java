/*
 * Shared header constants for https and http schemes, POST and GET methods, "te: trailers" and an
 * application/grpc content type. They are built once at class load, so callers reuse the same
 * instances.
 */
package net.lorralin;

import common.HeaderKeys;

public abstract class StaticHeaders {
    public static final frames.HeaderField schemeHttps;
    public static final frames.HeaderField schemeHttp;
    public static final frames.HeaderField teTrailers;
    public static final frames.HeaderField methodPost;
    public static final frames.HeaderField contentTypeGrpc = new frames.HeaderField(HeaderKeys.CONTENT_TYPE.name, "application/grpc");
    public static final frames.HeaderField methodGet = new frames.HeaderField(frames.HeaderField.METHOD, "GET");

    static {
        // Both scheme fields share this one name value.
        stream.ByteValue schemeName = frames.HeaderField.SCHEME;
        schemeHttps = new frames.HeaderField(schemeName, "https");
        schemeHttp = new frames.HeaderField(schemeName, "http");
        methodPost = new frames.HeaderField(frames.HeaderField.METHOD, "POST");
        teTrailers = new frames.HeaderField("te", "trailers");
    }
}
