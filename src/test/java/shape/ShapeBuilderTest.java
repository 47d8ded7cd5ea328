/*
 * Builds a straight path from (0, 0) to (100, 0) and then adds bends one at a time. Each bend
 * should add a segment while the whole move stays at 0.5 seconds. Updating the path should move an
 * entity along it, and reset should clear the bends so a new straight path has a single segment.
 */
package shape;

import static org.junit.Assert.assertEquals;

import entity.Entity;
import modifier.SequenceModifier;
import org.junit.Test;

/** The match path: one, two or three segments for none, one or two bends. */
public class ShapeBuilderTest {
    @Test
    public void pathHasOneSegmentPerStretchAndEndsAtTheEnd() {
        ShapeBuilder builder = new ShapeBuilder();
        builder.setOrigin(0, 0);
        builder.setEnd(100, 0);
        assertEquals(1, builder.build().getCount());
        assertEquals(0.5f, builder.build().getDuration(), 0.001f);
        builder.addPoint(0, 50);
        assertEquals(2, builder.build().getCount());
        builder.addPoint(100, 50);
        SequenceModifier path = builder.build();
        assertEquals(3, path.getCount());
        assertEquals(0.5f, path.getDuration(), 0.001f);
        Entity tile = new Entity();
        // The path runs through (0,0), (0,50), (100,50) and (100,0). Halfway through its 0.5 s the
        // tile is on the middle stretch, so y is 50.
        path.onUpdate(0.25f, tile);
        assertEquals(50f, tile.getY(), 0.01f);
        // A further 1 s overruns the duration, and the tile is expected to rest exactly on the end
        // point.
        path.onUpdate(1f, tile);
        assertEquals(100f, tile.getX(), 0.01f);
        assertEquals(0f, tile.getY(), 0.01f);
        builder.reset();
        builder.setOrigin(0, 0);
        builder.setEnd(10, 10);
        assertEquals(1, builder.build().getCount());
    }
}
