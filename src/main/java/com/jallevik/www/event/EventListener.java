/*
 * Callback that EventCenter.dispatch calls with each Event of a type it was added for.
 */
package com.jallevik.www.event;

public interface EventListener {
    void onEvent(Event event);
}
