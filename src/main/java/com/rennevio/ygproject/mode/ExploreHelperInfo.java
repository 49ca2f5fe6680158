/*
 * Aggregate of a help count plus lists of labels, news items and topics. The element types are the
 * Parcelable classes in this package, but this holder is not Parcelable itself. The setters keep
 * the list references they are given, so the caller and this object share those lists.
 */
package com.rennevio.ygproject.mode;

import java.util.List;

/**
 * Banner,帮帮,人生相遇, 异常情绪问题的数据集合
 */

public class ExploreHelperInfo {


    /**
     * This is a bare int with no link to the list sizes, so it can differ from any of them.
     */
    public int helpCount;
    public List<FeelingLabel> labelList;
    public List<FeelingNews> newsList;
    public List<FeelingTopic> topicList;

    public int getHelpCount() {
        return helpCount;
    }

    public List<FeelingLabel> getLabelList() {
        return labelList;
    }

    public List<FeelingNews> getNewsList() {
        return newsList;
    }

    public List<FeelingTopic> getTopicList() {
        return topicList;
    }

    public void setHelpCount(int helpCount) {
        this.helpCount = helpCount;
    }

    public void setLabelList(List<FeelingLabel> labelList) {
        this.labelList = labelList;
    }

    public void setNewsList(List<FeelingNews> newsList) {
        this.newsList = newsList;
    }

    public void setTopicList(List<FeelingTopic> topicList) {
        this.topicList = topicList;
    }
}
