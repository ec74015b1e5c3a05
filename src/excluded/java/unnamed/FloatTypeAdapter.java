/*
 * Converts numbers to and from JSON as floats, mapping null both ways.
 */
package unnamed;

import java.io.IOException;

public class FloatTypeAdapter 
        extends JsonTypeAdapter 
{

    @Override
    public final void write(JsonTokenWriter writer, Object value) throws IOException {

        Number number = (Number) value;

        if (number == null) {
            writer.nullValue();
            return;
        }

        // A number that is not a Float is narrowed to float first, so a Double 0.1 is written as
        // the float nearest 0.1.
        writer.value(!(number instanceof Float) ? Float.valueOf(number.floatValue()) : number);
    }

    @Override
    public final Object read(JsonTokenReader reader) {
        
        // When the peeked token kind is 9, the null is consumed and null returned.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }

        return Float.valueOf((float) reader.nextDouble());
    }
}
