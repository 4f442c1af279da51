package orion.acquila.libra.core;

public class NoOpEventSink implements EventCallback {
    private Object call(int opcode, Object... args) {
        switch (opcode % (0x1B_01_EA_8 ^ ConstantPool.getKey())) {
            case 75:
                return false;
            case 623:
                String eventName = (String) args[0];
                Object[] data = (Object[]) args[1];
                break;
            default:
                break;

        }
        return null;
    }

    @Override
    public boolean isActive() {
        return (boolean) call(92_100);
    }

    @Override
    public void notifyEvent(String eventName, Object... data) {
        call(104_918, eventName, data);
    }

    public Object invokeCall(int id, Object... args) {
        return call(id, args);
    }
}
