/*
 * Passes its DialogState and WrapperTarget unchanged to WrapperBase.
 */
package unnamed;

public final class ProtoWrapper extends WrapperBase {
    public ProtoWrapper(DialogState s, WrapperTarget param) {
        super(s, param);
    }
}
