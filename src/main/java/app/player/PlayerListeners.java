/*
 * Static notify helpers that take a listener, a selected index and a value, but whose bodies are
 * empty, so calling them has no effect.
 */
package app.player;

public final class PlayerListeners {
    public static void notifyDurationText(PlayerManager.PlayerListener listener, int selectedIndex, String durationText) {
    }

    public static void notifyPositionText(PlayerManager.PlayerListener listener, int selectedIndex, String positionText) {
    }

    public static void notifyProgressPercent(PlayerManager.PlayerListener listener, int selectedIndex, int progressPercent) {
    }

    public static void notifyWindowChanged(PlayerManager.PlayerListener listener, int selectedIndex) {
    }
}
