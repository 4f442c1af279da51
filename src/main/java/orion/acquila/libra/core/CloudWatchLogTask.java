/*
 * Sends one message to a CloudWatch Logs stream as a Runnable. run passes a fixed code to
 * sendLogEvent, which continues only when that code's remainder matches. It then builds a single
 * timestamped event and puts it using the client and stream name that ResultBus supplies.
 */
package orion.acquila.libra.core;

import java.util.Collections;

import software.amazon.awssdk.services.cloudwatchlogs.model.InputLogEvent;
import software.amazon.awssdk.services.cloudwatchlogs.model.PutLogEventsRequest;

public class CloudWatchLogTask implements Runnable {

    final ResultBus owner;
    final String message;
    final String suffix;

    public CloudWatchLogTask(ResultBus owner, String message, String suffix) {
        this.owner = owner;
        this.message = message;
        this.suffix = suffix;
    }

    /**
     * Returns null on every path. A code whose remainder modulo the key-derived divisor is not 995
     * skips sending entirely.
     */
    private Object sendLogEvent(int junkCode, Object... args) {
        if (junkCode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995)
            return null;


        String id = LocationTask.decodeStringAlt("", (short) (MersenneTwister.nextInt() ^ 0x5ba7));
        InputLogEvent event = InputLogEvent.builder()
                .message(message + id + suffix)
                .timestamp(System.currentTimeMillis())
                .build();
        String logGroupName = KernelEventDispatcher.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xdf9));
        PutLogEventsRequest request = PutLogEventsRequest.builder()
                .logGroupName(logGroupName)
                .logStreamName(ResultBus.getLogStreamName())
                .logEvents(Collections.singletonList(event))
                .build();
        try {
            // Any failure from the put call is swallowed, so a logging error never reaches the
            // thread running the task.
            ResultBus.getClient().putLogEvents(request);
        } catch (Exception ignored) {}
        return null;
    }
    @Override
    public void run() {
        sendLogEvent(91793);
    }

    public Object dispatch(int c, Object... a) { return sendLogEvent(c, a); }
}
