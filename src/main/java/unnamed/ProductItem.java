package unnamed;

/** A donation product as the Donate screen shows it: its title and formatted price. */
public final class ProductItem {
    public final String title;
    public final String price;

    public ProductItem(String title, String price) {
        this.title = title;
        this.price = price;
    }
}
