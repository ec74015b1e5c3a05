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
            if (this.thermalName.equals(thermalInfo.thermalName) && Objects2.equals(this.thermalValue, thermalInfo.thermalValue) && this.category == thermalInfo.category) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int k = DataClassUtils.hashWith(this.thermalName.hashCode() * 31, this.thermalValue, 31);
        return this.category.hashCode() + k;
    }
    
    @Override
    public final String toString() {
        return DataClassUtils.describe("ThermalInfo(thermalName=", this.thermalName, ", thermalValue=", this.thermalValue, ", category=").append(this.category).append(")").toString();
    }
}
