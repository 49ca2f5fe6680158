/*
 * Section-list entry over CourseContentList: the (boolean, String) constructor makes a header row
 * with its title, and the other constructor makes a content row holding one item.
 */
package com.rennevio.ygproject.mode;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HistorySectionMode extends SectionEntity<CourseContentList> {
    public HistorySectionMode(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HistorySectionMode(CourseContentList t) {
        super(t);
    }
}
