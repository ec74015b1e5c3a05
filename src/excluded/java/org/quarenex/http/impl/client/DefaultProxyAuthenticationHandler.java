/*
 * Proxy authentication handler whose constructor and both overridden methods end in a
 * RuntimeException instead of doing any work. Each computes a key and two bounds as a hex constant
 * XORed with hashOf of a token. It decodes its message from this class's own table through one of
 * three gated helpers and throws it. The helpers, getMessageTable and hashOf each test a state
 * value first, returning null or 0 when the test fails.
 */
package org.quarenex.http.impl.client;

import PH.TextDecoder;

import java.util.Map;

import okhttjp3.ResponseGate;

import org.apache.poi.hpbf.model.qcbits._u6e3u6dfu6e5u6e7;
import org.apache.poi.hslf.extractor._u6dfu6e2u6e0u6e5u6e3;
import org.apache.poi.hssf.record.cont._u6e1u6e1u6e5u6e3;
import org.apache.poi.hwpf.extractor._u6dfu6e2u6e6u6e5u6e1;
import org.apache.poi.openxml4j.opc.signature._u6e2u6e4u6e6u6e0;
import org.quarenex.commons.codec.language.LanguageSeed;
import org.quarenex.commons.codec.language.LanguageGate;
import org.quarenex.commons.codec.net.NetGate;
import org.quarenex.commons.logging.impl.LogHasher;
import org.quarenex.http.Header;
import org.quarenex.http.HttpResponse;
import org.quarenex.http.auth.MalformedChallengeException;
import org.quarenex.http.client.entity.EntityGate;
import org.quarenex.http.client.protocol.ProtocolDecoder;
import org.quarenex.http.client.utils.UtilsSeed;
import org.quarenex.http.params.ParamsSeed;
import org.quarenex.http.protocol.HttpContext;
import org.quarenex.http.util.TextSeed;

/**
 * Every constructor and method throws a RuntimeException whose message is
 * decoded from {@code messageTable}.
 */
@Deprecated
public class DefaultProxyAuthenticationHandler extends AbstractAuthenticationHandler {

    /**
     * Kept apart from the other handlers' tables, because each class declares and returns its own
     * static array.
     */
    private static final short[] messageTable = {2533, 2498, 2499, 2516, 2455, 2214, 2177, 2176, 2199, 2260, 1576,
            1551, 1550, 1561, 1626};

    /**
     * Uses the text decoder. Since this constructor always throws, no instance ever exists to use
     * the behaviour inherited from AbstractAuthenticationHandler.
     */
    public DefaultProxyAuthenticationHandler() {
        short[] table = getMessageTable();
        int key = 0x1aa6d5 ^ hashOf(UtilsSeed.token());
        String message = decodeWithText(table, 0x1ac606 ^ hashOf(ParamsSeed.token()),
                0x1aab87 ^ hashOf(LogHasher.token()), key);
        throw new RuntimeException(message);
    }

    public static String decodeWithText(Object table, int start, int end, int key) {
        return _u6dfu6e2u6e6u6e5u6e1.ۦ۟۠۟() <= 0 ? TextDecoder.decode((short[]) table, start, end, key) : null;
    }

    public static String decodeWithProtocol(Object table, int start, int end, int key) {
        return NetGate.state() <= 0 ? ProtocolDecoder.decode((short[]) table, start, end, key) : null;
    }

    /**
     * Yields the table only when ResponseGate.state() is negative; otherwise null is forwarded as
     * the table.
     */
    public static short[] getMessageTable() {
        return ResponseGate.state() < 0 ? messageTable : null;
    }

    public static String decodeWithContinuation(Object table, int start, int end, int key) {
        return LanguageGate.state() < 0 ? _u6e1u6e1u6e5u6e3._ۢۧۢ۟((short[]) table, start, end, key) : null;
    }

    /**
     * Unlike the retry handler's hashOf, which needs a negative state, this one hashes when
     * EntityGate.state() is zero or above. Otherwise it returns 0, and the caller's constant is
     * used unchanged.
     */
    public static int hashOf(Object element) {
        return EntityGate.state() >= 0 ? LogHasher.hash(element) : 0;
    }

    /**
     * Declares MalformedChallengeException but never throws it; the only exit is the unchecked
     * RuntimeException built from the protocol decoder's output.
     */
    @Override
    public Map<String, Header> getChallenges(
            final HttpResponse response, final HttpContext context) throws MalformedChallengeException {
        short[] table = getMessageTable();
        int key = 0x1aa7b6 ^ hashOf(_u6e3u6dfu6e5u6e7._۟ۥۨۦۣ());
        String message = decodeWithProtocol(table, 0x1ac522 ^ hashOf(_u6e2u6e4u6e6u6e0._ۣ۟ۤۡۥ()),
                0x1ab726 ^ hashOf(TextSeed.token()), key);
        throw new RuntimeException(message);
    }

    @Override
    public boolean isAuthenticationRequested(final HttpResponse response, final HttpContext context) {
        short[] table = getMessageTable();
        int key = 0x1aa97e ^ hashOf(_u6dfu6e2u6e0u6e5u6e3._ۢ۠ۢۥ());
        // The start bound here uses the smaller constant 0xdbec, and the continuation decoder runs
        // only when LanguageGate.state() is negative.
        String message = decodeWithContinuation(table, 0xdbec ^ hashOf(LanguageSeed.token()),
                0x1ab662 ^ hashOf(TextSeed.marker()), key);
        throw new RuntimeException(message);
    }
}
