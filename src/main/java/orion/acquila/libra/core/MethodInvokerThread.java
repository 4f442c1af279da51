package orion.acquila.libra.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Thread for asynchronous method invocation via reflection.
 *
 * <p>Invokes a public static no-argument method, given by class and method name, on a new thread.</p>
 */
public class MethodInvokerThread extends Thread {

    long threadId;
    int taskId;
    String className;
    String methodName;

    /**
     * Creates method invoker thread.
     *
     * @param taskId task identifier
     * @param className full class name (package + class name)
     * @param methodName method name to invoke
     */
    public MethodInvokerThread(int taskId, String className, String methodName) {
        this.taskId = taskId;
        this.className = className;
        this.methodName = methodName;
    }

    @Override
    public void run() {
        try {
            final long l = Thread.currentThread().getId();
            threadId = l;
            taskId = TaskRunner2.shiftMix(taskId, l);
            Method method = Class.forName(className).getMethod(methodName);
            className = "";
            methodName = "";
            taskId = FrameBuffer.decodeValue(taskId, threadId);
            method.invoke(null);
        } catch (InvocationTargetException e) {
            CardInterfaceMapper.sneakyThrow(e.getTargetException());
        } catch (Exception e) {
            // lookup and access failures are ignored
        } finally {
            taskId = TransactionTask2.callReflective(taskId, threadId);
            PelneLinEntry.removeById(taskId);
        }
    }
}
