/*
 * One class session: its address, member count and time, all read through getters. It is
 * Serializable so it can travel inside a serialized ResourceDataMode's courseClasses list.
 */
package com.rennevio.ygproject.mode.resource;

import java.io.Serializable;

/**
 * One offline class date of a course.
 */
public class CourseClasses implements Serializable {
    public String classesAddress;
    public int classesMember;
    public long classesTime;

    public String getClassesAddress() {
        return classesAddress;
    }

    public int getClassesMember() {
        return classesMember;
    }

    public long getClassesTime() {
        return classesTime;
    }
}
