/*
 * Immutable pair of a type string and its payload. EventCenter.dispatch makes one per call, and
 * the payload may be null.
 */
package com.jallevik.www.event;

//事件：类型和附带的数据
public class Event {
    private final String type;
    private final Object data;

    public Event(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
