/*
 * Interface that joins a shared value flow with an emitter and adds a check of whether a given
 * value is accepted.
 */
package unnamed;

public interface ValueEmitter extends SharedValueFlow, Emitter
{
    boolean accepts(Object value);
    
    @Override
    Object emit(Object value, CoroutineContinuation continuation);
}
