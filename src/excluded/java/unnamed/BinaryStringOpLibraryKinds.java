// Branches of unnamed.BinaryStringOp.invoke that are library code, not the app's: kind 1 is kotlinx.coroutines'
// flow-invariant check (SafeCollector), kind 3 and the default are kotlin.text findAnyOf/indexOfAny lambdas.
// Nothing in the app constructs these kinds. Moved here unchanged; not compiled.
            case 1:
                /**
                 * For kind 1, payload is the collector whose context is checked, firstArg is the
                 * running count and secondArg is one element of the emitting context; each call
                 * returns the count plus one on a match, the count unchanged, or
                 * Integer.MIN_VALUE.
                 */
                CheckedFlowCollector ctx = (CheckedFlowCollector) payload;
                int i = ((Integer) firstArg).intValue();
                ContextElement element2 = (ContextElement) secondArg;
                ContextKey expectedKey = element2.getKey();
                ContextElement current = (ContextElement) ctx.collectContext.get(expectedKey);
                /**
                 * The job element is not compared for identity: the emitting job only has to be
                 * the collector's own job or reachable from it through a chain of scoped-coroutine
                 * parents.
                 */
                if (expectedKey == ShapeCorner.jobKey) {
                    JobElement source = (JobElement) current;
                    JobElement job = (JobElement) element2;
                    // Walk up the scoped-coroutine parents until the collector's own job is reached.
                    while (job != null && job != source && (job instanceof ScopedCoroutine)) {
                        ScopedCoroutine scopedContext = (ScopedCoroutine) job;
                        // The parent handle is read from the job with a volatile Unsafe read at
                        // the parent-handle offset; a null handle sets job to null and ends the
                        // walk.
                        ChildHandle context = (ChildHandle) UnsafeAccess.unsafe.getObjectVolatile(scopedContext, JobCore.parentHandleOffset);
                        job = context != null ? context.getParent() : null;
                    }
                    // The walk also stops at the first parent that is not a scoped coroutine, so
                    // an emission from an unrelated or plain child job fails here. If the
                    // collector has no job and the walk reaches null, job equals source and
                    // nothing is thrown.
                    if (job != source) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected." +
                                "\n\t\tChild of " + job + ", expected child of " + source + ".\n\t\t" +
                                "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                                "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A null collector job leaves the count unchanged, so only a real job counts
                    // as a matched element.
                    return source != null ? i + 1 : i;
                } else if (element2 != current) {
                    // Any other key whose element differs from the collector's one returns
                    // Integer.MIN_VALUE instead of a count.
                    return Integer.MIN_VALUE;
                } else {
                    return i + 1;
                }
            case 3:
                /**
                 * Kind 3 searches the text in firstArg, from the index in secondArg, for any
                 * string in the payload list, and returns a Pair of the match index and the
                 * matched string's length, or null.
                 */
                List phoneParticles = (List) payload;
                CharSequence instance = (CharSequence) firstArg;
                int paramKey = ((Integer) secondArg).intValue();
                instance.getClass();
                Pair start = null;
                /**
                 * With exactly one string, a plain indexOf from the given start is used, and the
                 * start is not clamped.
                 */
                if (phoneParticles.size() == 1) {
                    int allParticles = paramKey;
                    Iterable initialParticles = (Iterable) phoneParticles;
                    Object newParticle;
                    if (initialParticles instanceof List) {
                        List list = (List) initialParticles;
                        int size = list.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        } else if (size != 1) {
                            Logger.fail("List has more than one element.");
                            return null;
                        } else {
                            newParticle = list.get(0);
                        }
                    } else {
                        Iterator iterator = initialParticles.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        newParticle = iterator.next();
                        if (iterator.hasNext()) {
                            Logger.fail("Collection has more than one element.");
                            return null;
                        }
                    }
                    String single = (String) newParticle;
                    int startIndex = StringTrimmer.indexOf(instance, single, allParticles, false, 4);
                    if (startIndex >= 0) {
                        start = new Pair(startIndex, single);
                    }
                } else {
                    int allParticles = paramKey;
                    // With several strings, a negative start is clamped first; for example, -5
                    // searches from 0.
                    if (allParticles < 0) {
                        allParticles = 0;
                    }
                    IndexProgression primesRange = new DayRange(allParticles, instance.length(), 1);
                    boolean isCharSequence = (instance instanceof String);
                    int step = primesRange.step;
                    int last = primesRange.last;
                    // String texts are compared with String.regionMatches directly; any other
                    // CharSequence goes through StringTrimmer.regionMatches, and otherwise the two
                    // loops are the same.
                    if (isCharSequence) {
                        // The range test is made once before the loop; each pass leaves through a
                        // break or moves allParticles by step, so the loop only ends through a
                        // break.
                        boolean isRange = step > 0 ? allParticles <= last : step < 0 && last <= allParticles;
                        while (isRange) {
                            String match = null;
                            Iterator iterator2 = ((Iterable) phoneParticles).iterator();
                            while (iterator2.hasNext()) {
                                String chunk = (String) iterator2.next();
                                // At each position the strings are tried in list order and the
                                // first match wins, even if a later, longer one also matches. For
                                // example, ["ab", "abc"] searched in "abcd" from 0 gives (0, "ab")
                                // and a result of (0, 2).
                                if (chunk.regionMatches(0, (String) instance, allParticles, chunk.length())) {
                                    match = chunk;
                                    break;
                                }
                            }
                            if (match != null) {
                                start = new Pair(Integer.valueOf(allParticles), match);
                                break;
                            } else if (allParticles != last) {
                                allParticles += step;
                            } else {
                                start = null;
                                break;
                            }
                        }
                    } else {
                        boolean isRange3 = step > 0 ? allParticles <= last : step < 0 && last <= allParticles;
                        while (isRange3) {
                            String match = null;
                            Iterator iterator3 = ((Iterable) phoneParticles).iterator();
                            while (iterator3.hasNext()) {
                                String chunk = (String) iterator3.next();
                                if (StringTrimmer.regionMatches(chunk, 0, instance, allParticles, chunk.length(), false)) {
                                    match = chunk;
                                    break;
                                }
                            }
                            if (match != null) {
                                start = new Pair(Integer.valueOf(allParticles), match);
                                break;
                            } else if (allParticles != last) {
                                allParticles += step;
                            } else {
                                start = null;
                                break;
                            }
                        }
                    }
                }
                if (start != null) {
                    // The result carries the matched string's length, not the string itself.
                    return new Pair(start.first, Integer.valueOf(((String) start.second).length()));
                }
                return null;
            default:
                /**
                 * The default kind finds the first of the payload's chars at or after the
                 * secondArg index and returns that index paired with length 1, or null when none
                 * occurs.
                 */
                char[] phoneLib2 = (char[]) payload;
                CharSequence instance2 = (CharSequence) firstArg;
                int paramKey2 = ((Integer) secondArg).intValue();
                instance2.getClass();
                int startIndex2 = StringTrimmer.indexOfAny(instance2, phoneLib2, paramKey2, false);
                boolean isRange5 = startIndex2 >= 0;
                if (isRange5) {
                    param2 = new Pair(Integer.valueOf(startIndex2), 1);
                } else {
                    param2 = null;
                }
                return param2;
