package unnamed;

import java.io.IOException;

public abstract class JsonTypeAdapter {

    public abstract void write(w41 writer, Object object) throws IOException;

    public abstract Object read(p41 reader);

    // Wraps this adapter in ar2 unless it already is one.
    public final ar2 nullSafe() {
        return (this instanceof ar2
                ? (ar2) this
                : new ar2(this));
    }
}
