package unnamed;

import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ReflectionUtils {
    public static void addConcatenated(String first, String second, ArrayList list) {
        list.add(new StringBuilder(first).append(second).toString());
    }
    public static void appendWithLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
    public static int nextEnumValue(int value) {
        switch (value) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            case 7: return 8;
            case 8: return 9;
            case 9: return 10;
            case 10: return 11;
            case 11: return 12;
            case 12: return 13;
            default: return 0;
        }
    }
    public static boolean isFipsEnabled(int mode) {
        return mode != 1 ? checkFipsBuild(mode) : isConscryptAbsent(mode);
    }
    public static Number readNumber(int policy, JsonReader reader) throws InvalidJsonException {
        if (policy == 1) {
            return reader.readRawNumber();
        } else if (policy == 2) {
            return new LazyNumber(reader.nextString());
        } else if (policy == 3) {
            String text = reader.nextString();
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
            if ((d.isInfinite() || d.isNaN()) && reader.strictness != 1) {
                throw new InvalidJsonException("JSON forbids NaN and infinities: " + d + "; at path " + reader.getPath());
            }
            return d;
        } catch (NumberFormatException e) {
            throw new JsonParseException("Cannot parse " + text + "; at path " + reader.getPath(), e);
        }
    }
    public static byte toByteValue(int value) {
        switch (value) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 4;
            case 6: return 5;
            case 7: return 6;
            case 8: return 7;
            case 9: return 8;
            case 10: return 9;
            case 11: return 10;
            case 12: return 11;
            case 13: return 12;
            default: throw null;
        }
    }
    public static int toSignValue(int value) {
        switch (value) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return -1;
            default: throw null;
        }
    }
    public static boolean isTerminalState(int state) {
        switch (state) {
            case 1:
            case 2:
            case 3:
            case 6:
                return false;
            case 4:
            case 5:
                return true;
            default: throw null;
        }
    }
    public static int hashInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
    public static int hashLong(int hash, long value, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }
    public static int hashString(int hash, String value, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
    public static ads_mobile_sdk.dn2 errorFromException(Exception exception) {
        ads_mobile_sdk.z14 builder = ads_mobile_sdk.p24.a();
        builder.a(exception);
        return builder.e();
    }
    public static ads_mobile_sdk.ux1 putAndWrap(LinkedHashMap map, String key, ValueWrapper value, LinkedHashMap wrapped) {
        map.put(key, value);
        return new ads_mobile_sdk.ux1(wrapped);
    }
    public static ClassCastException castFailure(Object value) {
        value.getClass();
        return new ClassCastException();
    }
    public static String prefixInt(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
    public static String concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }
    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    public static String appendTriple(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
    public static StringBuilder buildWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
    public static StringBuilder buildWithInt(String first, String second, String third, int value, String suffix) {
        return new StringBuilder(first).append(second).append(third).append(value).append(suffix);
    }
    public static StringBuilder buildFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
    public static void addStringAt(StringSource source, int index, ArrayList list) {
        String value = source.getString(index);
        value.getClass();
        list.add(value);
    }
    // Closes or releases the resource in the way its type requires.
    public static void closeQuietly(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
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
    public static void logError(String str, String str2, String str3, Throwable th) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        ads_mobile_sdk.j21.b(sb.toString(), th);
    }
}
