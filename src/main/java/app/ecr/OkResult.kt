/*
 * A successful ECR result carrying the payload text and its LRC mode.
 */
package app.ecr

data class Ok(val payload: String, val lrcMode: LrcMode) : EcrResult
