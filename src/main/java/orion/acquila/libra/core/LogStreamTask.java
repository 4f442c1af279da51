/*
 * Creates a CloudWatch Logs stream on a worker thread and signals the outcome through shared
 * state. run sends a fixed selector; on remainder 995, dispatchData holds lock while it builds the
 * log group name, pairs it with ResultBus.getLogStreamName(), and calls createLogStream on
 * ResultBus's client. Success or an existing stream sets created[0] to true, and any other
 * exception clears the shared client.
 */
package orion.acquila.libra.core;

import software.amazon.awssdk.services.cloudwatchlogs.model.CreateLogStreamRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.ResourceAlreadyExistsException;

public class LogStreamTask implements Runnable {
    public LogStreamTask(ResultBus client, Object lock, boolean[] created) {
        this.client = client;
        this.lock = lock;
        this.created = created;
    }
    final ResultBus client;
    final Object lock;
    /**
     * Single-slot flag that the caller reads after waking.
     */
    final boolean[] created;

    private Object dispatchData(int cate,Object... args){
        switch (cate % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
                // The whole request runs under lock, so a waiter cannot read created[0] until the
                // call has finished.
                synchronized (lock) {
                    try {
                        CreateLogStreamRequest.Builder builder = CreateLogStreamRequest.builder();
                        // log group name
                        short groupKey = (short) (KeyTable.getKeyInt() ^ 0x5a93);
                        int[] groupName = new int[22];
                        CodePointReader groupReader = new CodePointReader("");
                        int groupLength = 0;
                        while (groupReader.hasNext()) {
                            int codePoint = groupReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = ShiftTable.values;
                            short mix = table[groupLength % table.length];
                            // Each code point is shifted back by a table entry (picked by index
                            // modulo table length) XORed with the key plus the index.
                            groupName[groupLength] = codec.fromValue(value - (mix ^ (groupKey + groupLength)));
                            groupLength++;
                        }
                        CreateLogStreamRequest request = builder
                                .logGroupName(new String(groupName, 0, groupLength))
                                .logStreamName(ResultBus.getLogStreamName())
                                .build();

                        ResultBus.getClient().createLogStream(request);
                        created[0] = true; // success
                        // notifyAll is reached only on success; the already-exists branch sets the
                        // flag without notifying, so a waiter rechecks created[0].
                        lock.notifyAll();
                    } catch (ResourceAlreadyExistsException e) {
                        created[0] = true; // already exists, consider it success
                    } catch (Exception e) {
                        // This path leaves created[0] false.
                        ResultBus.setClient(null);

                    }
                }

            }
        }
        return null;
    }
    @Override
    public void run() {
        dispatch(50075
        );
    }
    public Object dispatch(int cate,Object... args){
        return dispatchData(cate,args);
    }
}
