/*
 * Final subclass of ByteKeyedBase whose two constructors only forward their arguments to it.
 */
package unnamed;

public final class ByteKeyedValue extends ByteKeyedBase {
    public ByteKeyedValue(byte key){
        super(key);
    }

    public ByteKeyedValue(String key, byte value){
        super(key, value);
    }
}
