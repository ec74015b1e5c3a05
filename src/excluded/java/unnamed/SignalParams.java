/*
 * Signal parameters that hold an ad format, a BigInteger value, a spec and a generation timeout.
 * The SignalBase getters return the spec and the timeout, and return the ad format as the signal
 * source.
 */
package unnamed;

import java.math.BigInteger;

public final class SignalParams extends SignalBase {
    public final AdFormat adFormat;
    public final BigInteger signalValue;
    public final SignalSpec signalSpec;
    /**
     * A boxed Integer, so the timeout may be null, and getGenerationTimeout passes it on
     * unchanged.
     */
    public final Integer generationTimeout;

    public SignalParams(
            AdFormat adFormat,
            BigInteger signalValue,
            SignalSpec signalSpec,
            Integer generationTimeout) {
        this.adFormat = adFormat;
        this.signalValue = signalValue;
        this.signalSpec = signalSpec;
        this.generationTimeout = generationTimeout;
    }

    @Override
    public final SignalSpec getSpec() {
        return signalSpec;
    }

    @Override
    public final Integer getGenerationTimeout() {
        return generationTimeout;
    }

    @Override
    public final SignalSource getSource() {
        return adFormat;
    }
}
