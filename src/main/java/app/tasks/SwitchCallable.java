/*
 * Packs three task bodies into one Callable, with the constructor used deciding which one call
 * runs. The RunnableTask constructor selects running that task and returning null. Branch 1 wraps
 * the payload of an ExternalProcessorSuccess target in a zzr. The ServiceBinder constructor
 * selects checking the bound service's state and uploader, then throwing IllegalStateException.
 */
package app.tasks;

import rpc.RunnableTask;

import com.google.android.gms.internal.measurement.zzr;

import java.util.concurrent.Callable;

import measurement.CallArgs;
import measurement.ExternalProcessorSuccess;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.ServiceBinder;
import measurement.Uploader;

// Runs one of several unrelated tasks, chosen by $switch_field.
public final class SwitchCallable implements Callable {
    public final int $switch_field;
    public Object target;

    public SwitchCallable() {
        this.$switch_field = 1;
    }

    public SwitchCallable(ServiceBinder serviceBinder, CallArgs callArgs, String value) {
        this.$switch_field = 2;
        this.target = serviceBinder;
    }

    public SwitchCallable(RunnableTask runnableTask) {
        this.$switch_field = 0;
        this.target = runnableTask;
    }

    @Override
    public final Object call() {
        // $switch_field is final and set only by a constructor, so the branch a given instance
        // runs never changes after construction.
        switch (this.$switch_field) {
            case 0:
                ((Runnable) this.target).run();
                return null;
            case 1:
                return new zzr(((ExternalProcessorSuccess) this.target).payload);
            default:
                ServiceBinder serviceBinder = (ServiceBinder) this.target;
                serviceBinder.service.verifyState();
                Uploader uploader = serviceBinder.service.uploader;
                // The uploader is checked for initialization and for the calling thread before the
                // throw.
                MeasurementService.ensureInitialized(uploader);
                uploader.checkThread();
                ((MeasurementHost) uploader.scope).getClass();
                // This branch is reached only after the state and thread checks return normally,
                // and it never returns a value.
                throw new IllegalStateException("Unexpected call on client side");
        }
    }
}
