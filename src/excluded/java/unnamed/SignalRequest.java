/*
 * Signal request that pairs an ad format source and a RewindCallback with a spec and a generation
 * timeout. getSource returns the ad format source.
 */
package unnamed;

public final class SignalRequest extends SignalSourceBase {
  public final AdFormatSource adFormat;
  public final RewindCallback callback;
  public final SignalSpec signalSpec;
  /**
   * Nullable boxed Integer, returned as is by getGenerationTimeout.
   */
  public final Integer generationTimeout;

  public SignalRequest(
      AdFormatSource adFormat,
      RewindCallback callback,
      SignalSpec signalSpec,
      Integer generationTimeout) {
    this.adFormat = adFormat;
    this.callback = callback;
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
