// Methods moved out of unnamed/CodecUtils.java unchanged: the codec list's sorting/grouping (getSupportedCodecNames,
// getAccelerationType). Nothing in the app calls them (no screen shows a codec list) and they need classes that do not
// exist (CodecLambda, CodecInfoMapper, AccelerationType and Kotlin sequence internals).

    public static List getSupportedCodecNames() {
        List list = getCodecInfos();
        HashSet codecNames = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            codecNames.add(((MediaCodecInfo) it.next()).getName());
        }
        wn0 filtered = new wn0(new wn0(new pe(list, (byte) 1), false, new CodecLambda((byte) 11)), false, new CodecLambda((byte) 12));
        ba2 mapped = new jp0(filtered, new CodecInfoMapper(codecNames, (byte) 2));
        wt0[] sortKeys = {new CodecLambda((byte) 14), new CodecLambda((byte) 6), new CodecLambda((byte) 7), new CodecLambda((byte) 8), new CodecLambda((byte) 9), new CodecLambda((byte) 10)};
        y9 comparator = new y9(sortKeys, (byte) 2);
        ArrayList sorted = new ArrayList();
        Iterator distinct = new me0(mapped.iterator(), new CodecLambda((byte) 13));
        while (distinct.hasNext()) {
            sorted.add(distinct.next());
        }
        ly.d0(sorted, comparator);
        it = sorted.iterator();
        if (!it.hasNext()) {
            return ij0.a;
        }
        Object first = it.next();
        if (!it.hasNext()) {
            return sq.C(first);
        }
        ArrayList result = new ArrayList();
        result.add(first);
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }

    /**
     * Returns HARDWARE if any entry is hardware accelerated, SOFTWARE if the list is non-empty but
     * none is, and NONE for an empty list.
     */
    public static AccelerationType getAccelerationType(ArrayList list) {
        boolean z;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                z = false;
                break;
            }
            if (((CodecInfo) it.next()).isHardwareAccelerated) {
                z = true;
                break;
            }
        }
        if (z) {
            return AccelerationType.HARDWARE;
        }
        return !list.isEmpty() ? AccelerationType.SOFTWARE : AccelerationType.NONE;
    }

