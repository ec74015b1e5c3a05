/*
 * Runs a worker as a hand-built suspend state machine in which started separates a first call from
 * a resumption after COROUTINE_SUSPENDED. invoke always builds a fresh instance through create, so
 * each run begins with started false. The outer mode turns the inner outcome, or the exception it
 * throws, into a RunResult and hands it to the worker's taskExecutor inside a ResultDelivery.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Kind 0 runs the worker itself; any other kind runs kind 0 on the worker's context and hands the outcome on.
class WorkerRunCoroutine(@JvmField val worker: WorkerExecution, completion: ContinuationHandle?, @JvmField val kind: Byte) : SuspendBlock(2, completion), BinaryFunction {
   @JvmField
   var started: Boolean = false

   /**
    * The new instance takes the given completion. value is ignored, and any kind other than 0
    * becomes 1.
    */
   override fun create(completion: ContinuationHandle?, value: Any?): ContinuationHandle {
      return if (this.kind == 0.toByte()) {
         WorkerRunCoroutine(this.worker, completion, 0.toByte())
      } else {
         WorkerRunCoroutine(this.worker, completion, 1.toByte())
      }
   }

   override fun invoke(scope: Any?, completion: Any?): Any? {
      return (create(completion as ContinuationHandle?, scope) as WorkerRunCoroutine).invokeSuspend(Unit)
   }

   override fun invokeSuspend(result: Any?): Any? {
      val suspended: Any = COROUTINE_SUSPENDED
      if (this.kind == 0.toByte()) {
         // When started is false this is the first call: the result is checked, started is set,
         // and the method returns either runWorker's value or COROUTINE_SUSPENDED. On a resume,
         // the resumed result is returned after throwOnFailure.
         val started = this.started
         if (started) {
            var outcome: Any?
            if (started) {
               ResultUtils.throwOnFailure(result)
               outcome = result
            } else {
               Logger.stateError("call to 'resume' before 'invoke' with coroutine")
               outcome = null
            }

            return outcome
         } else {
            ResultUtils.throwOnFailure(result)
            this.started = true
            val outcome: Any? = this.worker.runWorker(this)
            return if (outcome === suspended) suspended else outcome
         }
      } else {
         val started = this.started
         if (started) {
            if (!started) {
               Logger.stateError("call to 'resume' before 'invoke' with coroutine")
               return null
            }
         } else {
            ResultUtils.throwOnFailure(result)
         }

         var outcome: Any? = result
         // StopException becomes RunStopped with its reason, and cancellation becomes
         // RunCancelled. Anything else, including an outcome that is not a RunResult, is logged
         // and becomes RunFailed(false).
         val runResult: RunResult = try {
            if (started) {
               ResultUtils.throwOnFailure(outcome)
            } else {
               val block = WorkerRunCoroutine(this.worker, null, 0.toByte())
               this.started = true
               outcome = CoroutineLauncher.withContext(this.worker.workerContext, block, this)
               if (outcome === suspended) {
                  return suspended
               }
            }
            outcome as RunResult
         } catch (e: StopException) {
            RunStopped(e.reason)
         } catch (e: CancellationException) {
            RunCancelled()
         } catch (e: Throwable) {
            val tag: String = WorkLog.TAG
            WorkLogger.get().error(tag, "Unexpected error in WorkerWrapper", e)
            RunFailed(false)
         }

         val holder = BooleanHolder()
         // The method returns holder.value as read right after submit returns.
         this.worker.taskExecutor.submit(ResultDelivery(runResult, holder, this.worker, 9.toByte()))
         return holder.value
      }
   }
}
