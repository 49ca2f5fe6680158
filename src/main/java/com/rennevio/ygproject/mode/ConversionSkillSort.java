/*
 * Groups a theme title and theme name with a list of topics. The list is not created here and
 * stays null until setSceneInfoList is called. The getter returns the stored list itself, so
 * changes made by callers affect this object.
 */
package com.rennevio.ygproject.mode;

import java.util.ArrayList;

public class ConversionSkillSort {

    /**
     * themeTitle : c
     * themeName : p
     */

    public String themeTitle;//大分类名称
    public String themeName;//子课程内容最小分类簇类名
    public ArrayList<ConversionSkillTopic> sceneInfoList;//同一组的信息

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public ArrayList<ConversionSkillTopic> getSceneInfoList() {
        return sceneInfoList;
    }

    public void setSceneInfoList(ArrayList<ConversionSkillTopic> sceneInfoList) {
        this.sceneInfoList = sceneInfoList;
    }

}
