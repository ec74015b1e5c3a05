package unnamed;

// Kind 3 of the merged DeviceReportWriter (stops and releases a MediaRecorder, then deletes its
// file), moved out of src/main/java/unnamed/DeviceReportWriter.java: nothing starts it and the
// RecorderHolder / SuccessResult types it uses exist nowhere.
final class DeviceReportWriterRecorderKind {
    // create():
    //          case 3: {
    //              DeviceReportWriter writer = new DeviceReportWriter((RecorderHolder) this.extra, (File) this.input, continuation, (byte) 3);
    //              writer.owner = value;
    //              return writer;
    //          }

    Object invokeSuspend(Object input) {
                    CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                    ResultUtils.throwOnFailure(input);
                    // The recorder is stopped and released before the file is deleted, so nothing
                    // is still writing to it at deletion time.
                    MediaRecorder mediaRecorder = (MediaRecorder) ((RecorderHolder) this.extra).recorder;
                    if (mediaRecorder != null) {
                        try {
                            // stop() throws when the recorder never started or was already
                            // stopped. That is swallowed so reset and release still run.
                            mediaRecorder.stop();
                        } catch (Exception e) {
                            // the recorder may not have been recording
                        }
                        try {
                            mediaRecorder.reset();
                            mediaRecorder.release();
                        } catch (Exception e) {
                            // releasing is best effort
                        }
                    }

                    File file = (File) this.input;
                    Serializable deleted;
                    try {
                        // delete() returns false when the file does not exist. A thrown error
                        // becomes a FailureResult, and both outcomes are wrapped in SuccessResult,
                        // so this task itself never fails on deletion.
                        deleted = Boolean.valueOf(file.delete());
                    } catch (Throwable th) {
                        deleted = ResultUtils.createFailure(th);
                    }

                    return new SuccessResult(deleted);
    }
}
