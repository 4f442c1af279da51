package fetch

import app.config.MetadataStore

/** Fetches the remote template; [metadata] keeps the last fetched template version. */
interface FetchHandler {
    val metadata: MetadataStore
}
