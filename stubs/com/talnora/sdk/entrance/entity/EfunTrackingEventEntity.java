// Stand-in for the SDK's tracking event.
package com.talnora.sdk.entrance.entity;

public class EfunTrackingEventEntity {
    private final String json;

    public EfunTrackingEventEntity(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
