package unnamed;

public final class DispatchingBiFunction implements Function2 {
    public final byte kind;

    public DispatchingBiFunction(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ContextState contextState = (ContextState) obj;
                ContextElement element = (ContextElement) obj2;
                if (element instanceof ads_mobile_sdk.z24) {
                    ads_mobile_sdk.z24 threadElement = (ads_mobile_sdk.z24) element;
                    Object oldValue = threadElement.updateThreadContext(contextState.context);
                    Object[] values = contextState.values;
                    int index = contextState.index;
                    values[index] = oldValue;
                    ads_mobile_sdk.z24[] elements = contextState.elements;
                    contextState.index = index + 1;
                    elements[index] = threadElement;
                }
                return contextState;
            case 1:
                KeyedItem first = (KeyedItem) obj;
                KeyedItem second = (KeyedItem) obj2;
                first.getClass();
                second.getClass();
                return Boolean.valueOf(ResultUtils.areEqual(first.key, second.key));
            default:
                KeyedItem third = (KeyedItem) obj;
                KeyedItem fourth = (KeyedItem) obj2;
                third.getClass();
                fourth.getClass();
                return Boolean.valueOf(third.equals(fourth));
        }
    }
}
