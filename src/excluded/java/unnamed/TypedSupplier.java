/*
 * Produces a value from holder.value on each get call, with kind choosing how. Kind 0 wraps it in
 * a new DependencyWrapper; any other kind passes it to InstanceFactory.INSTANCE.create.
 */
package unnamed;

public final class TypedSupplier
        implements SlotValue
{
    public final byte kind;
    public final BufferValue holder;
    
    public TypedSupplier(BufferValue holder, byte kind)
    {
        this.kind = kind;
        this.holder = holder;
    }
    
    @Override
    public final Object get()
    {
        byte id = kind;
        BufferValue holder = this.holder;
        
        Object result = null;
        
        switch(id)
        {
            case 0:
                // holder.value is read at call time and must be a DependencySource here, otherwise
                // the cast throws ClassCastException.
                DependencySource orig = (DependencySource) holder.value;
                
                result = new DependencyWrapper(orig);
                break;
                
            default:
                ModuleInstance original = (ModuleInstance) holder.value;
                
                InstanceFactory factory = InstanceFactory.INSTANCE;
                result = factory.create(original);
                break;
        }
        
        return result;
    }
}
