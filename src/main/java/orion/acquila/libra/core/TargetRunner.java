package orion.acquila.libra.core;

public class TargetRunner implements Runnable {
    final ApiClient target;

    public TargetRunner(ApiClient target) {
        this.target = target;
    }

    @Override
    public void run() {
        dispatch(995);
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                ApiClient.clearStatusFlags(target);
                return null;
        }
        return null;
    }

    public Object invoke(int id, Object... args) {
        return this.dispatch(id, args);
    }
}
