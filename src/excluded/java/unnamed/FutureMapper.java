/*
 * Maps an AsyncResultHolder to a new future by passing its future and a MapperCallback to o1.t
 * along with md0.INSTANCE.
 */
package unnamed;

public final class FutureMapper implements re {
	@Override
	public final ob1 apply(Object span) {
		AsyncResultHolder holder = (AsyncResultHolder) span;
		ob1 future = holder.future();
		MapperCallback callback = new MapperCallback(holder, (byte) 1);
		return o1.t(future, callback, md0.INSTANCE);
	}
}
