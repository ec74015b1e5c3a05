/*
 * Continuation for a suspending emit on ValueCollector: when resumed, it stores the result, sets
 * the sign bit of label and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation extends j20 {
	public Object result;
	public int label;
	public final ValueCollector emitter;

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.emitter.emit(null, this);
	}

	public EmitContinuation(ValueCollector emitter, h20 completion) {
		super(completion);
		this.emitter = emitter;
	}
}
