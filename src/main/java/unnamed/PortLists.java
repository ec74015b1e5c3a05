package unnamed;

import java.util.Arrays;
import java.util.List;

/** Ports the network mapper offers to open in a browser, in order of preference. */
public final class PortLists {
    public static final List<Integer> BROWSABLE_PORTS = Arrays.asList(80, 443, 8080, 8443);

    private PortLists() {
    }
}
