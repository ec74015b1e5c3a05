/*
 * Provides an Executor in one of two modes, chosen by the constructor and recorded in kind. Built
 * from an ExecutorService (kind 0), submit chains each task onto the ApiResponse of the previous
 * one under a lock, while execute hands commands straight to the service. Built with no argument
 * (kind 1), it owns a one-thread pool. In that mode execute runs a command inline when called from
 * the thread held in current and otherwise hands it to the pool.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SerialExecutor
implements Executor {
   /**
    * In kind 0 this holds the latest ApiResponse in the chain; in kind 1 it holds a WeakReference
    * to a thread.
    */
   public Object current;
   public final  byte kind;
   public final  Object guard;
   public final  Object handle;

   public SerialExecutor(ExecutorService executor) {
      // Starts from a completed response, so the first submitted task has something to chain onto.
      this.current = RowFactory.completed(null);
      this.guard = new Object();
      this.kind = 0;
      this.handle = executor;
   }
   public SerialExecutor() {
      this.current = new WeakReference<>(null);
      // One core and one maximum thread; because of allowCoreThreadTimeOut, the thread exits after
      // 30 idle seconds.
      this.guard = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new PoolThreadFactory(this, (byte) 2));
      ((ThreadPoolExecutor)this.guard).allowCoreThreadTimeOut((boolean)true);
      this.kind = 1;
      this.handle = new AtomicInteger(1);
   }

   public final ApiResponse submit(Runnable runnable) {
      Object object = this.guard;
      // The lock makes reading and replacing current a single step, so two callers cannot chain
      // onto the same previous response.
      synchronized (object) {
         this.current = ((ApiResponse)this.current).continueWith((ExecutorService) (ExecutorService) this.handle, new LauncherCallback(runnable, (byte) 11));
         return (ApiResponse) this.current;
      }
   }

   public final ApiResponse submit(Callable callable) {
      Object object = this.guard;
      synchronized (object) {
         this.current = ((ApiResponse) this.current).continueWith((ExecutorService) (ExecutorService) this.handle, new LauncherCallback(callable, (byte) 10));
         return (ApiResponse)this.current;
      }
   }

   @Override
   public final  void execute(Runnable command) {
      switch (this.kind) {
         default: {
            if (Thread.currentThread() == ((WeakReference)this.current).get()) {
               command.run();
               return;
            }
            ((ThreadPoolExecutor)this.guard).execute(command);
            return;
         }
         case 0: 
      }
      ((ExecutorService)this.handle).execute(command);
   }
}
