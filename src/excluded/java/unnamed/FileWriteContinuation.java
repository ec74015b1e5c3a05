/*
 * Continuation object that carries StreamFileWriter.write's state across suspensions: the bytes
 * written, the open stream, the last result and the resume label.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends ContinuationImpl {

    public long bytesWritten;
    public final StreamFileWriter owner;
    public FileOutputStream outputStream;
    public Object result;
    public int label;

    public FileWriteContinuation(StreamFileWriter owner, Continuation completion){
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // the sign bit marks the call as resumed rather than freshly started
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters write with this continuation, whose fields hold the state saved
        // before it suspended.
        return this.owner.write(null, this);
    }
}
