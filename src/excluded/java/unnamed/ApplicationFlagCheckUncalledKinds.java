// Kinds of the merged Function1 unnamed.ApplicationFlagCheck that nothing in the app constructs and that can't compile:
// codec descriptions (6-10, 13, 14) over fields CodecInfo doesn't have, a protobuf descriptor cast (15) and Firebase
// Sessions DataStore bodies (19, 20, with the constructor that selects 20). Moved here unchanged; not compiled.
    /**
     * This constructor always selects kind 20 and does not keep its argument.
     */
    public ApplicationFlagCheck(SessionTimeUtils sessionTimeUtils) {
        this.kind = 20;
    }

// --- invoke() cases
            case 6:
                CodecInfo c1 = (CodecInfo) input;
                c1.getClass();
                return c1.codecId;

            case 7:
                CodecInfo c2 = (CodecInfo) input;
                c2.getClass();
                return c2.vendor;

            case 8:
                CodecInfo c3 = (CodecInfo) input;
                c3.getClass();
                return c3.profile;

            case 9:
                CodecInfo c4 = (CodecInfo) input;
                c4.getClass();
                // Inverted: true for codecs that are not hardware.
                return !c4.hardware;

            case 10:
                CodecInfo c5 = (CodecInfo) input;
                c5.getClass();
                return c5.name;

            case 13:
                CodecInfo c6 = (CodecInfo) input;
                c6.getClass();
                // Builds a key like "name|mime".
                return ReflectionUtils.concat3(c6.name, "|", c6.mimeType);

            case 14:
                CodecInfo c7 = (CodecInfo) input;
                c7.getClass();
                // Inverted: true for decoders.
                return !c7.encoder;

            case 15:
                Descriptor d1 = (Descriptor) input;
                if (d1 instanceof BoundDescriptor) {
                    return (BoundDescriptor) d1;
                }
                return null;

            case 19:
                CorruptionException c8 = (CorruptionException) input;
                c8.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", c8);
                // A corrupted store is replaced with the default value instead of failing.
                return ProtoFieldInfo.DEFAULT;

            case 20:
                SessionConfigs s2 = (SessionConfigs) input;
                // Iterates snapshot() while changing s2 through put, flush and remove.
                Map map = s2.snapshot();
                Map mutableMap = s2.entries;
                long count = 0L;

                for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) map.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        ConfigKey config = (ConfigKey) entry.getKey();
                        Set expiredValues = (Set) entry.getValue();

                        long now = System.currentTimeMillis();
                        String date = SessionTimeUtils.formatDate(now);

                        // A Set entry containing today's date is narrowed to just that date and
                        // counted. Otherwise its key is removed.
                        if (expiredValues.contains(date)) {
                            // Keep only today's entry for this key
                            Object[] values = {date};
                            HashSet singleton = new HashSet<>(1);
                            Object element = values[0];
                            Objects.requireNonNull(element);
                            // A new empty set cannot already hold the element, so the duplicate
                            // report runs only if add fails.
                            if (!singleton.add(element)) {
                                Errors.report(element, "duplicate element: ");
                                return null;
                            }
                            s2.put(config, Collections.unmodifiableSet(singleton));
                            count++;
                        } else {
                            config.getClass();
                            s2.flush();
                            mutableMap.remove(config);
                        }
                    }
                }

                ConfigKey defKey = SessionTimeUtils.DEFAULT_KEY;
                // DEFAULT_KEY ends up holding the count of kept keys, e.g. 2 when two keys held
                // today's date, and is removed when the count is 0.
                if (count == 0) {
                    defKey.getClass();
                    s2.flush();
                    mutableMap.remove(defKey);
                } else {
                    s2.put(defKey, count);
                }
                return null;

