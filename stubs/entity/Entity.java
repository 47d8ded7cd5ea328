package entity;

import color.Color;
import input.TouchEvent;
import modifier.Modifier;
import timer.Timer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's entity: position (of the origin point, in the parent's
 * coordinates, whose origin is the parent's bottom-left corner), size, scale, rotation, colour,
 * children, modifiers and timers. It draws nothing.
 */
public class Entity implements EntityEvent {
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    private float originX = 0.5f;
    private float originY = 0.5f;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private int tag;
    private final Color color = new Color(1f, 1f, 1f);
    private Entity parent;
    private final List<Entity> children = new ArrayList<>();
    private final List<Modifier> modifiers = new ArrayList<>();
    private final List<Timer> timers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setPosition(float x, float y) { this.x = x; this.y = y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void setWidth(float width) { this.width = width; }
    public void setScale(float scale) { scaleX = scaleY = scale; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void hide() { setVisible(false); }
    public void setIgnoreUpdate(boolean ignoreUpdate) { this.ignoreUpdate = ignoreUpdate; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public void setOrigin(float originX, float originY) { this.originX = originX; this.originY = originY; }
    public Color getColor() { return color; }
    public void setColor(float r, float g, float b) { color.set(r, g, b, color.getAlpha()); }
    public void setColor(Color c) { color.set(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()); }
    public void setAlpha(float alpha) { color.set(color.getRed(), color.getGreen(), color.getBlue(), alpha); }
    public void setCullingEnabled(boolean enabled) { }
    public void setBlendingEnabled(boolean enabled) { }
    public void setBlendFunction(int source, int destination) { }
    public List<Entity> getChildren() { return children; }

    /** A child attached elsewhere moves here. */
    public void addChild(Entity child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        child.parent = this;
        children.add(child);
    }

    public List<Modifier> getModifiers() { return modifiers; }
    public void addModifier(Modifier modifier) { modifiers.add(modifier); }
    public void removeModifier(Modifier modifier) { modifiers.remove(modifier); }
    public void clearModifiers() { modifiers.clear(); }

    public void registerTimer(Timer timer) { timers.add(timer); }
    public void unregisterTimer(Timer timer) { timers.remove(timer); }
    public void clearUpdateHandlers() { timers.clear(); }

    /** Touch on a registered touch area, in the entity's own coordinates; true takes it. */
    public boolean onTouch(TouchEvent event, float x, float y) {
        return false;
    }

    /** Scene coordinates to this entity's own, whose origin is its bottom-left corner. */
    public float[] toLocal(float sceneX, float sceneY) {
        float[] p = parent == null ? new float[] {sceneX, sceneY} : parent.toLocal(sceneX, sceneY);
        return new float[] {(p[0] - x) / scaleX + width * originX, (p[1] - y) / scaleY + height * originY};
    }

    /** Visible with every parent, and holding the scene point. */
    public boolean contains(float sceneX, float sceneY) {
        for (Entity e = this; e != null; e = e.parent) {
            if (!e.visible) {
                return false;
            }
        }
        float[] p = toLocal(sceneX, sceneY);
        return p[0] >= 0 && p[0] <= width && p[1] >= 0 && p[1] <= height;
    }

    /** Runs timers, modifiers (finished ones leave) and children, unless updates are ignored. */
    public void onUpdate(float seconds) {
        if (ignoreUpdate) {
            return;
        }
        for (Timer timer : new ArrayList<>(timers)) {
            timer.onUpdate(seconds);
        }
        for (Modifier modifier : new ArrayList<>(modifiers)) {
            if (!modifiers.contains(modifier)) {
                continue;
            }
            modifier.onUpdate(seconds, this);
            if (modifier.isFinished()) {
                modifiers.remove(modifier);
            }
        }
        for (Entity child : new ArrayList<>(children)) {
            child.onUpdate(seconds);
        }
    }
}
