package scene;

import background.Backdrop;
import color.Color;
import entity.Entity;
import input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's scene: an entity in camera coordinates with a background, touch
 * areas and a modal child scene.
 */
public class GameScene extends Entity {
    private final List<Entity> touchables = new ArrayList<>();
    /**
     * The background and its enabled flag are only stored in this stub, and nothing ever draws
     * them.
     */
    private Object background;
    private boolean backgroundEnabled = true;
    private boolean inputEnabled;
    private Entity bound;
    private GameScene childScene;
    private boolean modalUpdate;
    private boolean modalTouch;

    public GameScene() {
        setOrigin(0f, 0f);
    }

    public void setBackground(Backdrop backdrop) { background = backdrop; }
    public void setBackground(Color color) { background = color; }
    public void setBackgroundEnabled(boolean enabled) { backgroundEnabled = enabled; }
    public List<Entity> getTouchables() { return touchables; }
    public void addTouchable(Entity entity) { touchables.add(entity); }
    public void removeTouchable(Entity entity) { touchables.remove(entity); }

    /** Touch areas keep the touch they took on action down until it ends. */
    public void setInputEnabled(boolean enabled) { inputEnabled = enabled; }

    public GameScene getChildScene() { return childScene; }

    /**
     * modalDraw is ignored and the child's parent scene is not set in this stub, while the
     * engine's scene skips its own drawing under a modal-draw child and records itself as that
     * child's parent.
     */
    public void arrange(GameScene child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        childScene = child;
        this.modalUpdate = modalUpdate;
        this.modalTouch = modalTouch;
    }

    public void clearChildScene() {
        childScene = null;
    }

    /** The child scene first, then the touch areas, topmost (last added) first. */
    public boolean onSceneTouch(TouchEvent event) {
        if (childScene != null) {
            if (childScene.onSceneTouch(event) || modalTouch) {
                return true;
            }
        }
        if (inputEnabled && bound != null && !event.isActionDown()) {
            Entity area = bound;
            if (event.isActionUp()) {
                bound = null;
            }
            if (touchables.contains(area)) {
                float[] p = area.toLocal(event.getX(), event.getY());
                return area.onTouch(event, p[0], p[1]);
            }
        }
        for (int i = touchables.size() - 1; i >= 0; i--) {
            Entity area = touchables.get(i);
            if (area.contains(event.getX(), event.getY())) {
                float[] p = area.toLocal(event.getX(), event.getY());
                if (area.onTouch(event, p[0], p[1])) {
                    if (inputEnabled && event.isActionDown()) {
                        bound = area;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpdate(float seconds) {
        if (childScene != null && modalUpdate) {
            childScene.onUpdate(seconds);
            return;
        }
        super.onUpdate(seconds);
        if (childScene != null) {
            childScene.onUpdate(seconds);
        }
    }
}
