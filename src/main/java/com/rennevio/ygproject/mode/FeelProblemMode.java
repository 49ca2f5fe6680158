/*
 * Aggregate of a category list, a news list and a help count. The list setters keep the caller's
 * references.
 */
package com.rennevio.ygproject.mode;

import java.util.List;

/**
 * banner，情绪问题困扰的集合
 */

public class FeelProblemMode {


    public List<FeelingCategory> categoryList;
    public List<FeelingNews> newsList;
    public int helpCount;

    public List<FeelingCategory> getCategoryList() {
        return categoryList;
    }

    /**
     * The getter and setter use the name feelingNews, but the field is newsList. Anything that
     * maps by field name sees newsList, while anything that maps by accessor name sees
     * feelingNews.
     */
    public List<FeelingNews> getFeelingNews() {
        return newsList;
    }

    public int getHelpCount() {
        return helpCount;
    }

    public void setCategoryList(List<FeelingCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public void setFeelingNews(List<FeelingNews> feelingNews) {
        this.newsList = feelingNews;
    }

    public void setHelpCount(int helpCount) {
        this.helpCount = helpCount;
    }
}
