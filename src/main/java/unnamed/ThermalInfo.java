/*
 * Value holding a name, an optional value string and a category, compared, hashed and printed
 * using all three fields.
 */
package unnamed;

public final class ThermalInfo
{
    public final String thermalName;
    public final String thermalValue;
    public final ComponentType category;
    
    public ThermalInfo(final String thermalName, final String thermalValue, final ComponentType category) {
        super();
        this.thermalName = thermalName;
        this.thermalValue = thermalValue;
        this.category = category;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ThermalInfo) {
            final ThermalInfo thermalInfo = (ThermalInfo)o;
            // Only thermalValue is compared null-safely. thermalName must be non-null here, and
            // category must be non-null for hashCode.
            if (this.thermalName.equals(thermalInfo.thermalName) && java.util.Objects.equals(this.thermalValue, thermalInfo.thermalValue) && this.category == thermalInfo.category) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Hash is ((name hash times 31) plus value hash) times 31 plus category hash, with a null
        // value hashing as 0.
        final int k = (this.thermalName.hashCode() * 31 + java.util.Objects.hashCode(this.thermalValue)) * 31;
        return this.category.hashCode() + k;
    }
    
    @Override
    public final String toString() {
        // Gives ThermalInfo(thermalName=..., thermalValue=..., category=...), printing null for a
        // missing value.
        return new StringBuilder("ThermalInfo(thermalName=").append(this.thermalName).append(", thermalValue=").append(this.thermalValue).append(", category=").append(this.category).append(")").toString();
    }
}
