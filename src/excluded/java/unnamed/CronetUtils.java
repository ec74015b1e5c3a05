/*
 * Static one-line wrappers around the platform's android.net.http networking API. Each one either
 * casts or type-checks an Exception, or forwards its arguments unchanged to one builder, engine,
 * header-block or exception call and returns that call's result. The setters for user agent, QUIC,
 * HTTP/2, Brotli, cache, storage path, QUIC hints and key pins act on an HttpEngine.Builder that a
 * caller later turns into an engine through buildHttpEngine. Those setters therefore have to run
 * before that build call to affect the engine. The class is abstract and keeps no state.
 */
package unnamed;

import android.net.http.BidirectionalStream;
import android.net.http.CallbackException;
import android.net.http.HeaderBlock;
import android.net.http.HttpEngine;
import android.net.http.HttpException;
import android.net.http.NetworkException;
import android.net.http.QuicException;
import android.net.http.UrlRequest;

import java.net.URLStreamHandlerFactory;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CronetUtils {
    public static BidirectionalStream buildBidirectionalStream(BidirectionalStream.Builder builder){
        return builder.build();
    }
    /**
     * A plain cast: an exception of any other type makes it throw ClassCastException, so test it
     * with isCallbackException first.
     */
    public static CallbackException asCallbackException(Exception exception){
        return (CallbackException) exception;
    }
    public static HttpEngine buildHttpEngine(HttpEngine.Builder builder){
        return builder.build();
    }
    /**
     * There is no matching is* check for this type here, so the cast throws ClassCastException for
     * any exception that is not an HttpException.
     */
    public static HttpException asHttpException(Exception exception){
        return (HttpException) exception;
    }
    public static NetworkException asNetworkException(Exception exception){
        return (NetworkException) exception;
    }
    public static QuicException asQuicException(Exception exception){
        return (QuicException) exception;
    }
    public static UrlRequest buildUrlRequest(UrlRequest.Builder builder){
        return builder.build();
    }
    public static String getCallbackMessage(CallbackException exception){
        return exception.getMessage();
    }
    public static Throwable getCallbackCause(CallbackException exception){
        return exception.getCause();
    }
    public static URLStreamHandlerFactory createUrlStreamHandlerFactory(HttpEngine engine){
        return engine.createUrlStreamHandlerFactory();
    }
    /**
     * Returns the raw List and Map forms of the same header block; the element types come from
     * HeaderBlock itself, not from these signatures.
     */
    public static List getHeaderList(HeaderBlock headerBlock){
        return headerBlock.getAsList();
    }
    public static Map getHeaderMap(HeaderBlock headerBlock){
        return headerBlock.getAsMap();
    }
    /**
     * cacheType and maxSize are passed through as given; no range check is done here.
     */
    public static void setHttpCache(HttpEngine.Builder builder, int cacheType, long maxSize){
        builder.setEnableHttpCache(cacheType, maxSize);
    }
    public static void setStoragePath(HttpEngine.Builder builder, String directoryPath){
        builder.setStoragePath(directoryPath);
    }
    public static void addQuicHint(HttpEngine.Builder builder, String host, int port, int alternatePort){
        builder.addQuicHint(host, port, alternatePort);
    }
    /**
     * pinsSha256 is a raw Set passed straight through; nothing here checks its entries or
     * expirationDate.
     */
    public static void addPublicKeyPins(HttpEngine.Builder builder, String hostName, Set pinsSha256, boolean includeSubdomains, Instant expirationDate){
        builder.addPublicKeyPins(hostName, pinsSha256, includeSubdomains, expirationDate);
    }
    public static void setPublicKeyPinningBypass(HttpEngine.Builder builder, boolean value){
        builder.setEnablePublicKeyPinningBypassForLocalTrustAnchors(value);
    }
    public static void setPriority(UrlRequest.Builder builder, int priority){
        builder.setPriority(priority);
    }
    public static boolean isQuicException(Exception exception){
        return exception instanceof QuicException;
    }
    public static void setUserAgent(HttpEngine.Builder builder, String userAgent){
        builder.setUserAgent(userAgent);
    }
    public static void setEnableBrotli(HttpEngine.Builder builder, boolean value){
        builder.setEnableBrotli(value);
    }
    public static boolean isNetworkException(Exception exception){
        return exception instanceof NetworkException;
    }
    public static void setEnableQuic(HttpEngine.Builder builder, boolean value){
        builder.setEnableQuic(value);
    }
    public static boolean isCallbackException(Exception exception){
        return exception instanceof CallbackException;
    }
    public static void setEnableHttp2(HttpEngine.Builder builder, boolean value){
        builder.setEnableHttp2(value);
    }
}
