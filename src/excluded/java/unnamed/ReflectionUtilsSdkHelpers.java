// R8-outlined helpers of unnamed.ReflectionUtils that only library/SDK code used: Gson number reading, Tink FIPS checks,
// ads SDK error/map wrappers and logging, kotlin's AutoCloseable closer, and a StringSource list helper. Moved here
// unchanged; not compiled.
    public static boolean isFipsEnabled(int mode) {
        // Mode 1 passes only while FIPS-only mode is off. Any other mode passes when FIPS-only is
        // off, or when it is on and Conscrypt reports a BoringSSL FIPS build.
        return mode != 1 ? checkFipsBuild(mode) : isConscryptAbsent(mode);
    }
    /**
     * The policy picks the number type: 1 reads a raw number, 2 gives a lazily parsed
     * string-backed number, and 3 gives a Long or a Double. Any other value parses a decimal.
     */
    public static Number readNumber(int policy, JsonReader reader) throws InvalidJsonException {
        if (policy == 1) {
            return reader.readRawNumber();
        } else if (policy == 2) {
            return new LazyNumber(reader.nextString());
        } else if (policy == 3) {
            String text = reader.nextString();
            // 46 is the character code of '.'. So "1.5" goes straight to parseDouble, while "12"
            // becomes a Long. "1e3", or a value beyond the Long range, fails Long.parseLong and
            // falls back to a Double.
            if (text.indexOf(46) >= 0) {
                return parseDouble(text, reader);
            } else {
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return parseDouble(text, reader);
                }
            }
        } else {
            String text = reader.nextString();
            try {
                return NumberParsing.parseDecimal(text);
            } catch (NumberFormatException e) {
                // The exception carries the reader's path, so the bad value can be located in the
                // document.
                throw new JsonParseException("Cannot parse " + text + "; at path " + reader.getPath(), e);
            }
        }
    }
    public static final boolean isConscryptAbsent(int mode) {
        return !FipsPolicy.isFipsOnly();
    }
    public static final boolean checkFipsBuild(int mode) {
        if (FipsPolicy.isFipsOnly()) {
            Boolean fipsBuild;
            try {
                // The lookup is done by reflection, so Conscrypt is needed only at run time. Any
                // exception, such as a missing class or method, is treated as not a FIPS build.
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", null)
                        .invoke(null, null);
            } catch (Exception e) {
                FipsPolicy.LOGGER.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        return true;
    }
    public static Double parseDouble(String text, JsonReader reader) throws InvalidJsonException {
        try {
            Double d = Double.valueOf(text);
            // NaN and infinities are accepted only when strictness is 1. Under any other
            // strictness they throw, even though Double.valueOf parsed them.
            if ((d.isInfinite() || d.isNaN()) && reader.strictness != 1) {
                throw new InvalidJsonException("JSON forbids NaN and infinities: " + d + "; at path " + reader.getPath());
            }
            return d;
        } catch (NumberFormatException e) {
            throw new JsonParseException("Cannot parse " + text + "; at path " + reader.getPath(), e);
        }
    }
    public static ads_mobile_sdk.dn2 errorFromException(Exception exception) {
        ads_mobile_sdk.z14 builder = ads_mobile_sdk.p24.a();
        builder.a(exception);
        return builder.e();
    }
    /**
     * The value goes into map, but the result wraps the separate wrapped map, so the two maps can
     * differ.
     */
    public static ads_mobile_sdk.ux1 putAndWrap(LinkedHashMap map, String key, ValueWrapper value, LinkedHashMap wrapped) {
        map.put(key, value);
        return new ads_mobile_sdk.ux1(wrapped);
    }
    public static void addStringAt(StringSource source, int index, ArrayList list) {
        String value = source.getString(index);
        // A null string throws NullPointerException here, before the list is changed.
        value.getClass();
        list.add(value);
    }
    // Closes or releases the resource in the way its type requires.
    public static void closeQuietly(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            // The common pool is never shut down. Any other executor is shut down and then waited
            // on in one-day steps until it terminates.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // Only the first interrupt triggers shutdownNow. After the wait ends,
                            // the thread's interrupt flag is set again, so the interrupt is not
                            // lost.
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else {
            Companion.unsupportedType();
        }
    }
    /**
     * The three parts are joined with no separator, so "a", "b" and "c" log as "abc".
     */
    public static void logError(String str, String str2, String str3, Throwable th) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        ads_mobile_sdk.j21.b(sb.toString(), th);
    }
