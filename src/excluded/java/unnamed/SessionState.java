/*
 * Immutable session snapshot. BaseSession keeps the nine leading constructor values, and this
 * class adds thirteen more fields that it exposes through the TaskSource and ContentSource
 * getters. Every getter returns a stored field unchanged. Several getter names differ from the
 * field they read, so callers see whatever was passed in the matching constructor position.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class SessionState extends BaseSession implements TaskSource, ContentSource {
    public final Action action;
    public final boolean badged;
    public final Header icon;
    public final boolean compact;
    public final List extras;
    public final boolean enabled;
    public final List items;
    public final Direction layout;
    public final Config listener;
    public final List labels;
    public final State theme;
    public final boolean visible;
    public final boolean expanded;

    public SessionState(String id, LinkedHashSet tags, String title, LinkedHashMap participants, Bundle colors, HashSet platforms, HashSet display, Map settings, String category, List items, List extras, boolean compact, Header icon, Config listener, State theme, Direction layout, boolean expanded, boolean visible, Action action, List labels, boolean enabled, boolean badged) {
        // The first nine arguments go to BaseSession; the lists and objects after them are stored
        // by reference, so later changes to those lists show through the getters.
        super(id, tags, title, participants, colors, platforms, display, settings, category);
        this.items = items;
        this.extras = extras;
        this.compact = compact;
        this.icon = icon;
        this.listener = listener;
        this.theme = theme;
        this.layout = layout;
        this.expanded = expanded;
        this.visible = visible;
        this.action = action;
        this.labels = labels;
        this.enabled = enabled;
        this.badged = badged;
    }

    @Override
    public final List getEntries() {
        return this.extras;
    }

    @Override
    public final Header getHeader() {
        return this.icon;
    }

    @Override
    public final boolean isLoading() {
        return this.compact;
    }

    @Override
    public final boolean isEmpty() {
        return this.visible;
    }

    @Override
    public final Direction getStatus() {
        return this.layout;
    }

    @Override
    public final boolean isReady() {
        return this.expanded;
    }

    @Override
    public final State getState() {
        return this.theme;
    }

    @Override
    public final List getEntries2() {
        return this.labels;
    }

    @Override
    public final Action getConfig2() {
        return this.action;
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean isTerminal() {
        return this.enabled;
    }

    @Override
    public final Config getConfig() {
        return this.listener;
    }
}
