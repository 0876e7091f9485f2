/*
 * Schedules VPN location rotation. Settings decide whether rotation is switchable, and the
 * shuffled locations queue plus the visitedLocations set hold the order of upcoming rotation
 * locations. A generation counter marks each rotation cycle, so calls carrying an older number are
 * ignored. applyState, selectLocation, reset, retryLocation, nextGeneration and markReady update
 * this state and publish a RotationStatus from buildState on stateFlow, which state exposes. Most
 * public methods are synchronized on the instance, but isSwitchable, buildState and
 * prioritizeSelected are not. Times come from the elapsed-realtime clock in milliseconds, and
 * intervals are minutes times 60000.
 */
package app.vpn;

import kotlinx.coroutines.flow.StateFlowKt;

import app.dns.filter.AppSettings;
import app.dns.filter.PlanDayOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VpnConnectionController {
    /**
     * Rotation locations already used in the current cycle. applyState drops any that are no
     * longer configured, and prioritizeSelected empties the set.
     */
    public final LinkedHashSet visitedLocations;
    /**
     * Only locations in this set can be put back in the queue by retryLocation; nextGeneration
     * clears it.
     */
    public final LinkedHashSet pendingRetries;
    public final Random locationSorter;
    public AppSettings currentSettings;
    public String selectedLocation;
    public final ElapsedRealtimeClock clock;
    /**
     * Ordered queue of upcoming rotation locations; retryLocation can push a location back to the
     * front.
     */
    public ArrayList locations;
    /**
     * Set by markReady for the current generation, and cleared by nextGeneration, selectLocation
     * and applyState. While it is true, isDeadlineReached and isValidGeneration both return false.
     */
    public boolean ready;
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow state;
    /**
     * Holds the generation number that nextGeneration handed out, not a time; reset, markReady and
     * applyState clear it.
     */
    public Long deadline;
    public boolean hasDeadline;
    /**
     * Bumped whenever the rotation cycle changes, so an earlier captured number stops matching in
     * retryLocation, markReady and isValidGeneration.
     */
    public long generation;

    public VpnConnectionController() {
        final ElapsedRealtimeClock clock = ElapsedRealtimeClock.INSTANCE;
        final Random sorter = Random.Default;
        this.locationSorter = sorter;
        this.clock = clock;
        this.currentSettings = new AppSettings();
        this.locations = new ArrayList();
        this.visitedLocations = new LinkedHashSet();
        this.pendingRetries = new LinkedHashSet();
        this.stateFlow = StateFlowKt.MutableStateFlow(new RotationStatus());
        this.state = this.stateFlow;
    }

    /**
     * Stores the new settings and current location. The queue is rebuilt and a new status
     * published only when rotation enabled, interval or location list changed. Returns true only
     * for such a change while rotation is switchable and locationId is non-null and not among the
     * rotation locations. For example, switching to the list {A, B} while at C returns true.
     */
    public final synchronized boolean applyState(final AppSettings settings, final String locationId) {
        final boolean changed;
        final AppSettings c1 = this.currentSettings;
        if (c1.rotationEnabled == settings.rotationEnabled && c1.rotationIntervalMinutes == settings.rotationIntervalMinutes && Intrinsics.areEqual(c1.rotationLocations, settings.rotationLocations)) {
            changed = false;
        } else {
            changed = true;
        }
        this.currentSettings = settings;
        this.selectedLocation = locationId;
        if (changed) {
            if (!settings.rotationEnabled) {
                final Long deadline = this.deadline;
                final long generation = this.generation;
                // With rotation now off, the generation is kept only when deadline equals it and
                // hasDeadline is set; otherwise it is bumped and the deadline cleared.
                if (deadline == null || deadline != generation || !this.hasDeadline) {
                    this.generation = generation + 1L;
                    this.deadline = null;
                    this.hasDeadline = false;
                }
            }
            else {
                this.generation = this.generation + 1L;
                this.deadline = null;
                this.hasDeadline = false;
            }
            this.ready = false;
            // Visited entries that left the configured list are forgotten, so a location added
            // back later is not skipped as visited.
            this.visitedLocations.retainAll(settings.rotationLocations);
            // keep only the queued locations that are still configured
            final ArrayList previous = this.locations;
            final ArrayList list = new ArrayList();
            final int size = previous.size();
            int index = 0;
            while (index < size) {
                final Object next = previous.get(index);
                index++;
                if (settings.rotationLocations.contains((String)next)) {
                    list.add(next);
                }
            }
            this.locations = list;
            // Appends configured locations that are neither visited nor already queued, in random
            // order. With {A, B, C, D} configured, A visited and [C] queued, B and D are added in
            // shuffled order after C.
            final Set difference = SetsKt.minus(SetsKt.minus(settings.rotationLocations, this.visitedLocations), (Iterable)CollectionsKt.toSet((Iterable)this.locations));
            this.locations.addAll(CollectionsKt.shuffled((Iterable)difference, this.locationSorter));
            // The current location counts as visited and leaves the queue.
            if (CollectionsKt.contains((Iterable)settings.rotationLocations, locationId)) {
                this.visitedLocations.add(locationId);
                this.locations.remove(locationId);
            }
            final MutableStateFlow stateFlow = this.stateFlow;
            Long nextAt;
            // A next time is set only if rotation stays switchable and a time was already shown.
            // With a 30-minute interval it becomes now + 1,800,000 ms; otherwise none is shown,
            // and attempts reset to 0.
            if (this.isSwitchable() && ((RotationStatus)this.stateFlow.getValue()).nextAtElapsedMillis != null) {
                final long longValue = ((Number)this.clock.invoke()).longValue();
                nextAt = this.currentSettings.rotationIntervalMinutes * 60000L + longValue;
            }
            else {
                nextAt = null;
            }
            final RotationStatus buildState = this.buildState(nextAt, 0);
            stateFlow.setValue(buildState);
        }
        return !(!changed || !this.isSwitchable() || locationId == null || settings.rotationLocations.contains(locationId));
    }

    /**
     * True once the clock reaches the published nextAtElapsedMillis, but only while switchable and
     * not ready; if no time is published, the result is false.
     */
    public final synchronized boolean isDeadlineReached() {
        boolean b = false;
        if (!this.isSwitchable() || this.ready) {
            return b;
        }
        final Number nextAtElapsedMillis = ((RotationStatus)this.stateFlow.getValue()).nextAtElapsedMillis;
        if (nextAtElapsedMillis == null) {
            return b;
        }
        final long longValue = nextAtElapsedMillis.longValue();
        if (((Number)this.clock.invoke()).longValue() >= longValue) {
            b = true;
        }
        return b;
    }

    /**
     * Rotation is switchable only when it is enabled, the interval is one of
     * PlanDayOptions.PLAN_DAYS and there are 2 to 10 locations. With 1 or 11 locations the result
     * is false.
     */
    public final boolean isSwitchable() {
        if (this.currentSettings.rotationEnabled) {
            final int e = this.currentSettings.rotationIntervalMinutes;
            if (PlanDayOptions.PLAN_DAYS.contains(e)) {
                final int size = this.currentSettings.rotationLocations.size();
                if (2 <= size && size < 11) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for the current generation while not ready. It is then true either when rotation
     * is switchable, or when rotation is disabled but deadline equals n and hasDeadline is set.
     */
    public final synchronized boolean isValidGeneration(final long n) {
        boolean b = false;
        if (n != this.generation || this.ready) {
            return b;
        }
        Label_0130: {
            if (this.isSwitchable()) {
                break Label_0130;
            }
            final Long deadline = this.deadline;
            if (deadline == null || deadline != n || !this.hasDeadline || this.currentSettings.rotationEnabled) {
                return b;
            }
        }
        b = true;
        return b;
    }

    /**
     * Starts a new generation and publishes a status with no next time and zero attempts, so
     * earlier generation numbers no longer match.
     */
    public final synchronized void reset() {
        this.generation = this.generation + 1L;
        this.deadline = null;
        this.hasDeadline = false;
        final MutableStateFlow stateFlow = this.stateFlow;
        final RotationStatus buildState = this.buildState(null, 0);
        stateFlow.setValue(buildState);
    }

    /**
     * Choosing a rotation location marks it visited, removes it from the queue, starts a new
     * generation and schedules the next switch one interval from now. Any other choice, or
     * rotation that is not switchable, falls back to reset.
     */
    public final synchronized void selectLocation(final String locationId) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        this.selectedLocation = locationId;
        if (this.isSwitchable() && this.currentSettings.rotationLocations.contains(locationId)) {
            this.visitedLocations.add(locationId);
            this.locations.remove(locationId);
            this.ready = false;
            this.generation = this.generation + 1L;
            final MutableStateFlow stateFlow = this.stateFlow;
            final long longValue = ((Number)this.clock.invoke()).longValue();
            final RotationStatus buildState = this.buildState(this.currentSettings.rotationIntervalMinutes * 60000L + longValue, 0);
            stateFlow.setValue(buildState);
            return;
        }
        this.reset();
    }

    /**
     * Starts a fresh cycle with all rotation locations shuffled, then makes sure the selected
     * location is not first. The locations come from a set, so the entry at index 1 differs from
     * the first. The search therefore ends at i = 1: with B selected, [B, A, C] becomes [A, B, C].
     */
    public final void prioritizeSelected() {
        this.visitedLocations.clear();
        this.locations = (ArrayList)CollectionsKt.toMutableList(CollectionsKt.shuffled((Iterable)this.currentSettings.rotationLocations, this.locationSorter));
        if (this.locations.size() > 1 && Intrinsics.areEqual(CollectionsKt.first((List)this.locations), this.selectedLocation)) {
            // find the first location that is not the selected one and move it to the front
            final ArrayList current = this.locations;
            final int size = current.size();
            int i = 0;
            int index = 0;
            while (true) {
                if (index >= size) {
                    i = -1;
                    break;
                }
                final Object next = current.get(index);
                index++;
                if (!Intrinsics.areEqual((String)next, this.selectedLocation)) {
                    break;
                }
                ++i;
            }
            Collections.swap(this.locations, 0, i);
        }
    }

    /**
     * Acts only for the current generation and a pending target. The target goes back to the head
     * of the queue and is unmarked as visited. The status is republished with no next time and
     * attempts lowered by one but not below 0, so 0 stays 0.
     */
    public final synchronized void retryLocation(final long n, final String target) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (n == this.generation && this.pendingRetries.contains(target)) {
            this.pendingRetries.remove(target);
            this.visitedLocations.remove(target);
            if (!this.locations.contains(target)) {
                this.locations.add(0, target);
            }
            final MutableStateFlow stateFlow = this.stateFlow;
            final int b2 = ((RotationStatus)stateFlow.getValue()).attempts - 1;
            final RotationStatus buildState = this.buildState(null, (b2 < 0) ? 0 : b2);
            stateFlow.setValue(buildState);
        }
    }

    /**
     * The fourth value is true exactly when no time is given; switchability and the location count
     * come from the current settings.
     */
    public final RotationStatus buildState(final Long atElapsedMillis, final int attempts) {
        return new RotationStatus(this.isSwitchable(), this.currentSettings.rotationLocations.size(), atElapsedMillis, atElapsedMillis == null, attempts, this.ready);
    }

    /**
     * Opens a new generation, records that number in deadline, drops pending retries and publishes
     * a status with no time. The returned number is the one markReady, retryLocation and
     * isValidGeneration compare against.
     */
    public final synchronized long nextGeneration() {
        this.ready = false;
        this.deadline = ++this.generation;
        this.hasDeadline = false;
        this.pendingRetries.clear();
        final RotationStatus buildState = this.buildState(null, 0);
        final MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(buildState);
        return this.generation;
    }

    /**
     * Ignored for any generation but the current one, so a late confirmation from an earlier cycle
     * cannot mark the new one ready.
     */
    public final synchronized void markReady(final long n) {
        if (n != this.generation) {
            return;
        }
        this.ready = true;
        this.deadline = null;
        this.hasDeadline = false;
        final RotationStatus buildState = this.buildState(null, 0);
        final MutableStateFlow stateFlow = this.stateFlow;
        stateFlow.setValue(buildState);
    }
}
