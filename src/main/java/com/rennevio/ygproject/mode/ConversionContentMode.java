/*
 * Holds one dialogue entry as three strings: scene name, dialogue name and dialogue content. Each
 * has a plain getter and setter and stays null until it is set.
 */
package com.rennevio.ygproject.mode;

public class ConversionContentMode {

    /**
     * sceneName :
     * dialogName :
     * dialogContent :
     */

    public String sceneName;//场景名称
    public String dialogName;//对话名称
    public String dialogContent;//对话内容

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getDialogName() {
        return dialogName;
    }

    public void setDialogName(String dialogName) {
        this.dialogName = dialogName;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }
}
