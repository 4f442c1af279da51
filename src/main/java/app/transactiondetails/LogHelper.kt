/*
 * Gathers unrelated callback implementations in one class. It logs Compose recomposition events as
 * indented trees, creates and shuts down named thread pools for transport use, and picks between
 * local and remote module versions. It also rewraps named components with new factories and
 * returns fixed values, tasks or loggers. The type field changes nothing except which branch log
 * takes. The secondary constructor always sets type to 4. The create and close pair share state:
 * close assumes the Executor it gets came from create.
 */
package app.transactiondetails

import android.content.Context
import android.util.Log
import androidx.core.util.Preconditions
import app.components.ComponentSpec
import app.config.Defaults
import androidx.constraintlayout.core.state.Dimension
import app.loggers.SilentLogger
import checks.AppLogger
import io.ktor.client.plugins.logging.Logger as KtorLogger
import app.modules.ModuleVersionPolicy
import app.modules.ModuleVersions
import app.moduleselection.ModuleSelection
import app.provider.InstanceSource
import app.provider.ValueSource
import app.recomposition.RecompositionEvent
import app.recomposition.RecompositionListener
import app.scheduler.Scheduler
import app.scheduling.DefaultScheduler
import app.transport.SharedResource
import app.transport.ThreadFactories
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentRegistrar
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/** Implementation of several callback interfaces; [type] selects the branch taken by [log]. */
class LogHelper(@JvmField val type: Int) : InstanceSource, SuccessContinuation<Void?, Boolean>,
    SharedResource<Executor>, ValueSource, RecompositionListener, ILoggerFactory, KtorLogger,
    ModuleVersionPolicy {

    /**
     * Both Dimension arguments are ignored, and the resulting instance has type 4.
     */
    constructor(first: Dimension, second: Dimension) : this(4) {
        Preconditions.checkArgument(0.0f <= 0.0f)
    }

    companion object {
        /**
         * Returns obj.toString(), "null" for a null object, or the simple class name
         * followed by "@" and the hexadecimal hash code if toString() throws.
         */
        @JvmStatic
        fun safeToString(obj: Any?) : String {
            return if (obj == null) {
                "null"
            } else try {
                obj.toString()
            } catch (ignore: Throwable) {
                // pull the original objects information
                obj.javaClass.simpleName + "@" + Integer.toString(obj.hashCode(), 16)
            }
        }
    }

    override fun onRecomposition(event: RecompositionEvent) {
        // A tag suffix is added only when the tag is non-empty. For example, recompositionCount 3,
        // composableName "Row" and tag "x" produce "[Recomposition #3] Row (tag: x)".
        val tag = if (event.tag.length > 0) " (tag: " + event.tag + ")" else ""
        Log.d("Recomposition", "[Recomposition #" + event.recompositionCount + "] " + event.composableName + tag)
        // Writes one line per parameter in order. The last parameter gets a different prefix so
        // the lines read as a tree. Changed parameters show old and new values; the rest show only
        // the new value, marked stable or unstable. Values pass through safeToString, so a
        // throwing toString cannot break logging.
        event.parameterChanges.forEachIndexed { index, change ->
            val prefix = if (index == event.parameterChanges.size - 1) "  \u2514\u2500" else "  \u251c\u2500"
            val status = if (change.changed) {
                "changed (" + safeToString(change.oldValue) + " \u2192 " + safeToString(change.newValue) + ")"
            } else if (change.stable) {
                "stable (" + safeToString(change.newValue) + ")"
            } else {
                "unstable (" + safeToString(change.newValue) + ")"
            }
            Log.d("Recomposition", prefix + " " + change.name + ": " + change.type + " " + status)
        }
        // The summary line prints only when at least one unstable parameter exists, and it reuses
        // the closing prefix.
        if (event.unstableParameters.isNotEmpty()) {
            Log.d("Recomposition", "  \u2514\u2500 Unstable parameters: " + event.unstableParameters)
        }
    }

    override fun create(): Executor {
        // The thread pool is cached, so threads are created on demand and reused. Each thread is
        // named from the pattern with a number in place of %d.
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"))
    }

    /**
     * Each call builds a new DefaultScheduler with the given thread count; nothing is shared
     * between calls.
     */
    fun createScheduler(numThreads: Int): Scheduler {
        return DefaultScheduler(numThreads)
    }

    override fun resolveVersion(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val selection = ModuleSelection()
        selection.localVersion = versions.localVersion(context, moduleId)
        selection.remoteVersion = versions.remoteVersion(context, moduleId, true)
        // The both-zero check runs first, so 0/0 yields 0. Local 5 and remote 5 yields -1, because
        // ties favor local. Local 3 and remote 5 yields 1.
        selection.selection = if (selection.localVersion == 0 && selection.remoteVersion == 0) {
            0
        } else if (selection.localVersion >= selection.remoteVersion) {
            -1
        } else {
            1
        }
        return selection
    }

    @Suppress("UNCHECKED_CAST")
    fun processComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val list = ArrayList<ComponentSpec>()
        // The unchecked cast assumes every entry is a ComponentSpec. The output keeps the
        // registrar's order and length. Components without a name pass through as they are.
        for (component in registrar.components as List<ComponentSpec>) {
            var current = component
            val name = component.name
            if (name != null) {
                val factory = androidx.privacysandbox.ads.adservices.java.internal.a_2(13, name, component)
                // Copies every field of the named component except the factory, which is replaced.
                current = ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(current)
        }
        return list
    }

    /**
     * The cast succeeds for executors made by create, since Executors.newCachedThreadPool returns
     * an ExecutorService. shutdown stops new tasks but lets queued ones finish.
     */
    override fun close(instance: Executor) {
        (instance as ExecutorService).shutdown()
    }

    override fun get(): Any {
        return Defaults.VALUE
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the input and returns a Task that has already succeeded with true.
        return Tasks.forResult(true)
    }

    override fun log(message: String) {
        when (type) {
            5 -> AppLogger.log(message)
            14 -> AppLogger.log(message)
            else -> AppLogger.log(message)
        }
    }

    override fun getLogger(name: String?): Logger {
        // Every logger name, null included, gets the same SilentLogger instance.
        return SilentLogger.INSTANCE
    }

}
