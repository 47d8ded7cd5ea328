package input;

/** Stand-in for the game engine's touch event, in camera coordinates (y up from the bottom). */
public class TouchEvent {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;

    private final float x;
    private final float y;
    private final int action;

    public TouchEvent(float x, float y, int action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public boolean isActionDown() { return action == ACTION_DOWN; }
    public boolean isActionUp() { return action == ACTION_UP; }

    /** A finger lifted: the end of a tap. */
    public boolean isTap() {
        return action == ACTION_UP;
    }

    /** Events are not pooled here, so there is nothing to give back. */
    public void recycle() {
    }
}
