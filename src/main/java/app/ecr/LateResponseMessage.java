/*
 * Builds a warning for a payment result that arrived after the ECR had already been told the
 * request timed out. The text carries the session tag, approval flag, result code and amount in
 * cents. It is assembled only when invoke runs, not at construction.
 */
package app.ecr;

import kotlin.jvm.functions.Function0;

public final class LateResponseMessage implements Function0 {
    public final String $sessionTag;
    public final boolean $approved;
    public final String $resultCodeValue;
    public final long $amountCentsValue;

    public LateResponseMessage(String sessionTag, boolean approved, String resultCodeValue, long amountCentsValue) {
        this.$sessionTag = sessionTag;
        this.$approved = approved;
        this.$resultCodeValue = resultCodeValue;
        this.$amountCentsValue = amountCentsValue;
    }

    @Override
    public Object invoke() {
        return "ECR17 result for session=" + this.$sessionTag + " arrived after we already told the ECR it timed out (approved=" + this.$approved + " resultCode=" + this.$resultCodeValue + " amountCents=" + this.$amountCentsValue + ") - possible charge/response divergence, verify manually";
    }
}
