/*
 * Boots FindCardActivity under Robolectric on a 480x800 dp screen. It then moves the paused main
 * looper's clock two seconds ahead, so tasks posted or delayed within that span run. Finally it
 * walks the current scene's entity tree depth first, printing each entity's class, position, size,
 * any text and whether it is hidden.
 */
package com.evlanor.game.sweetcup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import scene.GameScene;
import text.TextEntity;

import java.time.Duration;

/**
 * The README's start command: launches the game under Robolectric, runs it past the splash to the
 * menu and prints what the screen holds. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
    @Test
    public void start() {
        // setup() runs create, start and resume, so the engine is built and started before the
        // clock is advanced.
        FindCardActivity activity = Robolectric.buildActivity(FindCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameScene scene = activity.engine.getScene();
        System.out.println("Screen: " + scene.getClass().getSimpleName());
        print(scene, "  ");
    }

    /**
     * Only descendants are printed, never the entity passed in, and each generation is indented
     * two spaces more than its parent.
     */
    private static void print(Entity entity, String indent) {
        for (Entity child : entity.getChildren()) {
            String text = child instanceof TextEntity ? " \"" + ((TextEntity) child).getText() + "\"" : "";
            // %.0f rounds to whole units, so a 100x40 text entity at (10.4, 20.6) reading Play
            // prints as TextEntity at (10, 21) 100x40 "Play".
            System.out.printf("%s%s at (%.0f, %.0f) %.0fx%.0f%s%s%n", indent, child.getClass().getSimpleName(),
                    child.getX(), child.getY(), child.getWidth(), child.getHeight(), text, child.isVisible() ? "" : " hidden");
            print(child, indent + "  ");
        }
    }
}
