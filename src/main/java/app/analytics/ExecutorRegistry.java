/*
 * Builds one ExecutorQueue per ThreadCategory when the class loads, each backed by its own
 * ThreadPoolExecutor and stored in an unmodifiable map. queueFor therefore returns the same queue
 * for a given category every time.
 */
package app.analytics;

import app.tasks.ThreadFactoryImpl;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorRegistry {
   public static final Map<ThreadCategory, ExecutorQueue> queues;

   static {
      HashMap<ThreadCategory, ExecutorQueue> map = new HashMap<>();
      // On a four-core device, CORE and PROVIDER each get four threads.
      int processors = Runtime.getRuntime().availableProcessors();
      ThreadCategory[] categories = ThreadCategory.values();
      int count = categories.length;

      for(int i = 0; i < count; ++i) {
         ThreadCategory category = categories[i];
         category.name();
         ThreadPoolExecutor executor;
         // CategorySwitchMap gives CORE 1 and PROVIDER 2; every other category lands in the
         // default case.
         switch(CategorySwitchMap.ordinalMap[category.ordinal()]) {
         case 1:
         case 2:
            // CORE and PROVIDER: up to one thread per processor; core thread timeout lets idle threads
            // exit after 6 seconds.
            executor = new ThreadPoolExecutor(processors, processors, 6L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadFactoryImpl(), new LoggingRejectionHandler());
            executor.allowCoreThreadTimeOut(true);
            break;
         default:
            // With a core size of 0, a maximum of 1 and an unbounded queue, the pool runs at most
            // one thread, so tasks run one after another; the thread exits after 60 idle seconds.
            executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadFactoryImpl(), new LoggingRejectionHandler());
            break;
         }

         ExecutorQueue queue = new ExecutorQueue(null, true);
         queue.chain = executor;
         map.put(category, queue);
      }

      queues = Collections.unmodifiableMap(map);
   }

   public static synchronized ExecutorQueue queueFor(ThreadCategory category) {
      return queues.get(category);
   }
}
