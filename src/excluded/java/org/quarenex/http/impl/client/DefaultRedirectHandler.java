/*
 * Redirect handler whose constructor and both redirect methods throw a RuntimeException rather
 * than inspecting the response. getMessageTable supplies the class's table, and hashOf mixes
 * tokens into constant keys and bounds. One gated decodeWith helper then produces the message
 * text, and the method throws it. When a gate fails, the table or message is null and hashOf
 * contributes 0.
 */
package org.quarenex.http.impl.client;

import java.net.URI;

import okhttjp3.RequestGate;
import okhttjp3.ResponseGate;
import okhttjp3.internal.publicsuffix.SuffixSeed;

import org.apache.poi.hdgf.chunks._u6dfu6e5u6e2u6e4u6e2;
import org.apache.poi.hssf.model._u6dfu6e0u6e2u6e0u6e0;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.poifs.property._u6dfu6e1u6dfu6e0u6e8;
import org.apache.poi.ss.formula.eval._u6e8u6e0u6e6u6e0;
import org.apache.poi.ss.formula.functions._u6dfu6e0u6e7u6e0u6e6;
import org.quarenex.commons.codec.CodecGate;
import org.quarenex.commons.logging.LogGate;
import org.quarenex.commons.logging.impl.LogHasher;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.ProtocolException;
import org.quarenex.http.auth.params.AuthParamDecoder;
import org.quarenex.http.auth.params.ChallengeDecoder;
import org.quarenex.http.client.RedirectHandler;
import org.quarenex.http.conn.scheme.SchemeSeed;
import org.quarenex.http.protocol.HttpContext;
import org.openxmlformats.schemas.presentationml.x2006.main._u6e1u6e1u6e8u6e5;

/**
 * Every constructor and method throws a RuntimeException whose message is
 * decoded from {@code messageTable}.
 */
@Deprecated
public class DefaultRedirectHandler implements RedirectHandler {

    private static final short[] messageTable = {1791, 1752, 1753, 1742, 1677, 1147, 1116, 1117, 1098, 1033, 2143,
            2168, 2169, 2158, 2093};

    /**
     * SuffixSeed supplies both the key token and, through marker(), the end bound, so both values
     * depend on that one class.
     */
    public DefaultRedirectHandler() {
        short[] table = getMessageTable();
        int key = 0x1ac746 ^ hashOf(SuffixSeed.token());
        String message = decodeWithAuthParams(table, 0x1aaac0 ^ hashOf(RequestGate.token()),
                0x1ac621 ^ hashOf(SuffixSeed.marker()), key);
        throw new RuntimeException(message);
    }

    /**
     * The cast to short[] happens only when the gate passes; with a failing gate the table
     * argument is ignored and null comes back.
     */
    public static String decodeWithAuthParams(Object table, int start, int end, int key) {
        return _u6dfu6e1u6dfu6e0u6e8._ۣۢۨ۟() < 0 ? AuthParamDecoder.decode((short[]) table, start, end, key) : null;
    }

    /**
     * Forwards to CodecGate.decode rather than a separate decoder class, under a gate that passes
     * at zero or below.
     */
    public static String decodeWithCodec(Object table, int start, int end, int key) {
        return _u6e1u6e1u6e8u6e5._ۣ۟۠۟۟() <= 0 ? CodecGate.decode((short[]) table, start, end, key) : null;
    }

    public static int hashOf(Object element) {
        return _u6e8u6e0u6e6u6e0._ۣ۟۠ۤۢ() <= 0 ? LogHasher.hash(element) : 0;
    }

    /**
     * This gate passes at zero or above, the opposite direction from decodeWithAuthParams, which
     * needs a negative value.
     */
    public static String decodeWithChallenge(Object table, int start, int end, int key) {
        return _u6dfu6e5u6e2u6e4u6e2._۟ۢۨ۟ۧ() >= 0 ? ChallengeDecoder.decode((short[]) table, start, end, key)
                : null;
    }

    public static short[] getMessageTable() {
        return ResponseGate.state() < 0 ? messageTable : null;
    }

    /**
     * Declares ProtocolException, but only the unchecked RuntimeException ever leaves it, so no
     * URI is returned.
     */
    @Override
    public URI getLocationURI(final HttpResponse response, final HttpContext context)
            throws ProtocolException {
        short[] table = getMessageTable();
        int key = 0x1ab775 ^ hashOf(LogGate.token());
        String message = decodeWithCodec(table, 0x1abea4 ^ hashOf(RequestGate.marker()),
                0x1aa7a5 ^ hashOf(_u6dfu6e0u6e2u6e0u6e0._۠۟ۡۤ()), key);
        throw new RuntimeException(message);
    }

    /**
     * A caller asking whether to follow a redirect gets an exception instead of a boolean; the
     * response and context are not read.
     */
    @Override
    public boolean isRedirectRequested(
            final HttpResponse response,
            final HttpContext context) {
        short[] table = getMessageTable();
        int key = 0x1ace0f ^ hashOf(SchemeSeed.token());
        // Both bounds come from static calls on imported classes. If either hashOf returns 0, that
        // bound is the bare constant, for example 0x1abe2b for the start.
        String message = decodeWithChallenge(table, 0x1abe2b ^ hashOf(_u6e1u6e1u6e5u6e3._۟۠ۧ۟ۢ()),
                0x1ab2e6 ^ hashOf(_u6dfu6e0u6e7u6e0u6e6._۟۟ۦۢ۠()), key);
        throw new RuntimeException(message);
    }
}
