package activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import camera.Camera;
import input.TouchEvent;
import options.EngineOptions;
import org.andengine.engine.Engine;
import render.RenderContext;
import scene.GameListener;
import scene.GameScene;

import java.io.IOException;

/**
 * Stand-in for the game engine's activity: it builds the engine, lays out the view, loads the
 * resources, shows the first scene and runs the engine; touches on the container view reach the
 * shown scene in camera coordinates.
 */
public abstract class GameActivity extends Activity {
    public Engine engine;
    private final RenderContext renderContext = new RenderContext();

    public abstract EngineOptions onCreateEngineOptions();

    public Engine createEngine(EngineOptions options) {
        return new Engine(options);
    }

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    protected abstract void loadResources() throws IOException;

    protected abstract GameScene createScene();

    protected void bindViews() {
        findViewById(getContainerId()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onViewTouch(view, event);
            }
        });
    }

    final boolean onViewTouch(View view, MotionEvent motion) {
        int action;
        switch (motion.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            default:
                return false;
        }
        Camera camera = engine.getCamera();
        float viewWidth = view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
        float viewHeight = view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
        TouchEvent event = new TouchEvent(camera.getX() + motion.getX() * camera.getWidth() / viewWidth,
                camera.getY() + camera.getHeight() - motion.getY() * camera.getHeight() / viewHeight, action);
        if (!engine.onTouch(event) && this instanceof GameListener) {
            ((GameListener) this).onTouch(engine.getScene(), event);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = createEngine(onCreateEngineOptions());
        setContentView(getLayoutId());
        bindViews();
        try {
            loadResources();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        engine.show(createScene());
        engine.start();
        onEnter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        engine.start();
        onRestore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onSuspend();
        engine.stop();
    }

    @Override
    protected void onDestroy() {
        engine.stop();
        super.onDestroy();
    }

    /** Once the game runs. */
    public void onEnter() {
    }

    /** When the activity pauses. */
    public void onSuspend() {
    }

    /** When the activity resumes. */
    public void onRestore() {
    }

    public Engine getStage() {
        return engine;
    }

    public RenderContext getRenderContext() {
        return renderContext;
    }
}
