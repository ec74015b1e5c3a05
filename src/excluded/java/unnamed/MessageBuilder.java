/*
 * Builder around a mutable message instance created from an immutable default. buildPartial
 * freezes the held instance in place through its schema and returns it. build also rejects
 * uninitialized messages. ensureMutable copies a frozen instance into a fresh mutable one before
 * further edits.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {

    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public MessageBuilder(LiteMessage message) {
        defaultInstance = message;
        // The default must be immutable, because it is the template for every mutable copy.
        if (message.isMutable()) {
            Checks.fail("Default instance must be immutable.");
            throw null;
        } else {
            instance = message.newMutableInstance();
            return;
        }
    }

    public final LiteMessage build() {
        LiteMessage message = buildPartial();
        if (!LiteMessage.isInitialized(message, true)) {
            throw new MessageNotInitializedException();
        } else {
            return message;
        }
    }

    public final LiteMessage buildPartial() {
        // An instance that is already frozen is returned as it is, so repeated calls don't freeze
        // it twice.
        if (!instance.isMutable()) {
            return instance;
        } else {
            LiteMessage message = instance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            // Freezing changes the very object the builder holds, so later edits need
            // ensureMutable first.
            registry.schemaFor(message.getClass()).makeImmutable(message);
            message.markImmutable();
            return instance;
        }
    }

    public final void ensureMutable() {
        if (!instance.isMutable()) {
            LiteMessage copy = defaultInstance.newMutableInstance();
            LiteMessage current = instance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            // The frozen instance's fields are merged into the fresh copy, so the builder keeps
            // its values after a build.
            registry.schemaFor(copy.getClass()).mergeFrom(copy, current);
            instance = copy;
        }
    }

    @Override
    public final Object clone() {
        // The new builder comes from the default instance's dynamicMethod(5). Both builders then
        // hold the same frozen instance, which ensureMutable copies before any change.
        MessageBuilder builder = (MessageBuilder) defaultInstance.dynamicMethod(5);
        builder.instance = buildPartial();
        return builder;
    }
}
