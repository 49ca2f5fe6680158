package app.player;

/**
 * CustomCornerTransform with all four corners rounded by the same radius in px.
 */
public class RoundedCornersTransform extends CustomCornerTransform {

    public RoundedCornersTransform(int radius) {
        super(radius, true, true, true, true);
    }
}
