package unnamed;

// Library parts of the merged CommonUtils (src/main/java/unnamed/CommonUtils.java): copies of kotlinx
// coroutines dispatch, androidx.work Data serialization, emoji2 font metadata, Play services dynamite loading,
// Guava preconditions, RecyclerView scroll helpers and other internals. Callers use the real libraries;
// moved here unchanged, out of the build. The app theme and widget helpers stay in CommonUtils.

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.RemoteViews;

import androidx.work.impl.WorkDatabase;

import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.widget.MediumWidget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Static helpers shared across the app. appContext, classLoader and loaderThread are process-wide
 * state that the methods below set lazily.
 */
abstract class CommonUtilsLibraryParts {
    public static ClassLoader classLoader;
    public static Thread loaderThread;
    public static final Sentinel UNDEFINED_STATE = new Sentinel("UNDEFINED", (byte) 9);
    public static final Sentinel REUSABLE_CLAIMED_STATE = new Sentinel("REUSABLE_CLAIMED", (byte) 9);
    public static final EmptyInstance EMPTY = new EmptyInstance();
    public static final TypeTag TYPE_TAG_14 = new TypeTag((byte) 14);
    public static final TypeTag TYPE_TAG_1 = new TypeTag((byte) 1);

    /**
     * Only ContinuationImpl instances are intercepted; any other continuation is returned
     * unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuation2;
        continuation.getClass();
        if (continuation instanceof ContinuationImpl) {
            continuation2 = (ContinuationImpl) continuation;
        } else {
            continuation2 = null;
        }
        return continuation2 != null ? continuation2.intercepted() : continuation;
    }

    /**
     * Reads the table directory of a font file, finds the meta table and returns a record
     * positioned on the root of its emoji entry. Any other layout ends in IOException.
     */
    public static MetadataRecord loadMetadataRecord(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Working on a duplicate leaves the mapped buffer's own position and byte order untouched.
        // The absolute gets further down do not move the position either.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        BufferCursor bufferCursor = new BufferCursor();
        bufferCursor.buffer = duplicate;
        duplicate.order(ByteOrder.BIG_ENDIAN);
        // byteBuffer and duplicate are the same object, so reads and skips through either one
        // advance a single shared position.
        ByteBuffer byteBuffer = (ByteBuffer) bufferCursor.buffer;
        bufferCursor.skip(4);
        // The table count is an unsigned 16-bit value. More than 100 tables is treated as
        // unreadable rather than scanned.
        int tableCount = duplicate.getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the remaining three 16-bit header fields so the cursor sits on the first 16-byte
        // table record.
        bufferCursor.skip(6);
        int entryIndex = 0;
        int tableIndex = 0;
        long metadataOffset;
        // Look for the "meta" table in the font's table directory
        while (true) {
            if (tableIndex >= tableCount) {
                metadataOffset = -1L;
                break;
            }
            int tag = duplicate.getInt();
            bufferCursor.skip(4);
            // Each table record is a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
            // skipped bytes. The offset is masked into a long so values above 2^31 stay positive.
            metadataOffset = byteBuffer.getInt() & 0xffffffffL;
            bufferCursor.skip(4);
            if (1835365473 == tag) {
                break;
            }
            tableIndex++;
        }
        // A missing meta table and a meta table with no matching entry both end in the same
        // IOException below.
        if (metadataOffset != -1L) {
            // skip takes a distance, so the absolute table offset is turned into one measured from
            // the current position.
            bufferCursor.skip((int) (metadataOffset - duplicate.position()));
            // The 12 skipped bytes come before the unsigned 32-bit count of data maps. Each map
            // record is a tag, an offset and a length that is read and discarded.
            bufferCursor.skip(12);
            long entryCount = byteBuffer.getInt() & 0xffffffffL;
            while (entryIndex < entryCount) {
                int tag = duplicate.getInt();
                long dataOffset = byteBuffer.getInt() & 0xffffffffL;
                byteBuffer.getInt();
                // Only the "Emji" / "emji" entries hold the emoji metadata
                if (1164798569 != tag && 1701669481 != tag) {
                    entryIndex++;
                    continue;
                }
                // Data-map offsets are relative to the start of the meta table, so the table's own
                // offset is added back before jumping.
                duplicate.position((int) (dataOffset + metadataOffset));
                MetadataRecord metadataRecord = new MetadataRecord();
                // The embedded payload is little-endian and its offsets are relative. Its first
                // int is the distance to the root table, and that table's first int is a signed
                // distance back to its vtable. Example: a payload at 1000 whose first int is 16
                // puts the table at 1016. If the int stored there is 8, the vtable starts at 1008,
                // and its first short becomes vtableSize.
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = duplicate.getInt(duplicate.position());
                int position = duplicate.position() + rootOffset;
                metadataRecord.buffer = duplicate;
                metadataRecord.position = position;
                int vtableStart = metadataRecord.vtableStart = position - duplicate.getInt(position);
                metadataRecord.vtableSize = ((ByteBuffer) metadataRecord.buffer).getShort(vtableStart);
                return metadataRecord;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Resumes a DispatchedCall either through its dispatcher or inline on the current thread's
     * event loop. Any other continuation is resumed directly. A failed result is wrapped in
     * CompletionState before it is stored for a later dispatch.
     */
    public static final void resumeWithDispatched(Continuation continuation, Object obj) {
        if (continuation instanceof DispatchedCall) {
            DispatchedCall dispatchedCall = (DispatchedCall) continuation;
            TaskDispatcher taskDispatcher = dispatchedCall.dispatcher;
            ContinuationImpl continuationImpl = dispatchedCall.continuation;
            Throwable failure = ResultUtils.exceptionOrNull(obj);
            Object state;
            if (failure == null) {
                state = obj;
            } else {
                state = new CompletionState(failure, false);
            }
            if (isDispatchNeededSafely(taskDispatcher, continuationImpl.getContext())) {
                // The call itself is handed to the dispatcher as the Runnable, so the result and
                // resume state must be stored on it before the hand-off.
                dispatchedCall.result = state;
                dispatchedCall.resumeState = 1;
                dispatchSafely(taskDispatcher, continuationImpl.getContext(), dispatchedCall);
                return;
            }
            EventLoop eventLoop = EventLoopHolder.getEventLoop();
            // A use count at or above 1 << 32 means an unconfined loop is already running
            if (eventLoop.useCount >= 4294967296L) {
                // Queues the call on the loop that is already running instead of nesting another
                // inline resume.
                dispatchedCall.result = state;
                dispatchedCall.resumeState = 1;
                eventLoop.dispatchUnconfined(dispatchedCall);
            } else {
                // The use count raised here is lowered exactly once on every path. That happens
                // either after the loop drains or in the inner catch before a second failure is
                // rethrown.
                eventLoop.incrementUseCount(true);
                try {
                    Job job = (Job) continuationImpl.getContext().get(ShapeCorner.KEY);
                    // A job that is no longer active gets its cancellation exception instead of
                    // the original result.
                    if (job != null && !job.isActive()) {
                        dispatchedCall.resumeWith(Objects2.createFailure(job.getCancellationException()));
                    } else {
                        Object countOrElement = dispatchedCall.countOrElement;
                        ExecutionContext context = continuationImpl.getContext();
                        Object threadState = ThreadContextOps.updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine undispatchedCoroutine;
                        if (threadState != ThreadContextOps.noThreadState) {
                            undispatchedCoroutine = Objects2.createUndispatched(continuationImpl, context, threadState);
                        } else {
                            undispatchedCoroutine = null;
                        }
                        try {
                            continuationImpl.resumeWith(obj);
                        } finally {
                            // The saved thread context is restored unless an undispatched
                            // coroutine has taken over that duty and reports nothing left to
                            // restore.
                            if (undispatchedCoroutine == null || undispatchedCoroutine.hasThreadContextToRestore()) {
                                ThreadContextOps.restoreThreadContext(context, threadState);
                            }
                        }
                    }
                    // Drains calls queued by nested resumes while this frame still owns the loop.
                    while (eventLoop.processUnconfined()) {
                    }
                } catch (Throwable th) {
                    try {
                        // A failure while resuming or draining goes to the call's own handler. The
                        // exception leaves this method only if that handler throws.
                        dispatchedCall.handleFatalException(th);
                    } catch (Throwable th2) {
                        eventLoop.decrementUseCount(true);
                        throw th2;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(obj);
    }

    /**
     * Any throwable from the dispatcher, checked or not, is rethrown as a DispatchFailure that
     * carries the dispatcher and context. sneakyThrow never returns; the throw keyword only
     * satisfies the compiler.
     */
    public static final void dispatchSafely(TaskDispatcher dispatcher, ExecutionContext context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable undeclaredThrowable) {
            throw sneakyThrow(new DispatchFailure(undeclaredThrowable, dispatcher, context));
        }
    }

    /**
     * Applies the same wrapping as dispatchSafely to the dispatch-needed check.
     */
    public static final boolean isDispatchNeededSafely(TaskDispatcher dispatcher, ExecutionContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable undeclaredThrowable) {
            throw sneakyThrow(new DispatchFailure(undeclaredThrowable, dispatcher, context));
        }
    }

    /**
     * Layout: a magic short, a version short and an entry count, then for each entry a type byte,
     * the value and finally the key. deserializeData reads in this same order, so the two must
     * change together.
     */
    public static byte[] serializeData(DataMap dataMap) {
        dataMap.getClass();
        HashMap hashMap = dataMap.values;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            byte[] toByteArray;
            try {
                // Magic number and format version
                dataOutputStream.writeShort(-21521);
                dataOutputStream.writeShort(1);
                dataOutputStream.writeInt(hashMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    writeValue(dataOutputStream, (String) entry.getKey(), entry.getValue());
                }
                dataOutputStream.flush();
                // The limit is checked only after the whole map is written, against the bytes
                // actually produced. The flush comes first so that buffered bytes are counted.
                // Going over the limit throws IllegalStateException, which the IOException handler
                // below does not catch.
                if (dataOutputStream.size() > 10240) {
                    throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
                }
                toByteArray = outputStream.toByteArray();
            } catch (Throwable th) {
                // Closes the stream with the original error kept as the primary one, then rethrows
                // it.
                exclamationDrawableHelper.closeWithSuppressed(dataOutputStream, th);
                throw th;
            }
            dataOutputStream.close();
            return toByteArray;
        } catch (IOException e) {
            // An IOException, such as writeUTF refusing a string longer than 65535 encoded bytes,
            // yields an empty array. deserializeData reads that back as an empty map.
            String str = LogTags.TAG;
            LoggerHolder.getLogger().error(str, "Error in Data#toByteArray: ", e);
            return new byte[0];
        }
    }

    /**
     * Type bytes 0–14 must match readValue. A scalar is its tag then its value; an array is its
     * tag, an int length, then its elements. The key always follows the value.
     */
    public static final void writeValue(DataOutputStream dataOutputStream, String str, Object obj) throws IOException {
        if (obj == null) {
            dataOutputStream.writeByte(0);
        } else if (obj instanceof Boolean) {
            dataOutputStream.writeByte(1);
            dataOutputStream.writeBoolean((Boolean) obj);
        } else if (obj instanceof Byte) {
            dataOutputStream.writeByte(2);
            dataOutputStream.writeByte(((Number) obj).byteValue());
        } else if (obj instanceof Integer) {
            dataOutputStream.writeByte(3);
            dataOutputStream.writeInt(((Number) obj).intValue());
        } else if (obj instanceof Long) {
            dataOutputStream.writeByte(4);
            dataOutputStream.writeLong(((Number) obj).longValue());
        } else if (obj instanceof Float) {
            dataOutputStream.writeByte(5);
            dataOutputStream.writeFloat(((Number) obj).floatValue());
        } else if (obj instanceof Double) {
            dataOutputStream.writeByte(6);
            dataOutputStream.writeDouble(((Number) obj).doubleValue());
        } else if (obj instanceof String) {
            dataOutputStream.writeByte(7);
            dataOutputStream.writeUTF((String) obj);
        } else {
            if (!(obj instanceof Object[])) {
                Checks.failWith(TextConcat.concat("Unsupported value type ", ClassReferences.forClass(obj.getClass()).getSimpleName()));
                return;
            }
            Object[] objArr = (Object[]) obj;
            // Only the exact runtime array class counts, so an Object[] that holds only strings is
            // not accepted as String[].
            TypeReference t = ClassReferences.forClass(objArr.getClass());
            int index;
            if (t.equals(ClassReferences.forClass(Boolean[].class))) {
                index = 8;
            } else if (t.equals(ClassReferences.forClass(Byte[].class))) {
                index = 9;
            } else if (t.equals(ClassReferences.forClass(Integer[].class))) {
                index = 10;
            } else if (t.equals(ClassReferences.forClass(Long[].class))) {
                index = 11;
            } else if (t.equals(ClassReferences.forClass(Float[].class))) {
                index = 12;
            } else if (t.equals(ClassReferences.forClass(Double[].class))) {
                index = 13;
            } else {
                if (!t.equals(ClassReferences.forClass(String[].class))) {
                    Checks.failWith(TextConcat.concat("Unsupported value type ", ClassReferences.forClass(objArr.getClass()).getQualifiedName()));
                    return;
                }
                index = 14;
            }
            dataOutputStream.writeByte(index);
            dataOutputStream.writeInt(objArr.length);
            for (Object obj2 : objArr) {
                // Elements of another type are written as the type's default value
                if (index == 8) {
                    Boolean value = obj2 instanceof Boolean ? (Boolean) obj2 : null;
                    dataOutputStream.writeBoolean(value != null ? value.booleanValue() : false);
                } else if (index == 9) {
                    Byte value = obj2 instanceof Byte ? (Byte) obj2 : null;
                    dataOutputStream.writeByte(value != null ? (int) value.byteValue() : 0);
                } else if (index == 10) {
                    Integer value = obj2 instanceof Integer ? (Integer) obj2 : null;
                    dataOutputStream.writeInt(value != null ? value.intValue() : 0);
                } else if (index == 11) {
                    Long value = obj2 instanceof Long ? (Long) obj2 : null;
                    dataOutputStream.writeLong(value != null ? value.longValue() : 0L);
                } else if (index == 12) {
                    Float value = obj2 instanceof Float ? (Float) obj2 : null;
                    dataOutputStream.writeFloat(value != null ? value.floatValue() : 0.0F);
                } else if (index == 13) {
                    Double value = obj2 instanceof Double ? (Double) obj2 : null;
                    dataOutputStream.writeDouble(value != null ? value.doubleValue() : 0.0);
                } else if (index == 14) {
                    String str2 = obj2 instanceof String ? (String) obj2 : null;
                    if (str2 == null) {
                        // The marker string is written for a null or non-string element, and
                        // readValue turns it back into null.
                        str2 = "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d";
                    }
                    dataOutputStream.writeUTF(str2);
                }
            }
        }
        dataOutputStream.writeUTF(str);
    }

    /**
     * An empty context gets an UnconfinedContinuation, and any other context gets a
     * ContextualContinuation bound to it. The block is checked to take two arguments before it is
     * invoked.
     */
    public static Object runSuspendBlock(SuspendFunction2 block, Object receiver, Continuation completion) {
        ContinuationBase contextualContinuation;
        block.getClass();
        ExecutionContext context = completion.getContext();
        if (context == CoroutineContexts.EMPTY) {
            contextualContinuation = new UnconfinedContinuation(completion);
        } else {
            contextualContinuation = new ContextualContinuation(completion, context);
        }
        CoroutineUtil.checkFunctionArity(2, block);
        return block.invoke(receiver, contextualContinuation);
    }

    /**
     * Maps 0–5 to 1–6. Any other input, for example -1 or 6, returns 1.
     */
    public static int mapToIndex(int i) {
        for (int i3 : new int[]{1, 2, 3, 4, 5, 6}) {
            if (i3 == 0) {
                throw null;
            }
            if (i3 - 1 == i) {
                return i3;
            }
        }
        return 1;
    }

    /**
     * The loader and the helper thread are cached in static fields guarded by this class's lock. A
     * null loader is stored as well, so later calls skip the search but read the thread's loader
     * again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        ClassLoader loader = CommonUtils.classLoader;
        if (loader == null) {
            Thread thread = CommonUtils.loaderThread;
            if (thread == null) {
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // Locking Void.class serializes the group and thread search with any other
                    // code that locks the same class object.
                    synchronized (Void.class) {
                        try {
                            int activeGroupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                            mainGroup.enumerate(threadGroupArr);
                            ThreadGroup threadGroup = null;
                            for (int i = 0; i < activeGroupCount; i++) {
                                if ("dynamiteLoader".equals(threadGroupArr[i].getName())) {
                                    threadGroup = threadGroupArr[i];
                                    break;
                                }
                            }
                            if (threadGroup == null) {
                                threadGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }
                            int activeCount = threadGroup.activeCount();
                            Thread[] threadArr = new Thread[activeCount];
                            threadGroup.enumerate(threadArr);
                            for (int i = 0; i < activeCount; i++) {
                                if ("GmsDynamite".equals(threadArr[i].getName())) {
                                    thread = threadArr[i];
                                    break;
                                }
                            }
                            if (thread == null) {
                                thread = new NamedThread(threadGroup, "GmsDynamite");
                                // The new thread starts with a null context class loader.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            String valueOf = String.valueOf(e.getMessage());
                            // The capacity of 39 is the length of the fixed prefix.
                            Log.w("DynamiteLoaderV2CL", new StringBuilder(valueOf.length() + 39).append("Failed to enumerate thread/threadgroup ").append(valueOf).toString());
                        }
                    }
                }
                // If enumeration failed with a SecurityException, thread is still null and is
                // stored as null, so the next call searches again.
                CommonUtils.loaderThread = thread;
            }
            if (thread != null) {
                // Reads the loader under the thread's own monitor.
                synchronized (thread) {
                    try {
                        loader = CommonUtils.loaderThread.getContextClassLoader();
                    } catch (SecurityException e2) {
                        String valueOf2 = String.valueOf(e2.getMessage());
                        Log.w("DynamiteLoaderV2CL", new StringBuilder(valueOf2.length() + 41).append("Failed to get thread context classloader ").append(valueOf2).toString());
                    }
                }
            }
            CommonUtils.classLoader = loader;
        }
        return loader;
    }

    /**
     * Checks the first size entries in order and reports the first null along with its index.
     * Entries beyond size are not checked.
     */
    public static void extractTriples(int size, Object[] array) {
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                int length = String.valueOf(i).length();
                // The capacity is the index's digit count plus 9, the length of "at index ".
                Checks.failNull(TextBuilders.build(i, "at index ", new StringBuilder(length + 9)));
                return;
            }
        }
    }

    public static void require(ByteBuffer buffer) {
        if (buffer.isDirect()) {
            return;
        }
        Checks.failWith("byteBuffer must be a direct ByteBuffer.");
    }

    public static int combineOffsets(int i, int i2, int i3, int i4) {
        return (i + i2) - i3 + i4;
    }

    /**
     * Looks up rules by the lowercased second argument. Returns the lowercased replacement of the
     * first rule where an include pattern matches the whole lowercased first argument and no
     * exclude pattern does, or "" when nothing applies. Rules with no include patterns never
     * match, and every pattern is compiled again on each call.
     */
    public static String findReplacement(ads_mobile_sdk.en ruleSet, String str, String str2) {
        str.getClass();
        str2.getClass();
        Map map = ruleSet.y();
        Locale locale = Locale.ROOT;
        String lowerCase = str2.toLowerCase(locale);
        lowerCase.getClass();
        ads_mobile_sdk.zc ruleEntry = (ads_mobile_sdk.zc) map.get(lowerCase);
        if (ruleEntry != null) {
            rules:
            for (ads_mobile_sdk.uc rule : (Iterable<ads_mobile_sdk.uc>) ruleEntry.v$1()) {
                List includePatterns = rule.x();
                includePatterns.getClass();
                if (includePatterns.isEmpty()) {
                    continue;
                }
                for (String includePattern : (List<String>) includePatterns) {
                    includePattern.getClass();
                    Pattern compile = Pattern.compile(includePattern);
                    compile.getClass();
                    String toLowerCase = str.toLowerCase(locale);
                    toLowerCase.getClass();
                    // matches() needs the entire string to match, so the pattern "abc" does not
                    // match "xabc".
                    if (compile.matcher(toLowerCase).matches()) {
                        PatternList excludePatterns = rule.w();
                        excludePatterns.getClass();
                        if (!excludePatterns.isEmpty()) {
                            for (String excludePattern : (Iterable<String>) excludePatterns) {
                                excludePattern.getClass();
                                Pattern compile2 = Pattern.compile(excludePattern);
                                compile2.getClass();
                                String toLowerCase2 = str.toLowerCase(locale);
                                toLowerCase2.getClass();
                                if (compile2.matcher(toLowerCase2).matches()) {
                                    // Excluded: try the next rule
                                    continue rules;
                                }
                            }
                        }
                        String replacement = rule.v();
                        replacement.getClass();
                        String toLowerCase3 = replacement.toLowerCase(locale);
                        toLowerCase3.getClass();
                        return toLowerCase3;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Called only for an index that is already out of range. A negative index is reported first,
     * then an index above a non-negative size; a negative size is reported on its own.
     */
    public static String buildIndexMessage(int i, String str, int i2) {
        if (i < 0) {
            return M2jDocLoader.infoPasswordEntered("%s (%s) must not be negative", str, i);
        }
        if (i2 >= 0) {
            return M2jDocLoader.infoPasswordEntered("%s (%s) must not be greater than size (%s)", str, i, i2);
        }
        Checks.failWith(NumberText.withPrefix(i2, "negative size: "));
        return null;
    }

    /**
     * Cancels the work with this id and every dependent id the tracker returns. Only entries that
     * exist and have not finished are updated in the database, each in its own transaction. The
     * processor and schedulers are told only about the given id.
     */
    public static final void cancelWorkById(WorkManagerHolder workManagerHolder, String str) {
        WorkDatabase workDatabase = workManagerHolder.workDatabase;
        workDatabase.getClass();
        WorkSpecDao workSpecDao = workDatabase.w();
        Tracker tracker = workDatabase.r();
        ArrayList arrayListOf = CollectionsKt.arrayListOf(new String[]{str});
        arrayListOf.addAll((Collection) Collections2.getDependentIds(tracker, str));
        ArrayList arrayList = new ArrayList<>();
        for (Object next : arrayListOf) {
            WorkSpecRecord workSpecById = workSpecDao.findById((String) next);
            // Only work that exists and has not finished yet gets cancelled
            if (workSpecById != null ? !workSpecById.isFinished() : false) {
                arrayList.add(next);
            }
        }
        WorkSpecDao workSpecDao2 = workManagerHolder.workDatabase.w();
        for (Object next2 : arrayList) {
            String str2 = (String) next2;
            workSpecDao2.getClass();
            str2.getClass();
            ((Number) PackageUtils.runInTransaction(workSpecDao2.database, false, true, new WorkSpecTask(str2, (byte) 11))).intValue();
        }
        Processor processor = workManagerHolder.processor;
        processor.getClass();
        WorkerWrapper removeRunningWorker;
        // Under the processor lock the id is recorded as cancelled before the running worker is
        // removed. The interrupt happens after the lock is released.
        synchronized (processor.lock) {
            LoggerHolder.getLogger().debug(Processor.TAG, "Processor cancelling " + str);
            processor.cancelledIds.add(str);
            removeRunningWorker = processor.removeRunningWorker(str);
        }
        Processor.interrupt(str, removeRunningWorker, 1);
        ListIterator iterator = workManagerHolder.schedulers.listIterator(0);
        while (iterator.hasNext()) {
            ((ExecutionListener) iterator.next()).onCancelled(str);
        }
        workManagerHolder.taskExecutor.getClass();
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            Checks.fail();
        }
    }

    public static void checkArgumentFormatted(boolean condition, String str, Object obj) {
        if (!condition) {
            Checks.failWith(M2jDocLoader.infoPasswordEntered(str, obj));
        }
    }

    /**
     * Accepts 0 <= i < i2, so with size 3 the indexes 0, 1 and 2 pass.
     */
    public static void checkIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            String format;
            if (i < 0) {
                format = M2jDocLoader.infoPasswordEntered("%s (%s) must not be negative", "index", i);
            } else if (i2 < 0) {
                Checks.failWith(NumberText.withPrefix(i2, "negative size: "));
                return;
            } else {
                format = M2jDocLoader.infoPasswordEntered("%s (%s) must be less than size (%s)", "index", i, i2);
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    public static void checkNotNullFormatted(Future future, String str, Object obj) {
        if (future == null) {
            Checks.failNull(M2jDocLoader.infoPasswordEntered(str, obj));
        }
    }

    public static void checkNotNullMessage(Object obj, String str) {
        if (obj == null) {
            Checks.failNull(str);
        }
    }

    /**
     * A position index may equal the size, so with size 3 the values 0 to 3 pass.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            Checks.failIndex(buildIndexMessage(i, "index", i2));
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first rule broken: the start bound,
     * then the end bound, then their order. For (2, 1, 5) it reports the end as less than the
     * start.
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        if (i >= 0 && i2 >= i && i2 <= i3) {
            return;
        }
        String buildIndexMessage;
        if (i < 0 || i > i3) {
            buildIndexMessage = buildIndexMessage(i, "start index", i3);
        } else if (i2 < 0 || i2 > i3) {
            buildIndexMessage = buildIndexMessage(i2, "end index", i3);
        } else {
            buildIndexMessage = M2jDocLoader.infoPasswordEntered("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(buildIndexMessage);
    }

    public static void requireTrue(String msg, boolean condition) {
        if (!condition) {
            Checks.reportIllegalState(msg);
        }
    }

    /**
     * Returns 0 when there are no children, no items or a missing view. Without z it counts the
     * items between the two views inclusive, so positions 3 and 7 give 5. With z it returns their
     * pixel span, capped at the total space.
     */
    public static int computeScrollRange(RecyclerState recyclerState, OrientationHelper orientationHelper, View view, View view2, LayoutManagerHelper layoutManagerHelper, boolean z) {
        if (layoutManagerHelper.getChildCount() != 0 && recyclerState.getItemCount() != 0 && view != null && view2 != null) {
            if (!z) {
                return Math.abs(LayoutManagerHelper.getPosition(view) - LayoutManagerHelper.getPosition(view2)) + 1;
            }
            int laidOutArea = orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view);
            return Math.min(orientationHelper.getTotalSpace(), laidOutArea);
        }
        return 0;
    }

    /**
     * With z2 it counts the items after the last visible one instead of the items before the
     * first: 20 items and a highest position of 12 give 7. With z that count is scaled by the
     * average item size and shifted by how far the first view sits before the start padding. For
     * example, 10 items at 100 px with the first view 30 px before the padding give 1030.
     */
    public static int computeScrollOffset(RecyclerState recyclerState, OrientationHelper orientationHelper, View view, View view2, LayoutManagerHelper layoutManagerHelper, boolean z, boolean z2) {
        if (layoutManagerHelper.getChildCount() != 0 && recyclerState.getItemCount() != 0 && view != null && view2 != null) {
            int minPosition = Math.min(LayoutManagerHelper.getPosition(view), LayoutManagerHelper.getPosition(view2));
            int maxPosition = Math.max(LayoutManagerHelper.getPosition(view), LayoutManagerHelper.getPosition(view2));
            int itemsBefore;
            if (z2) {
                itemsBefore = Math.max(0, recyclerState.getItemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!z) {
                return itemsBefore;
            }
            return Math.round(itemsBefore
                    * ((float) Math.abs(orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view))
                    / (Math.abs(LayoutManagerHelper.getPosition(view) - LayoutManagerHelper.getPosition(view2)) + 1))
                    + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(view)));
        }
        return 0;
    }

    /**
     * With z the extent is the average pixel size of the visible items times the item count,
     * truncated. For example, 500 px over 5 items with 20 items in all gives 2000.
     */
    public static int computeScrollExtent(RecyclerState recyclerState, OrientationHelper orientationHelper, View view, View view2, LayoutManagerHelper layoutManagerHelper, boolean z) {
        if (layoutManagerHelper.getChildCount() != 0 && recyclerState.getItemCount() != 0 && view != null && view2 != null) {
            if (!z) {
                return recyclerState.getItemCount();
            }
            return (int) ((float) (orientationHelper.getDecoratedEnd(view2) - orientationHelper.getDecoratedStart(view))
                    / (Math.abs(LayoutManagerHelper.getPosition(view) - LayoutManagerHelper.getPosition(view2)) + 1)
                    * recyclerState.getItemCount());
        }
        return 0;
    }

    /**
     * Matches every point of p1, in order, to a distinct point of p2, walking p2 cyclically
     * forward and picking the closest candidate at each step. p2 must hold at least as many points
     * as p1; otherwise a search window becomes empty and failNoSuchElement is reached.
     */
    public static final ArrayList findMinimumDistancePath(MutableSet p1, MutableSet p2) {
        IntProgressionIterator it = (IntProgressionIterator) new IntProgression(0, p2.size() - 1, 1).iterator();
        if (it.hasMore) {
            // Start at the point of p2 closest to the first point of p1
            int start = it.nextInt();
            if (it.hasMore) {
                float best = computeCenterDistance(((PathPoint) p1.get(0)).shape, ((PathPoint) p2.get(start)).shape);
                do {
                    int candidate = it.nextInt();
                    float distance = computeCenterDistance(((PathPoint) p1.get(0)).shape, ((PathPoint) p2.get(candidate)).shape);
                    // Only a strictly smaller distance wins, so ties keep the earliest index.
                    if (Float.compare(best, distance) > 0) {
                        start = candidate;
                        best = distance;
                    }
                } while (it.hasMore);
            }
            int firstCount = p1.count();
            int secondCount = p2.count();
            ArrayList arrayListOf = CollectionsKt.arrayListOf(new PathPoint[]{(PathPoint) p2.get(start)});
            int previous = start;
            for (int index = 1; index < firstCount; index++) {
                // The window ends where exactly enough slots remain, before wrapping back to
                // start, for the points still to be placed. Example with 3 points in p1, 5 in p2
                // and start 2: index 1 searches 3..5, and index 2 searches from one past the
                // previous pick up to 6, with indices taken modulo 5.
                int end = start - (firstCount - index);
                if (end <= previous) {
                    // Unwrapped indices keep rising past the end of p2, and the modulo on each get
                    // maps them back.
                    end += secondCount;
                }
                IntProgressionIterator it2 = (IntProgressionIterator) new IntProgression(++previous, end, 1).iterator();
                if (!it2.hasMore) {
                    Checks.failNoSuchElement();
                    return null;
                }
                previous = it2.nextInt();
                if (it2.hasMore) {
                    float best = computeCenterDistance(((PathPoint) p1.get(index)).shape, ((PathPoint) p2.get(previous % secondCount)).shape);
                    do {
                        int candidate = it2.nextInt();
                        float distance = computeCenterDistance(((PathPoint) p1.get(index)).shape, ((PathPoint) p2.get(candidate % secondCount)).shape);
                        if (Float.compare(best, distance) > 0) {
                            previous = candidate;
                            best = distance;
                        }
                    } while (it2.hasMore);
                }
                arrayListOf.add(p2.get(previous % secondCount));
            }
            return arrayListOf;
        }
        Checks.failNoSuchElement();
        return null;
    }

    /**
     * Returns the squared distance between the midpoints of two shapes. Each midpoint lies between
     * the first point's start and the last point's end. Example: midpoints (0,0) and (3,4) give
     * 25. Skipping the square root keeps the ordering, which is all the caller compares.
     */
    public static final float computeCenterDistance(ShapeBounds p0, ShapeBounds p1) {
        p0.getClass();
        List pointsFirst = p0.points;
        p1.getClass();
        List pointsSecond = p1.points;
        // Shapes with different owners get Float.MAX_VALUE, so a candidate with the same owner is
        // always preferred.
        if ((p0 instanceof ClosedShapeBounds) && (p1 instanceof ClosedShapeBounds) && ((ClosedShapeBounds) p0).owner != ((ClosedShapeBounds) p1).owner) {
            return Float.MAX_VALUE;
        }
        float firstStartX = ((BoundsPoint) ListEnds.first(pointsFirst)).coords[0];
        float firstCenterX = (((BoundsPoint) ListEnds.last(pointsFirst)).getEndX() + firstStartX) / 2f;
        float firstStartY = ((BoundsPoint) ListEnds.first(pointsFirst)).coords[1];
        float firstCenterY = (((BoundsPoint) ListEnds.last(pointsFirst)).getEndY() + firstStartY) / 2f;
        float secondStartX = ((BoundsPoint) ListEnds.first(pointsSecond)).coords[0];
        float secondCenterX = (((BoundsPoint) ListEnds.last(pointsSecond)).getEndX() + secondStartX) / 2f;
        float secondStartY = ((BoundsPoint) ListEnds.first(pointsSecond)).coords[1];
        float secondCenterY = (((BoundsPoint) ListEnds.last(pointsSecond)).getEndY() + secondStartY) / 2f;
        float dx = firstCenterX - secondCenterX;
        float dy = firstCenterY - secondCenterY;
        return dy * dy + dx * dx;
    }

    /**
     * Accepts both this class's own format and the legacy Java-serialized one. Oversized input is
     * rejected before any parsing, and an empty array gives the shared EMPTY map.
     */
    public static DataMap deserializeData(byte[] bArr) {
        bArr.getClass();
        if (bArr.length <= 10240) {
            if (bArr.length == 0) {
                return DataMap.EMPTY;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            try {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bArr);
                byte[] header = new byte[2];
                // A one-byte input fills only header[0], so it is never taken as Java-serialized.
                // readShort then hits the end of the stream and the result is an empty map.
                inputStream.read(header);
                // 0xACED marks the legacy Java serialization format
                boolean isJavaSerialized = header[0] == -84 && header[1] == -19;
                // ByteArrayInputStream resets to offset 0 when no mark was set, so whichever
                // reader is chosen sees the header again.
                inputStream.reset();
                if (isJavaSerialized) {
                    ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                    try {
                        // Legacy entries store the key before the value, the reverse of the
                        // current format.
                        int readInt = objectInputStream.readInt();
                        for (int i = 0; i < readInt; i++) {
                            linkedHashMap.put(objectInputStream.readUTF(), objectInputStream.readObject());
                        }
                    } catch (Throwable th) {
                        exclamationDrawableHelper.closeWithSuppressed(objectInputStream, th);
                        throw th;
                    }
                    objectInputStream.close();
                } else {
                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                    try {
                        short readShort = dataInputStream.readShort();
                        // A magic or version mismatch throws IllegalStateException, which is not
                        // caught below and leaves this method.
                        if (readShort != -21521) {
                            throw new IllegalStateException(NumberText.withPrefix(readShort, "Magic number doesn't match: "));
                        }
                        short readShort2 = dataInputStream.readShort();
                        if (readShort2 != 1) {
                            throw new IllegalStateException(NumberText.withPrefix(readShort2, "Unsupported version number: "));
                        }
                        int readInt2 = dataInputStream.readInt();
                        for (int i = 0; i < readInt2; i++) {
                            Serializable readValue = readValue(dataInputStream, dataInputStream.readByte());
                            linkedHashMap.put(dataInputStream.readUTF(), readValue);
                        }
                    } catch (Throwable th) {
                        exclamationDrawableHelper.closeWithSuppressed(dataInputStream, th);
                        throw th;
                    }
                    dataInputStream.close();
                }
            } catch (IOException e) {
                // Entries read before the failure stay in the map returned below.
                String str = LogTags.TAG;
                LoggerHolder.getLogger().error(str, "Error in Data#fromByteArray: ", e);
            } catch (ClassNotFoundException e2) {
                String str = LogTags.TAG;
                LoggerHolder.getLogger().error(str, "Error in Data#fromByteArray: ", e2);
            }
            return new DataMap(linkedHashMap);
        }
        Checks.reportIllegalState("Data cannot occupy more than 10240 bytes when serialized");
        return null;
    }

    /**
     * Reverses writeValue. The caller has already read the tag and reads the key after this
     * returns. Arrays come back as boxed arrays sized by the stored count.
     */
    public static final Serializable readValue(DataInputStream dataInputStream, byte b) throws IOException {
        if (b == 0) {
            return null;
        }
        if (b == 1) {
            return dataInputStream.readBoolean();
        }
        if (b == 2) {
            return dataInputStream.readByte();
        }
        if (b == 3) {
            return dataInputStream.readInt();
        }
        if (b == 4) {
            return dataInputStream.readLong();
        }
        if (b == 5) {
            return dataInputStream.readFloat();
        }
        if (b == 6) {
            return dataInputStream.readDouble();
        }
        if (b == 7) {
            return dataInputStream.readUTF();
        }
        int i = 0;
        if (b == 8) {
            int readInt = dataInputStream.readInt();
            Boolean[] boolArr = new Boolean[readInt];
            for (; i < readInt; i++) {
                boolArr[i] = dataInputStream.readBoolean();
            }
            return boolArr;
        }
        if (b == 9) {
            int readInt = dataInputStream.readInt();
            Byte[] byteArr = new Byte[readInt];
            for (; i < readInt; i++) {
                byteArr[i] = dataInputStream.readByte();
            }
            return byteArr;
        }
        if (b == 10) {
            int readInt = dataInputStream.readInt();
            Integer[] intArr = new Integer[readInt];
            for (; i < readInt; i++) {
                intArr[i] = dataInputStream.readInt();
            }
            return intArr;
        }
        if (b == 11) {
            int readInt = dataInputStream.readInt();
            Long[] lArr = new Long[readInt];
            for (; i < readInt; i++) {
                lArr[i] = dataInputStream.readLong();
            }
            return lArr;
        }
        if (b == 12) {
            int readInt = dataInputStream.readInt();
            Float[] fArr = new Float[readInt];
            for (; i < readInt; i++) {
                fArr[i] = dataInputStream.readFloat();
            }
            return fArr;
        }
        if (b == 13) {
            int readInt = dataInputStream.readInt();
            Double[] dArr = new Double[readInt];
            for (; i < readInt; i++) {
                dArr[i] = dataInputStream.readDouble();
            }
            return dArr;
        }
        if (b == 14) {
            int readInt = dataInputStream.readInt();
            String[] strArr = new String[readInt];
            for (; i < readInt; i++) {
                String str = dataInputStream.readUTF();
                // The marker string stands for a null element
                if (Objects2.equals(str, "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")) {
                    str = null;
                }
                strArr[i] = str;
            }
            return strArr;
        }
        Checks.reportIllegalState(NumberText.withPrefix(b, "Unsupported type "));
        return null;
    }

    /**
     * Under p0's lock the first set to be stored wins, and later calls leave it unchanged.
     */
    public void setIfAbsent(WorkCounter p0, Set p1) {
        synchronized (p0) {
            if (p0.cache == null) {
                p0.cache = p1;
            }
        }
    }

    /**
     * The decrement and the read happen under one lock, so the returned value belongs to this
     * call. Nothing stops the count going below zero.
     */
    public int decrementCounter(WorkCounter p0) {
        int i;
        synchronized (p0) {
            i = --p0.count;
        }
        return i;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable, checked or not,
        // propagates unchanged and the method never returns.
        throw (T) thrown;
    }
}
