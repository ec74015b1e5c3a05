/*
 * Turns a caught network exception into an ot0 result. When kind is 0 the input must be an
 * UnknownHostException; for any other kind it must be a SocketException. Each branch logs its own
 * event id through the logger's g field. Both branches then return an ot0 built with syntax 13.
 */
package unnamed;

import java.net.SocketException;
import java.net.UnknownHostException;

public final class ExceptionResultMapper implements ResultFunction {
    public final ads_mobile_sdk.lz2 logger;
    public final byte kind;

    public ExceptionResultMapper(ads_mobile_sdk.lz2 logger, byte kind) {
        this.kind = kind;
        this.logger = logger;
    }
	
    @Override
    public final Object apply(Object targetEnt) {
		switch(kind) {
            case 0: {
			ads_mobile_sdk.lz2 unknownHostLogger = logger;
            // If the input is not this exception type, the cast throws before anything is logged.
            UnknownHostException exception = (UnknownHostException) targetEnt;
            unknownHostLogger.g.b(ads_mobile_sdk.is0.EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION);
            BuilderSyntaxSetter builder = ads_mobile_sdk.ot0.z();
            builder.setSyntax(13);
            return (ads_mobile_sdk.ot0) builder.build();
            }
			default: {
            ads_mobile_sdk.lz2 socketLogger = logger;
            SocketException exception = (SocketException) targetEnt;
            socketLogger.g.b(ads_mobile_sdk.is0.EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION);
            // This build matches the kind-0 branch, so callers get the same result for either
            // exception; only the logged event id differs.
            BuilderSyntaxSetter builder = ads_mobile_sdk.ot0.z();
            builder.setSyntax(13);
            return (ads_mobile_sdk.ot0) builder.build();
            }
		}
    }
}
