package app.payment

/** The legal document a PDF page shows (its route is `pdf_` + the lower-case name). */
enum class TagType { TERMS_AND_CONDITIONS, PRIVACY_POLICY, DATA_PROCESSORS_AGREEMENT }
