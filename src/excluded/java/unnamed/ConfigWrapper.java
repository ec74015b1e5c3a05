/*
 * Hands a generated message to the base wrapper constructor and adds no behavior.
 */
package unnamed;

public final class ConfigWrapper extends BaseWrapper {
    public ConfigWrapper(GeneratedMessageBase base) {
        super(base);
    }
}
