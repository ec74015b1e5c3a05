/*
 * Shows which satellite constellations and frequency bands the device receives. While the activity
 * is started and a GPS provider, location permission and location services are all available, it
 * registers a GNSS status callback and one-second high-accuracy GPS updates on the main executor.
 * updateStatus reads the stored GnssStatus, location, fix time and L5 flag. It builds a flat list
 * (summary, per-constellation L1/L5 counts, then per-satellite rows) and submits it to the
 * adapter, or shows the status card instead. onStart and onStop gate registration through the
 * started and listening flags, and startUpdates always ends by rebuilding the list.
 */
package com.obdevia.deviceinfo.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.location.LocationRequestCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import unnamed.AppUtils;
import unnamed.BandsHeaderItem;
import unnamed.BaseActivity;
import unnamed.Constellation;
import unnamed.ConstellationRow;
import unnamed.Constellations;
import unnamed.GnssCallback;
import unnamed.GpsBandsClickListener;
import unnamed.GpsStatusCard;
import unnamed.ItemDiffCallback;
import unnamed.ListItemAdapter;
import unnamed.LocationPermission;
import unnamed.LocationUpdateListener;
import unnamed.ResultUtils;
import unnamed.SatelliteInfo;
import unnamed.SatelliteRow;
import unnamed.SectionHeader;
import unnamed.SignalBand;
import unnamed.SortComparator;
import unnamed.SummaryItem;
import unnamed.SwipeCallbacks;
import unnamed.SwitchingCallback;

