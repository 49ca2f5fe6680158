/*
 * A scene's numeric id and display name, exposed through read-only getters.
 */
package com.rennevio.ygproject.mode;

public class ConversionSkillTopic {
    public int sceneId;
    public String sceneName;

    public int getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }
}
