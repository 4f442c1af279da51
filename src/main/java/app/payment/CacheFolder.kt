package app.payment

/** The folders under filesDir that downloaded documents are kept in (ApkDownloader.downloadFile, the legal PDFs). */
enum class CacheFolder(val folderName: String) {
    TermsOfService("terms_of_service"),
    PrivacyPolicy("privacy_policy"),
    Dpa("dpa"),
}
