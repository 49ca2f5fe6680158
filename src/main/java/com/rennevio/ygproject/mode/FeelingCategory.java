/*
 * Groups a help category's name with its labels and topics. labelList is declared as an ArrayList
 * while feelingTopic is a List, and the getters return each one as held.
 */
package com.rennevio.ygproject.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * A help category with its labels and hot topics.
 */
public class FeelingCategory {
    public String name;
    public ArrayList<FeelingLabel> labelList;
    public List<FeelingTopic> feelingTopic;

    public String getName() {
        return name;
    }

    public ArrayList<FeelingLabel> getLabelList() {
        return labelList;
    }

    public List<FeelingTopic> getFeelingTopic() {
        return feelingTopic;
    }
}
