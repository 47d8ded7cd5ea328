/*
 * Path-search outcome; reset marks it empty (-1 fields) before a search fills it in.
 */
package app.game;

public class MoveResult {

    public boolean found;
    public int type;
    public int x1;
    public int y1;
    public int x2;
    public int y2;

    public void reset() {
        found = false;
        type = -1;

        x1 = -1;
        y1 = -1;
        x2 = -1;
        y2 = -1;
    }

}
