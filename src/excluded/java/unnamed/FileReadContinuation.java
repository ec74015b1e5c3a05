/*
 * Continuation whose invokeSuspend records the resumed value, sets the top bit of state and calls
 * FileDataStore.readData again with the same reader and itself.
 */
package unnamed;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationImpl {
    public Object data;
    public FileInputStream inputStream;
    public Object result;

    public final FileDataStore reader;

    public int state;

    public FileReadContinuation(FileDataStore reader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps every other bit of state as it was.
        this.state |= Integer.MIN_VALUE;
        return FileDataStore.readData(this.reader, this);
    }
}
