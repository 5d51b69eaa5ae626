/*
 * Process-wide hub: listeners register under a type string, and dispatch wraps the data in one
 * Event and calls every listener of that type in the order they were added. A listener stays
 * registered until it is removed.
 */
package com.jallevik.www.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//事件中心：把派发的事件交给该类型的监听器
public class EventCenter {
    private static final EventCenter instance = new EventCenter();
    private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();

    public static EventCenter getInstance() {
        return instance;
    }

    public void addListener(String type, EventListener listener) {
        // The first listener for a type creates its list; adding the same listener twice makes it
        // run twice per dispatch.
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<EventListener>());
        }
        listeners.get(type).add(listener);
    }

    public void removeListener(String type, EventListener listener) {
        // Removes one occurrence. An unknown type or listener is ignored, and an emptied list
        // stays in the map.
        if (listeners.containsKey(type)) {
            listeners.get(type).remove(listener);
        }
    }

    public void dispatch(String type, Object data) {
        if (listeners.containsKey(type)) {
            Event event = new Event(type, data);
            // Iterates over a copy, so a listener may add or remove listeners while it is being
            // called; such changes apply from the next dispatch.
            for (EventListener listener : new ArrayList<EventListener>(listeners.get(type))) {
                listener.onEvent(event);
            }
        }
    }
}
