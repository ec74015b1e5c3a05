/*
 * Takes request info and a continuation, returns an untyped result.
 */
package unnamed;

public interface ActionHandler {
    Object handle(RequestInfo request, ads_mobile_sdk.j continuation);
}
