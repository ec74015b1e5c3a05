/*
 * Concrete component that only passes its host on to Component.
 */
package unnamed;

public final class SimpleComponent extends Component {
    public SimpleComponent(ComponentHost host) {
        super(host);
    }
}
