/*
 * Builds the list of matched cubic pairs used to morph one polygon into another. Both shapes are
 * measured around their centres, their corner features are paired, and those pairs define a
 * progress mapping between the two outlines. The end outline is rotated so its progress 0 lines up
 * with the start's, then both cubic lists are walked together, cutting whichever cubic runs
 * further so each emitted pair spans the same stretch. get wraps the finished pairs in a
 * MorphData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ShapeMorph implements ValueProvider {
    /**
     * Each element is a Pair of a start cubic and an end cubic covering the same stretch of the
     * morph.
     */
    public final ArrayList shapes;

    public ShapeMorph(PolygonShape start, PolygonShape end) {
        // getClass on the arguments forces an early NullPointerException for null shapes.
        start.getClass();
        end.getClass();
        MeasuredShape startMeasured = PolygonMeasurement.measurePolygon(new PointMeasurer(start.centerX, start.centerY), start);
        MeasuredShape endMeasured = PolygonMeasurement.measurePolygon(new PointMeasurer(end.centerX, end.centerY), end);
        MutableSet startCubics = startMeasured.features;
        MutableSet endCubics = endMeasured.features;
        startCubics.getClass();
        endCubics.getClass();
        MutableSet filteredStartList = MathUtils.newList();
        int startSize = startCubics.count();
        for (int i = 0; i < startSize; i++) {
            // Only corner features take part in matching; other features are left out of the
            // pairing.
            if (((ProgressFeature) startCubics.get(i)).feature instanceof CornerFeature) {
                filteredStartList.add(startCubics.get(i));
            }
        }
        MutableSet startCurves = MathUtils.toImmutable(filteredStartList);
        MutableSet filteredEndList = MathUtils.newList();
        int endSize = endCubics.count();
        for (int i = 0; i < endSize; i++) {
            if (((ProgressFeature) endCubics.get(i)).feature instanceof CornerFeature) {
                filteredEndList.add(endCubics.get(i));
            }
        }
        MutableSet endCurves = MathUtils.toImmutable(filteredEndList);
        Pair pair;
        // The shorter corner list is kept whole and findMinimumDistancePath picks matching
        // features from the longer one, so first always holds start-side features and second
        // end-side ones.
        if (startCurves.count() > endCurves.count()) {
            pair = new Pair(CommonUtils.findMinimumDistancePath(endCurves, startCurves), endCurves);
        } else {
            pair = new Pair(startCurves, CommonUtils.findMinimumDistancePath(startCurves, endCurves));
        }
        List firstHalf = (List) pair.first;
        List secondHalf = (List) pair.second;
        MutableSet progressCuttingPairSet = MathUtils.newList();
        int size1 = firstHalf.size();
        for (int i = 0; i < size1; i++) {
            // Pairs by position, stopping at the shorter list; each pair is the start progress and
            // end progress of one matched corner.
            if (i == secondHalf.size()) break;
            progressCuttingPairSet.add(new Pair(((ProgressFeature) firstHalf.get(i)).progress, ((ProgressFeature) secondHalf.get(i)).progress));
        }
        MutableSet progressCuttingPairList = MathUtils.toImmutable(progressCuttingPairSet);
        Pair[] toArray = (Pair[]) progressCuttingPairList.toArray(new Pair[0]);
        KeyPointSet keyPoint = new KeyPointSet(Arrays.copyOf(toArray, toArray.length));
        FloatList progressList1 = keyPoint.xValues;
        FloatList progressList2 = keyPoint.yValues;
        // The end-outline progress that corresponds to start progress 0: if the only corner pair
        // is (0.0, 0.25), the cutting point is 0.25.
        float cuttingPoint = ProgressMapper.map(progressList1, progressList2, 0.0f);
        ArrayList endCubicListB = endMeasured.cubics;
        if (0.0f <= cuttingPoint && cuttingPoint <= 1.0f) {
            // A cutting point under 1e-4 counts as zero, and the end outline is used unrotated.
            if (!(cuttingPoint < 1.0E-4f)) {
                int targetIndex = -1;
                int size2 = endCubicListB.size();
                for (int i = 0; i < size2; i++) {
                    MeasuredCubic candidate = (MeasuredCubic) endCubicListB.get(i);
                    // Picks the first cubic whose progress span contains the cutting point.
                    if (cuttingPoint <= candidate.endProgress && candidate.startProgress <= cuttingPoint) {
                        targetIndex = i;
                        break;
                    }
                }
                Pair cubicPairForCutting = ((MeasuredCubic) endCubicListB.get(targetIndex)).cutAtProgress(cuttingPoint);
                CubicCurve[] firstCubics = new CubicCurve[1];
                // The rotated list starts with the part after the cut, continues with the other
                // cubics in wrap-around order and ends with the part before the cut, so it holds
                // one cubic more than before.
                firstCubics[0] = ((MeasuredCubic) cubicPairForCutting.second).cubic;
                ArrayList newEndCubicList = CollectionOverflow.arrayListOf(firstCubics);
                int size3 = endCubicListB.size();
                for (int i = 1; i < size3; i++) {
                    newEndCubicList.add(((MeasuredCubic) endCubicListB.get((targetIndex + i) % endCubicListB.size())).cubic);
                }
                CubicCurve cutStart = ((MeasuredCubic) cubicPairForCutting.first).cubic;
                newEndCubicList.add(cutStart);
                // Boundaries for the rotated list: 0, then each original end progress shifted back
                // by the cutting point modulo 1, then 1. With cutting point 0.25 and the cut in a
                // cubic ending at 0.5, the first inner value is 0.25.
                FloatList newEndGenerator = new FloatList(endCubicListB.size() + 2);
                int size4 = endCubicListB.size() + 2;
                for (int i = 0; i < size4; i++) {
                    float newCutting;
                    if (i == 0) {
                        newCutting = 0.0f;
                    } else if (i == endCubicListB.size() + 1) {
                        newCutting = 1.0f;
                    } else {
                        float cutting = ((MeasuredCubic) endCubicListB.get((targetIndex + i - 1) % endCubicListB.size())).endProgress - cuttingPoint;
                        newCutting = FloatMath.positiveModulo(cutting, 1.0f);
                    }
                    newEndGenerator.add(newCutting);
                }
                MutableSet shiftedEndCubics = MathUtils.newList();
                int shiftEnd1Size = endCubics.count();
                for (int i = 0; i < shiftEnd1Size; i++) {
                    // Features shift the same way so they stay aligned with the rotated cubics:
                    // 0.1 with cutting point 0.25 becomes 0.85.
                    float originalShift = ((ProgressFeature) endCubics.get(i)).progress;
                    float shiftedShift = originalShift - cuttingPoint;
                    float cutting = FloatMath.positiveModulo(shiftedShift, 1.0f);
                    shiftedEndCubics.add(new ProgressFeature(cutting, ((ProgressFeature) endCubics.get(i)).feature));
                }
                MutableSet shiftedEndCubics2 = MathUtils.toImmutable(shiftedEndCubics);
                endMeasured = new MeasuredShape(endMeasured.measurer, shiftedEndCubics2, newEndCubicList, newEndGenerator);
            }
            ArrayList morphCubicList = new ArrayList();
            int start1CubicIndex = 1;
            int start2CubicIndex = 1;
            MeasuredCubic startCubic = (MeasuredCubic) CollectionUtils.getOrNull(startMeasured, 0);
            MeasuredCubic endCubic = (MeasuredCubic) CollectionUtils.getOrNull(endMeasured, 0);
            MeasuredCubic newStartCubic;
            MeasuredCubic endCurActCubic;
            while (true) {
                // The walk ends normally only when both lists run out at the same step; if just
                // one does, Logger.fail is reached.
                if (startCubic == null || endCubic == null) {
                    if (startCubic == null && endCubic == null) {
                        this.shapes = morphCubicList;
                        return;
                    }
                    Logger.fail("Expected both Polygon's Cubic to be fully matched");
                    throw null;
                }
                float startTargetCutting;
                // The last cubic of each outline is treated as ending at exactly 1.
                if (start1CubicIndex == startMeasured.cubics.size()) {
                    startTargetCutting = 1.0f;
                } else {
                    startTargetCutting = startCubic.endProgress;
                }
                float startCutting = startTargetCutting;
                float endTargetCutting;
                if (start2CubicIndex == endMeasured.cubics.size()) {
                    endTargetCutting = 1.0f;
                } else {
                    // Adding the cutting point undoes the rotation, and the map turns end progress
                    // into start progress so both targets are compared in one space.
                    float cutting = endCubic.endProgress + cuttingPoint;
                    endTargetCutting = ProgressMapper.map(progressList2, progressList1, FloatMath.positiveModulo(cutting, 1.0f));
                }
                float endCutting = endTargetCutting;
                // The nearer boundary wins: the other cubic is cut there and its remainder carried
                // into the next step, while a cubic within 1e-6 of the boundary is taken whole and
                // its list advances.
                float targetCutting = Math.min(startCutting, endCutting);
                float epsilon = 1.0E-6f;
                if (startCutting > targetCutting + epsilon) {
                    Pair newPair = startCubic.cutAtProgress(targetCutting);
                    newStartCubic = (MeasuredCubic) newPair.first;
                    startCubic = (MeasuredCubic) newPair.second;
                } else {
                    newStartCubic = startCubic;
                    startCubic = (MeasuredCubic) CollectionUtils.getOrNull(startMeasured, start1CubicIndex);
                    start1CubicIndex++;
                }
                float endCurCutting;
                if (endCutting > targetCutting + epsilon) {
                    // The shared target is mapped back into end progress and shifted by the
                    // cutting point before the end cubic is cut.
                    endCurCutting = ProgressMapper.map(progressList1, progressList2, targetCutting);
                    float cutting2 = endCurCutting - cuttingPoint;
                    float cutting3 = FloatMath.positiveModulo(cutting2, 1.0f);
                    Pair newPair2 = endCubic.cutAtProgress(cutting3);
                    endCurActCubic = (MeasuredCubic) newPair2.first;
                    endCubic = (MeasuredCubic) newPair2.second;
                } else {
                    endCurActCubic = endCubic;
                    endCubic = (MeasuredCubic) CollectionUtils.getOrNull(endMeasured, start2CubicIndex);
                    start2CubicIndex++;
                }
                morphCubicList.add(new Pair(newStartCubic.cubic, endCurActCubic.cubic));
            }
        } else {
            Logger.fail("Cutting point is expected to be between 0 and 1");
            throw null;
        }
    }

    public ShapeMorph(ArrayList shapes) {
        this.shapes = shapes;
    }

    @Override
    public final Object get() {
        Object ignored = StaticState.instance;
        return new MorphData(this.shapes);
    }
}
