/*
 * Supplies the current wall-clock time in epoch milliseconds as a plain function.
 */
package app.ecr

class ClockMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