public final class GPSBandsActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public LocationManager locationManager;
    public final LocationPermission locationPermission = new LocationPermission(this);
    public ListItemAdapter adapter;
    public RecyclerView recyclerView;
    public ExpressiveSwipeRefreshLayout swipeRefresh;
    public GpsStatusCard statusCard;
    /**
     * True only between a successful registration in startUpdates and the next stopUpdates; it
     * blocks double registration and decides whether pull-to-refresh is enabled and spinning.
     */
    public boolean listening;
    /**
     * True between onStart and onStop; startUpdates registers nothing while it is false.
     */
    public boolean started;

    /**
     * Latest satellite snapshot read by updateStatus; while it is null the list has no satellites
     * and the verdict stays 0.
     */
    public GnssStatusCompat gnssStatus;
    /**
     * Raised by updateStatus once any signal falls in the 1164–1189 MHz range, and only ever set
     * to true there, so the verdict stays 1 for the rest of the activity's life.
     */
    public boolean hasL5Band;
    public Location lastLocation;
    /**
     * Elapsed-realtime millis when satellites were first listed; 0 means not yet, and it anchors
     * the 120-second timeout in the verdict.
     */
    public long firstSeenTime;
    /**
     * Time to first fix in milliseconds; the initial -1 makes the summary show the "none" text.
     */
    public int timeToFirstFix = -1;

    /**
     * Registered with the location manager as the GNSS status callback in startUpdates and
     * unregistered in stopUpdates, so the same instance must be passed to both.
     */
    public final GnssCallback measurementsCallback = new GnssCallback(this, (byte) 26);
    /**
     * Receives the GPS location updates requested in startUpdates; removeUpdates needs this same
     * instance.
     */
    public final LocationUpdateListener statusCallback = new LocationUpdateListener(this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When ensureReady fails the method returns before any view or adapter is set up; onStart
        // relies on the null adapter to skip starting updates.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gps_bands);
        View root = findViewById(R.id.cordTools);
        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchingCallback((byte) 7));

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        Object systemService = getSystemService(Context.LOCATION_SERVICE);
        // Stays null when the service is missing or of another type; updateStatus and startUpdates
        // then treat GPS as unsupported.
        this.locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        View cardParent = findViewById(R.id.cordTools);
        this.statusCard = new GpsStatusCard(cardParent);

        this.adapter = new ListItemAdapter(ItemDiffCallback.INSTANCE, (byte) 1);
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyclerGpsBands);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        ListItemAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            ResultUtils.throwUninitialized("adapter");
            throw null;
        }
        recyclerView2.setAdapter(listAdapter);
        RecyclerView.ItemAnimator itemAnimator = recyclerView2.getItemAnimator();
        SimpleItemAnimator simpleItemAnimator;
        if (itemAnimator instanceof SimpleItemAnimator) {
            simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
        } else {
            simpleItemAnimator = null;
        }

        if (simpleItemAnimator != null) {
            // Rows are resubmitted on every status update, so change animations are turned off to
            // stop each refresh from cross-fading rows that only changed a value.
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        this.recyclerView = recyclerView2;

        View swipeView = findViewById(R.id.swipeGpsBands);
        ExpressiveSwipeRefreshLayout expressiveSwipeRefreshLayout = (ExpressiveSwipeRefreshLayout) swipeView;
        this.swipeRefresh = expressiveSwipeRefreshLayout;
        // Pull-to-refresh starts disabled; updateStatus enables it only once everything is ready
        // and updates are registered.
        expressiveSwipeRefreshLayout.setEnabled(false);

        ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
        if (swipeLayout == null) {
            ResultUtils.throwUninitialized("swipe");
            throw null;
        }
        swipeLayout.setOnChildScrollUpCallback(new SwipeCallbacks(this));

        ExpressiveSwipeRefreshLayout swipeLayout2 = this.swipeRefresh;
        if (swipeLayout2 == null) {
            ResultUtils.throwUninitialized("swipe");
            throw null;
        }
        swipeLayout2.setOnRefreshListener(new SwipeCallbacks(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.adapter == null) {
            return;
        }
        // Must be set before startUpdates, which refuses to register unless started is true.
        this.started = true;
        startUpdates();
    }

    @Override
    public final void onStop() {
        // Cleared first so that a startUpdates call arriving after this point cannot register
        // again.
        this.started = false;
        stopUpdates();
        super.onStop();
    }

    /**
     * Decides between three blocking states (no GPS provider, no permission, location off) shown
     * on the status card, and the live list built from the stored GNSS snapshot. It then syncs the
     * swipe layout and hands the new list to the adapter's differ. Example: permission granted and
     * location on but no snapshot yet gives a list holding only a summary with verdict 0.
     */
    public final void updateStatus() {
        List<String> allProviders;
        List list;
        boolean swipeAllowed;
        boolean ready;
        LocationManager locationManager2 = this.locationManager;
        GpsStatusCard card;
        if (locationManager2 != null && locationManager2 != null && (allProviders = locationManager2.getAllProviders()) != null && allProviders.contains("gps")) {
            // The card offers a grant action through click listener 0; no list is built while
            // permission is missing.
            if (!this.locationPermission.isGranted()) {
                card = this.statusCard;
                if (card == null) {
                    ResultUtils.throwUninitialized("statusCard");
                    throw null;
                }

                card.show(R.drawable.ic_permission_location, R.string.permission_needed, R.string.location_permission_description, R.string.GrantPermission, new GpsBandsClickListener(this, (byte) 0));
                ready = false;
            } else {
                // Provider and permission are fine but location services are off, so the card
                // shows that message with click listener 1.
                if (!LocationManagerCompat.isLocationEnabled(locationManager2)) {
                    card = this.statusCard;
                    if (card == null) {
                        ResultUtils.throwUninitialized("statusCard");
                        throw null;
                    }

                    GpsStatusCard.showMessage(card, R.string.location_off, new GpsBandsClickListener(this, (byte) 1), 4);
                    ready = false;
                } else {
                    ready = true;
                }
            }
        } else {
            // No location manager or no "gps" provider: the card shows the not-supported message
            // and offers no action.
            card = this.statusCard;
            if (card == null) {
                ResultUtils.throwUninitialized("statusCard");
                throw null;
            }

            GpsStatusCard.showMessage(card, R.string.not_supported, null, 28);
            ready = false;
        }

        if (ready) {
            GpsStatusCard visibleCard = this.statusCard;
            if (visibleCard == null) {
                ResultUtils.throwUninitialized("statusCard");
                throw null;
            }

            visibleCard.root.setVisibility(View.GONE);
            // Keyed by constellation type and satellite id, so the same satellite seen on several
            // signals collapses into one entry.
            LinkedHashMap satellites = new LinkedHashMap<>();
            // Both maps go from constellation type to the set of satellite ids seen in the L1
            // range (1559–1610 MHz) or in the 1164–1189 MHz range. Using sets means each satellite
            // is counted once per range.
            HashMap l1Svids = new HashMap<>();
            HashMap l5Svids = new HashMap<>();
            GnssStatusCompat gnssStatus2 = this.gnssStatus;
            boolean l5Detected;
            if (gnssStatus2 != null) {
                GnssStatusCompat gnssStatus3 = gnssStatus2;
                int satelliteCount = gnssStatus3.getSatelliteCount();
                // Despite its name this becomes true as soon as any listed signal reports a
                // carrier frequency, whatever the band; it tells the verdict whether band data
                // exists at all.
                l5Detected = false;

                for (int index = 0; index < satelliteCount; ++index) {
                    float cn0DbHz = gnssStatus3.getCn0DbHz(index);
                    // Signals with C/N0 of zero or below are skipped, so satellites that are not
                    // being received are not listed.
                    if (!(cn0DbHz <= 0.0f)) {
                        int constellationType = gnssStatus3.getConstellationType(index);
                        // Picks the first entry of Constellations.MAIN whose type matches;
                        // Constellations.EXTRA is tried only when none does, and other types are
                        // dropped.
                        Iterator iterator = ((Iterable) Constellations.MAIN).iterator();

                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }

                            found = iterator.next();
                        } while (((Constellation) found).type != constellationType);

                        Constellation constellation = (Constellation) found;

                        if (constellation == null) {
                            constellation = Constellations.EXTRA;
                            if (constellation.type != constellationType) {
                                constellation = null;
                            }
                        }

                        if (constellation != null) {
                            int svId = gnssStatus3.getSvid(index);

                            // Key combines the constellation type and the satellite id
                            Long key = (long) constellationType << 32 | (long) svId;
                            Object object = satellites.get(key);
                            SatelliteInfo sat;
                            if (object == null) {
                                sat = new SatelliteInfo(constellationType, svId);
                                satellites.put(key, sat);

                            } else {
                                sat = (SatelliteInfo) object;
                            }

                            List signals = sat.signals;
                            // Signals of one satellite are merged: it keeps the strongest C/N0 and
                            // counts as used in fix if any of its signals is.
                            sat.maxCn0 = Math.max(sat.maxCn0, cn0DbHz);
                            sat.usedInFix = sat.usedInFix || gnssStatus3.usedInFix(index);
                            if (gnssStatus3.hasCarrierFrequencyHz(index)) {
                                // The carrier frequency is converted from Hz to MHz, e.g.
                                // 1575420000 Hz becomes 1575.42 MHz.
                                double frequencyMhz = (double) gnssStatus3.getCarrierFrequencyHz(index) / 1000000.0;
                                List bandRanges = Constellations.MAIN;
                                int bandRange;
                                // The range code is 0 for 1559–1610 MHz, 1 for 1164–1189 MHz and 2
                                // for anything else. It decides which id set the satellite joins
                                // and whether the signal is flagged as in that range.
                                if (1559.0 <= frequencyMhz && frequencyMhz <= 1610.0) {
                                    bandRange = 0;

                                } else if (1164.0 <= frequencyMhz && frequencyMhz <= 1189.0) {
                                    bandRange = 1;

                                } else {
                                    bandRange = 2;
                                }

                                String bandName;
                                // Branches are tested in order, so a shared edge such as 1563.0
                                // takes the earlier name. With GnssStatus numbering (3 GLONASS, 5
                                // BeiDou, 6 Galileo), 1575.42 MHz gives "L1", or "E1" for Galileo.
                                // 1176.45 MHz gives "L5", "E5a" or "B2a", and 1227.6 MHz gives
                                // "L2", or "G2" for GLONASS.
                                if (1559.0 <= frequencyMhz && frequencyMhz <= 1563.0) {
                                    bandName = constellationType == 5 ? "B1I" : "L1";

                                } else if (1563.0 <= frequencyMhz && frequencyMhz <= 1590.0) {
                                    if (constellationType != 5) {
                                        bandName = constellationType == 6 ? "E1" : "L1";

                                    } else {
                                        bandName = "B1C";
                                    }

                                } else if (1590.0 <= frequencyMhz && frequencyMhz <= 1610.0) {
                                    bandName = "G1";

                                } else if (1164.0 <= frequencyMhz && frequencyMhz <= 1189.0) {
                                    bandName = constellationType != 5 ? (constellationType != 6 ? "L5" : "E5a") : "B2a";

                                } else if (1189.0 <= frequencyMhz && frequencyMhz <= 1215.0) {
                                    bandName = constellationType != 3 ? (constellationType != 5 ? "E5b" : "B2I") : "G3";

                                } else if (1215.0 <= frequencyMhz && frequencyMhz <= 1255.0) {
                                    bandName = constellationType == 3 ? "G2" : "L2";

                                } else if (1255.0 <= frequencyMhz && frequencyMhz <= 1300.0) {
                                    bandName = constellationType != 5 ? (constellationType != 6 ? "L6" : "E6") : "B3I";

                                } else if (2480.0 <= frequencyMhz && frequencyMhz <= 2500.0) {
                                    bandName = "S";

                                } else {
                                    // Unmatched frequencies are shown as whole megahertz in the
                                    // default locale, e.g. 1000.4 becomes "1000 MHz".
                                    bandName = String.format("%.0f MHz", Arrays.copyOf(new Object[]{frequencyMhz}, 1));
                                }

                                SignalBand band = new SignalBand(bandName, bandRange == 1);
                                // The labelled block adds the band only if no band of the same
                                // name is already on this satellite, so repeated reports of one
                                // signal show one tag.
                                addSignal:
                                {
                                    if (!signals.isEmpty()) {
                                        Iterator iterator2 = signals.iterator();

                                        while (iterator2.hasNext()) {
                                            Object object1 = iterator2.next();
                                            if (((SignalBand) object1).name.equals(band.name)) {
                                                break addSignal;
                                            }
                                        }
                                    }

                                    signals.add(band);
                                }

                                // Range 2 signals are tagged on the satellite but counted in
                                // neither set.
                                if (bandRange != 0) {
                                    if (bandRange == 1) {
                                        Integer type = constellationType;

                                        Object svids = l5Svids.get(type);
                                        if (svids == null) {
                                            svids = new HashSet();
                                            l5Svids.put(type, svids);
                                        }

                                        ((Collection) svids).add(svId);
                                        this.hasL5Band = true;
                                    }

                                } else {
                                    Integer type = constellationType;
                                    Object svids = l1Svids.get(type);
                                    if (svids == null) {
                                        svids = new HashSet();
                                        l1Svids.put(type, svids);
                                    }

                                    ((Collection) svids).add(svId);
                                }

                                l5Detected = true;
                            }
                        }
                    }
                }
            } else {
                l5Detected = false;
            }

            // Set only once, on the first snapshot that lists any satellite, so the timeout below
            // measures from then.
            if (!(satellites.isEmpty()) && this.firstSeenTime == 0L) {
                this.firstSeenTime = SystemClock.elapsedRealtime();
            }

            // Verdict: 1 once any 1164–1189 MHz signal was ever seen. It is 0 with no satellites,
            // 3 when satellites exist but none reports a frequency, and otherwise 0 until 120 s
            // have passed since firstSeenTime, then 2. Example: frequencies reported but no such
            // signal for 150 s gives 2.
            int verdict = 0;
            if (this.hasL5Band) {
                verdict = 1;
            } else {
                if (!(satellites.isEmpty())) {
                    int dualHint;
                    if (l5Detected) {
                        long elapsed = SystemClock.elapsedRealtime() - this.firstSeenTime;
                        boolean timedOut = false;
                        if (elapsed > 120000L) timedOut = true;
                        dualHint = timedOut ? 2 : 0;

                    } else {
                        dualHint = 3;
                    }

                    verdict = dualHint;
                }
            }

            String keyNone = this.getString(R.string.gps_none);
            String accuracyLabel = keyNone;

            Location location = this.lastLocation;
            if (location != null && location.hasAccuracy()) {
                // The accuracy replaces the "none" text only when the last location carries one.
                String accuracyValue = this.getString(R.string.gps_value_m, location.getAccuracy());
                if (accuracyValue != null) {
                    accuracyLabel = accuracyValue;
                }
            }

            // Milliseconds become seconds for display, e.g. 8450 gives 8.45; negative values show
            // "none".
            String timeValue = this.timeToFirstFix >= 0 ? this.getString(R.string.gps_value_s, (float) this.timeToFirstFix / 1000.0F) : keyNone;
            Collection values = satellites.values();
            Iterable iterable = (Iterable) values;
            int usedCount = 0;
            if (!((Collection) iterable).isEmpty()) {
                Iterator iterator3 = iterable.iterator();

                while (true) {
                    if (!iterator3.hasNext()) {
                        break;
                    }

                    Object element = iterator3.next();
                    // Counts satellites whose merged usedInFix is true; the overflow check can
                    // only trigger past Integer.MAX_VALUE.
                    if (((SatelliteInfo) element).usedInFix && ++usedCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }

            // Shows used satellites out of all listed ones, e.g. 7 of 12.
            String usedKey = this.getString(R.string.gps_used_value, usedCount, satellites.size());
            String usedValue = usedKey;
            ArrayList arrayList = new ArrayList();
            Iterable iterable1 = (Iterable) Constellations.MAIN;
            // One flag per MAIN constellation, in MAIN order, telling whether any listed satellite
            // belongs to it.
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable1, 10));
            Iterator iterator4 = iterable1.iterator();

            while (iterator4.hasNext()) {
                Object item = iterator4.next();
                Constellation constellation = (Constellation) item;
                Collection values1 = satellites.values();
                Iterable iterable3 = (Iterable) values1;
                boolean present = false;

                if (!(iterable3 instanceof Collection) || !((Collection) iterable3).isEmpty()) {
                    Iterator iterator5 = iterable3.iterator();

                    while (iterator5.hasNext()) {
                        Object element = iterator5.next();
                        if (((SatelliteInfo) element).constellation == constellation.type) {
                            present = true;
                            break;
                        }
                    }
                }

                collection.add(present);
            }

            Iterable iterable4 = (Iterable) Constellations.MAIN;
            // Parallel to the list above: one flag per MAIN constellation, true when it has at
            // least one satellite in the 1164–1189 MHz set.
            Collection collection1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
            Iterator iterator6 = iterable4.iterator();

            while (iterator6.hasNext()) {
                Object item = iterator6.next();
                Set l5Set = (Set) l5Svids.get((int) ((Constellation) item).type);
                collection1.add((l5Set != null ? l5Set.size() : 0) > 0);
            }

            // The summary always comes first; the swipe logic below looks for it as the list's
            // first item.
            arrayList.add(new SummaryItem(verdict, (List) collection, (List) collection1, accuracyLabel, timeValue, usedValue));
            // Verdict 3 means no frequency data, so the per-constellation band table is left out.
            if (verdict != 3) {
                arrayList.add(BandsHeaderItem.INSTANCE);
                int position = 0;

                for (Object element : (Iterable) Constellations.MAIN) {
                    int index = position++;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    Constellation constellation = (Constellation) element;
                    Set l1Set = (Set) l1Svids.get((int) constellation.type);
                    int l1Count = l1Set != null ? l1Set.size() : 0;

                    Set l5Set = (Set) l5Svids.get((int) constellation.type);
                    // Each MAIN constellation gets a row with its L1 and 1164–1189 MHz satellite
                    // counts. The last row gets position code 3 and the others 2, the same codes
                    // the satellite rows use for last and middle.
                    arrayList.add(new ConstellationRow(constellation, l1Count, l5Set != null ? l5Set.size() : 0, index == CollectionsKt.getLastIndex(Constellations.MAIN) ? 3 : 2));
                }
            }

            // The satellite section appears only when something is listed, grouped by MAIN
            // constellations followed by EXTRA.
            if (!(satellites.isEmpty())) {
                String satellitesTitle = this.getString(R.string.gps_satellites);

                arrayList.add(new SectionHeader(satellitesTitle, 0, "satellites_title"));
                List groups = CollectionsKt.plus((Collection) Constellations.MAIN, Constellations.EXTRA);

                for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
                    Constellation constellation = (Constellation) groups.get(groupIndex);
                    byte type = constellation.type;
                    String abbrev = constellation.name;
                    String shortTag = constellation.label;

                    Collection group = satellites.values();
                    ArrayList collection2 = new ArrayList();
                    Iterator iterator7 = ((Iterable) group).iterator();

                    while (iterator7.hasNext()) {
                        Object item = iterator7.next();
                        SatelliteInfo info = (SatelliteInfo) item;
                        if (info.constellation == type) {
                            collection2.add(item);
                        }
                    }

                    // Only this constellation's satellites are kept, in map order, then sorted
                    // with SortComparator 10; empty groups get no header.
                    List sats = CollectionsKt.sortedWith(collection2, new SortComparator((byte) 10));
                    if (!sats.isEmpty()) {
                        // Header reads label, two spaces, name, a middle dot and the count, e.g. a
                        // label, name and 9 satellites give "<label>  <name> · 9". The "group_" id
                        // includes the type, so each group's header has a distinct id.
                        String header = (new StringBuilder(shortTag).append("  ").append(abbrev).append(" · ").append(sats.size()).toString());
                        String hdrId = "group_" + type;
                        arrayList.add(new SectionHeader(header, 1, hdrId));

                        int index2 = 0;
                        for (Object esc : sats) {
                            int next = index2 + 1;
                            if (index2 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }

                            SatelliteInfo satellite = (SatelliteInfo) esc;
                            int satType = satellite.constellation;
                            int svid = satellite.svid;
                            // Band tags are ordered by Constellations.SIGNAL_ORDER rather than by
                            // arrival.
                            List l5Tags = CollectionsKt.sortedWith(satellite.signals, Constellations.SIGNAL_ORDER);
                            float cn0 = satellite.maxCn0;
                            boolean used = satellite.usedInFix;

                            // Position codes: 0 for a lone row, 1 for the first, 2 for middle rows
                            // and 3 for the last. With three satellites the codes are 1, 2 and 3.
                            int pos;
                            if (sats.size() == 1) {
                                pos = 0;

                            } else if (index2 == 0) {
                                pos = 1;

                            } else {
                                pos = index2 == (sats.size() - 1) ? 3 : 2;
                            }

                            arrayList.add(new SatelliteRow(satType, svid, l5Tags, cn0, used, pos));
                            index2 = next;
                        }
                    }
                }
            }

            list = arrayList;
            swipeAllowed = true;
        } else {
            swipeAllowed = true;
            // When a blocking state is shown the list is emptied, which clears any earlier rows.
            list = CollectionsKt.emptyList();
        }

        Object first = CollectionsKt.firstOrNull(list);
        SummaryItem summary;
        if (first instanceof SummaryItem) {
            summary = (SummaryItem) first;
        } else {
            summary = null;
        }

        boolean refreshing;
        // The spinner shows only while updates are registered and the first item is a summary
        // whose state is 0; with an empty list it is off.
        if (summary != null && summary.state == 0 && this.listening) {
            refreshing = true;
        } else {
            refreshing = false;
        }

        ExpressiveSwipeRefreshLayout swipeLayout = this.swipeRefresh;
        if (swipeLayout == null) {
            ResultUtils.throwUninitialized("swipe");
            throw null;
        }
        // Pull-to-refresh is enabled only when everything is ready and callbacks are registered.
        swipeLayout.setEnabled(!ready || !this.listening ? false : swipeAllowed);

        ExpressiveSwipeRefreshLayout swipeLayout2 = this.swipeRefresh;
        if (swipeLayout2 == null) {
            ResultUtils.throwUninitialized("swipe");
            throw null;
        }
        // setRefreshing is called only when the state really changes, avoiding restarts of the
        // spinner on each update.
        if (swipeLayout2.isRefreshing() != refreshing) {
            swipeLayout2.setRefreshing(refreshing);
        }

        ListItemAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            ResultUtils.throwUninitialized("adapter");
            throw null;
        }
        // The differ compares the new list with the shown one, so only changed rows are rebound.
        listAdapter.differ.submitList(list, null);
    }

    /**
     * Registers the status callback and GPS updates only when started, not already listening, the
     * manager has a "gps" provider and permission is granted. It ends by rebuilding the list in
     * every case, so blocking states also reach the screen.
     */
    public final void startUpdates() {
        LocationManager locationManager = this.locationManager;
        if (this.started && !this.listening && locationManager != null && locationManager != null) {
            List<String> allProviders = locationManager.getAllProviders();
            if (allProviders != null && allProviders.contains("gps") && this.locationPermission.isGranted()) {
                try {
                    Executor executor = this.getMainExecutor();
                    LocationManagerCompat.registerGnssStatusCallback(locationManager, executor, this.measurementsCallback);

                    // GPS updates every 1000 ms at high accuracy, delivered on the main executor
                    // like the status callback, so every callback runs on the UI thread.
                    LocationManagerCompat.requestLocationUpdates(locationManager, "gps", new LocationRequestCompat.Builder(1000L).setQuality(LocationRequestCompat.QUALITY_HIGH_ACCURACY).build(), executor, this.statusCallback);

                    // Set only after both registrations succeed; if either call throws, listening
                    // stays false and a later startUpdates tries again.
                    this.listening = true;
                } catch (SecurityException | IllegalArgumentException e) {
                }
            }
        }
        updateStatus();
    }

    /**
     * Does nothing unless listening. It does not rebuild the list, so the last rows stay on
     * screen.
     */
    public final void stopUpdates() {
        LocationManager locationManager = this.locationManager;
        if (locationManager != null && this.listening) {
            // Cleared before unregistering, so listening ends up false even if unregistering
            // throws.
            this.listening = false;

            try {
                // The status callback is unregistered (with the wrapper the manager holds for it).
                LocationManagerCompat.unregisterGnssStatusCallback(locationManager, this.measurementsCallback);

                LocationManagerCompat.removeUpdates(locationManager, this.statusCallback);

            } catch (SecurityException securityException) {
            }
        }
    }
}
