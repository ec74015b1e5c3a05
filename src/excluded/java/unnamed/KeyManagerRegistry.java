/*
 * Maps key types to parsing and serialization routines in both directions. Each call picks a
 * handler from one of four maps, by the runtime class of the key or parameters when serializing
 * and by the type URL in field b when parsing. It then switches on that handler's field a to call
 * the matching static routine. A missing handler raises GeneralSecurityException. The serialize
 * methods rethrow it, and any other throwable, without declaring it.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class KeyManagerRegistry implements ex1 {

  /** Key serializers, by key class. */
  public final Map keySerializers;

  /** Key format serializers, by parameters class. */
  public final Map keyFormatSerializers;

  /** Key parsers, by type URL. */
  public final Map keyParsers;

  /** Parameters parsers, by type URL. */
  public final Map parameterParsers;

  public KeyManagerRegistry(
          HashMap keySerializers,
          HashMap keyFormatSerializers,
          HashMap keyParsers,
          HashMap parameterParsers) {
    // Each map is kept as returned by tc3.l, and no method here changes it after construction.
    this.keySerializers = tc3.l(keySerializers);
    this.keyFormatSerializers = tc3.l(keyFormatSerializers);
    this.keyParsers = tc3.l(keyParsers);
    this.parameterParsers = tc3.l(parameterParsers);
  }

  @Override
  public pv4 parseKey(nc1 keyProto)
      throws GeneralSecurityException {
    // Lookup is by exact string, so a type URL that differs in any character finds no parser.
    String typeUrl = (String) keyProto.b;
    x4 keyParser = (x4) keyParsers.get(typeUrl);
    if (keyParser == null) {
      throw new GeneralSecurityException(
              tk2.r("No Key Parser for requested key type ", typeUrl, " available"));
    }
    // Codes are numbered per map, not shared: a = 3 calls n40 here but b11 in parseParameters, and
    // a = 5 calls sq here but n40 there.
    switch (keyParser.a) {
      case 0:
        return jr.E(
                keyProto);
      case 1:
        return f43.s(keyProto);
      case 2:
        return u11.u(keyProto);
      case 3:
        return n40.t(keyProto);
      case 4:
        return b11.o(keyProto);
      case 5:
        return sq.G(
                keyProto);
      // Any code outside 0 to 5 falls through to t70.
      default:
        return t70.x(
                keyProto);
    }
  }

  @Override
  public sr1 parseParameters(fl1 keyTemplate) throws GeneralSecurityException {

    String typeUrl = (String) keyTemplate.b;
    y4 keyParser = (y4) parameterParsers.get(typeUrl);
    if (keyParser == null) {
      throw new GeneralSecurityException(
              tk2.r("No Parameters Parser for requested key type ", typeUrl, " available"));
    }
    switch (keyParser.a) {
      case 0:
        return jr.F(
                keyTemplate);
      case 1:
        return f43.t(
                keyTemplate);
      case 2:
        return u11.v(keyTemplate);
      case 3:
        return b11.q(keyTemplate);
      case 4:
        return sq.H(keyTemplate);
      case 5:
        return n40.u(keyTemplate);
      default:
        return t70.y(
                keyTemplate);
    }
  }

  @Override
  public nc1 serializeKey(pv4 key) {
    try {
      // Lookup uses the exact runtime class, so a subclass of a registered key class finds no
      // serializer.
      v4 keySerializer = (v4) keySerializers.get(key.getClass());
      if (keySerializer == null) {
        throw new GeneralSecurityException(
                tk2.r("No Key serializer for ", String.valueOf(key.getClass()), " available"));
      }
      // Each case casts the key to the class its routine expects; a code that does not match the
      // key's class throws ClassCastException, which rethrow passes on unchanged.
      switch (keySerializer.a) {
        case 0:
          return jr.G(
                  (o6) key);
        case 1:
          return f43.B(
                  (pt) key);
        case 2:
          return u11.A(
                  (v33) key);
        case 3:
          return b11.u(
                  (k33) key);
        case 4:
          return sq.K(
                  (u5) key);
        case 5:
          return n40.w(
                  (z6) key);
        default:
          return t70.z(
                  (j7) key);
      }
    } catch (Throwable e) {
      // The catch also takes the GeneralSecurityException thrown above, so it leaves a method that
      // declares no checked exceptions.
      throw rethrow(e);
    }
  }

  @Override
  public fl1 serializeKeyFormat(sr1 parameters) {
    try {
      w4 parameterSerializer =
          (w4) keyFormatSerializers.get(parameters.getClass());
      if (parameterSerializer == null) {
        throw new GeneralSecurityException(
                tk2.r(
                "No Key Format serializer for ", String.valueOf(parameters.getClass()), " available"));
      }
      switch (parameterSerializer.a) {
        case 0:
          return jr.H(
                  (s6) parameters);
        case 1:
          // Both ChaCha20 variants build their result inline with fl1.g from a fixed type URL, the
          // parameters' field a converted by the family routine, and the result of the w().f()
          // call.
          return fl1.g(
                  "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                  f43.E(((tt) parameters).a),
                  rt.w().f());
        case 2:
          return n40.x(
                  (d7) parameters);
        case 3:
          return fl1.g(
                  "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                  u11.F(
                          ((y33) parameters).a), w33.w().f());
        case 4:
          return b11.v(
                  (n33) parameters);
        case 5:
          return sq.L(
                  (c6) parameters);
        default:
          return t70.A(
                  (n7) parameters);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates as it is; the
    // return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
