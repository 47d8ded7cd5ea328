package background;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's layered background: a colour and entity layers. */
public class Backdrop {
    private float red;
    private float green;
    private float blue;
    private final float depth;
    private final List<Placement> layers = new ArrayList<>();

    public Backdrop(float red, float green, float blue, float depth) {
        setColor(red, green, blue);
        this.depth = depth;
    }

    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }


    public void addChild(Placement layer) {
        layers.add(layer);
    }
}
