/*
 * A one-argument function whose byte mode picks the conversion, with two shared instances.
 * CANONICAL_PATH (mode 0) turns a File into a FilePath of its canonical absolute path;
 * ENTRY_TO_TEXT (any other mode) turns a map entry keyed by PreferenceKey into an indented "name =
 * value" line. Both pass 1 to LambdaBase.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class PathEntryMapper extends LambdaBase implements PackageInfoFunction {
    public static final PathEntryMapper CANONICAL_PATH = new PathEntryMapper(1, (byte) 0);
    public static final PathEntryMapper ENTRY_TO_TEXT = new PathEntryMapper(1, (byte) 1);

    public final byte mode;

    public PathEntryMapper(int i, byte b) {
        super(i);
        this.mode = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                File file = (File) obj;
                // getClass() only forces a null check on the argument.
                file.getClass();
                String canonicalPath;
                try {
                    // getCanonicalFile resolves "." and ".." segments and symbolic links and may
                    // touch the file system, hence the IOException.
                    canonicalPath = file.getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    // sneakyThrow never returns; the throw keyword here only satisfies the
                    // compiler's flow checks.
                    throw sneakyThrow(e);
                }
                canonicalPath.getClass();
                return new FilePath(canonicalPath);
            default:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object value = entry.getValue();
                // Byte arrays go through ArrayUtils.joinToString with ", " and 56; other values
                // use String.valueOf, so a null value prints "null". A key named timeout with
                // value 30 gives "  timeout = 30".
                return "  " + ((PreferenceKey) entry.getKey()).name + " = " + (value instanceof byte[] ? ArrayUtils.joinToString((byte[]) value, ", ", null, 56) : String.valueOf(entry.getValue()));
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
