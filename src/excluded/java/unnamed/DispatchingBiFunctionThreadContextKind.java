// Kind 0 of unnamed.DispatchingBiFunction: kotlinx.coroutines ThreadContext updateState fold (library code, written
// against ads_mobile_sdk.z24 = ThreadContextElement). Nothing in the app constructs kind 0. Moved here unchanged; not compiled.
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
