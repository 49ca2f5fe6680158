/*
 * Models one chat message for a multi-type list adapter. getItemType returns message_type, so the
 * row layout follows the message kind. Both constructors fill the sender name and icon from the
 * key-value store, stamp the current time and set type to 2. The uuid field is read from the same
 * store when the object is created, before either constructor body runs. toJson serializes the
 * object with the shared Gson instance, whose JSON keys are the snake_case field names.
 */
package com.rennevio.ygproject.mode;

import app.util.JsonParser;
import app.util.MmkvStore;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ChatMessageBody implements MultiItemEntity {

    /**
     * This initializer runs on every construction, so each message takes the stored uuid at
     * creation time unless setUuid replaces it.
     */
    public String uuid = MmkvStore.getInstance().getString("uuid");
    /**
     * name : 3
     * icon : 5
     * time : 51
     * type : 2
     * message : 51
     * node_count : 8888
     * read_count : 853
     * all_muted : 7
     * muted_uuid : []
     * course_name : 3
     * course_id : 1
     * course_type : 2
     * course_price : 66
     * course_image : 3
     */
    public String name;
    public String icon;
    public long time;
    public int type;
    public String message;
    public int message_type;
    public int node_count;
    public int read_count;
    public int all_muted;
    public String course_name;
    public int course_id;
    public String course_type;
    public String course_price;
    public String course_image;
    /**
     * Stays null until it is set, since neither constructor fills it.
     */
    public ArrayList<String> muted_uuid;


    /**
     * Leaves message null; the caller picks the kind through message_type.
     */
    public ChatMessageBody(int message_type) {
        this.name = MmkvStore.getInstance().getString("user_name");
        this.icon = MmkvStore.getInstance().getString("header_url");
        this.time = System.currentTimeMillis();
        this.type = 2;
        this.message_type = message_type;
    }

    /**
     * A text message: message_type is fixed at 1.
     */
    public ChatMessageBody(String message) {
        this.message = message;
        this.name = MmkvStore.getInstance().getString("user_name");
        this.icon = MmkvStore.getInstance().getString("header_url");
        this.time = System.currentTimeMillis();
        this.type = 2;
        this.message_type = 1;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNode_count() {
        return node_count;
    }

    public void setNode_count(int node_count) {
        this.node_count = node_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getAll_muted() {
        return all_muted;
    }

    public void setAll_muted(int all_muted) {
        this.all_muted = all_muted;
    }

    public ArrayList<String> getMuted_uuid() {
        return muted_uuid;
    }

    public void setMuted_uuid(ArrayList<String> muted_uuid) {
        this.muted_uuid = muted_uuid;
    }

    /**
     * The course fields have getters but no setters, so they are filled only by direct assignment.
     */
    public String getCourse_name() {
        return course_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCourse_price() {
        return course_price;
    }

    public String getCourse_image() {
        return course_image;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    @Override
    public int getItemType() {
        // The adapter's item type is message_type, not the type field, which both constructors fix
        // at 2.
        return message_type;
    }

    public String toJson() {
        return JsonParser.getInstance().getGson().toJson(this);
    }
}
