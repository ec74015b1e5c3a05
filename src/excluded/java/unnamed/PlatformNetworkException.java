package unnamed;

import android.net.http.QuicException;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.chromium.net.NetworkException;

/** A {@link NetworkException} that propagates an exception from the platform networking stack. */
public final class PlatformNetworkException extends NetworkException {

  public final android.net.http.NetworkException platformException;

  public PlatformNetworkException(android.net.http.NetworkException platformException,
      boolean allowQuicException) {
    super(platformException.getMessage(), /* cause= */ null);
    this.platformException = platformException;

    copyCauseStack(this, platformException);

    if (!allowQuicException && platformException instanceof QuicException) {
      throw new IllegalArgumentException(
          "Translating QuicException as NetworkException results in loss of information."
              + " Make sure you handle QuicException first. See the stacktrace for where the"
              + " translation is being performed, and the cause for the exception being"
              + " translated.",
          platformException);
    }
  }

  public static void copyCauseStack(NetworkException dest, Throwable src) {
    dest.addSuppressed(src);

    /*
     * To avoid risk of a cycle in the throwable causal chain, we need to keep track of visited
     * throwables.
     */
    Set<Throwable> visitedThrowables = Collections.newSetFromMap(new IdentityHashMap<>());

    /* Go down the stack. */
    Throwable current = src;
    /* The stack trace is taken from the lowest point of the causal chain. */
    while (current.getCause() != null && visitedThrowables.add(current.getCause())) {
      current = current.getCause();
    }

    dest.setStackTrace(current.getStackTrace());
  }

  @Override
  public final int getCronetInternalErrorCode() {
    return -508;
  }

  @Override
  public final int getErrorCode() {
    return platformException.getErrorCode();
  }

  @Override
  public final boolean immediatelyRetryable() {
    return platformException.isImmediatelyRetryable();
  }
}
