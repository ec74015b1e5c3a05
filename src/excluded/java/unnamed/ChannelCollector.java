/*
 * Emitter that sends each value into the scope's channel, returning the suspension marker when the
 * send suspends and the unit value otherwise.
 */
package unnamed;

public final class ChannelCollector implements Emitter {
    public final ChannelScope channel;

    public ChannelCollector(ChannelScope channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object objSend = this.channel.sendChannel.send(continuation, value);
        return objSend == CoroutineSingletons.COROUTINE_SUSPENDED ? objSend : UnitValue.INSTANCE;
    }
}
