/*
 * Wraps a type descriptor to describe the nullable form of the same type. Most queries are
 * forwarded to the wrapped descriptor; the name, the nullable flag and the element name set are
 * answered locally, and the name set is computed once in the constructor.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NullableType implements TypeDescriptor, ElementNameSource {
    public final TypeDescriptor delegate;
    public final String displayName;
    /**
     * Element names, taken directly from the delegate when it can supply them, otherwise gathered
     * by index once at construction.
     */
    public final Set values;

    public NullableType(TypeDescriptor typeInfo) {
        delegate = typeInfo;
        // A delegate named Foo gives the display name Foo?.
        displayName = typeInfo.getName() + '?';
        if (typeInfo instanceof ElementNameSource nameSource) {
            values = nameSource.getElementNames();
        } else {
            // Collect the element names of the wrapped descriptor
            HashSet names = new HashSet<>(typeInfo.getElementsCount());
            int count = typeInfo.getElementsCount();
            for (int i = 0; i < count; i++) {
                names.add(typeInfo.getElementName(i));
            }
            values = names;
        }
    }

    public int getElementIndex(String name) {
        return delegate.getElementIndex(name);
    }

    public String getName() {
        return displayName;
    }

    public DescriptorKind getKind() {
        return delegate.getKind();
    }

    public int getElementsCount() {
        return delegate.getElementsCount();
    }

    public String getElementName(int index) {
        return delegate.getElementName(index);
    }

    /**
     * Two wrappers are equal when their delegates are equal; displayName and values are derived
     * from the delegate and so are not compared.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NullableType clazz)) {
            return false;
        } else if (!RuntimeChecks.isEqual(delegate, clazz.delegate)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isInline() {
        return delegate.isInline();
    }

    public Set getElementNames() {
        return values;
    }

    public List getAnnotations() {
        return delegate.getAnnotations();
    }

    public boolean isNullable() {
        return true;
    }

    /**
     * Built from the delegate alone so equal wrappers hash alike, while the factor of 31 usually
     * keeps the wrapper's hash apart from its delegate's.
     */
    public int hashCode() {
        return delegate.hashCode() * 31;
    }

    public List getElementAnnotations(int index) {
        return delegate.getElementAnnotations(index);
    }

    public TypeDescriptor getElementDescriptor(int index) {
        return delegate.getElementDescriptor(index);
    }

    /**
     * Uses the delegate's toString rather than displayName, so this text can differ from getName.
     */
    public String toString() {
        return delegate + "?";
    }
}
