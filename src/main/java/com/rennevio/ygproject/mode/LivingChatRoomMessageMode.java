/*
 * Chat-room message for a live room, turned into JSON by toJson through the app's shared Gson. The
 * two-argument constructor sets event to send_message with a data payload. The one-argument
 * constructor sets event to join and leaves data null.
 */
package com.rennevio.ygproject.mode;

import app.util.JsonParser;

public class LivingChatRoomMessageMode {
    public String roomId;
    public String data;
    public String event;
    /**
     * Neither constructor sets this field, so an outgoing message carries 0 here unless
     * setOnline_count is called.
     */
    public int online_count;

    public LivingChatRoomMessageMode(String data, String roomId) {
        this.event = "send_message";
        this.data = data;
        this.roomId = roomId;
    }

    public LivingChatRoomMessageMode(String roomId) {
        this.event = "join";
        this.roomId = roomId;
    }

    public String getRoomID() {
        return roomId;
    }

    public void setRoomID(String roomId) {
        this.roomId = roomId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public String toJson() {
        return JsonParser.getInstance().getGson().toJson(this);
    }
}
