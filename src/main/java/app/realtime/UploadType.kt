package app.realtime

/** What a file upload (files/createUploadUrl) carries; fileName names it on the server. */
enum class UploadType(val fileName: String) {
    Log("logs"),
    Signature("signature"),
}

typealias UploadFile = UploadType
