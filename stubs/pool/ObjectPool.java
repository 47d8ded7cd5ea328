package pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's object pool: released items are handed out again before new
 * ones are allocated; at most the given number wait in the pool.
 */
public abstract class ObjectPool<T> {
    private final List<T> available = new ArrayList<>();
    private final int growth;
    private final int maximum;

    protected ObjectPool(int initialSize, int growth, int maximum) {
        this.growth = Math.max(1, growth);
        this.maximum = maximum;
        for (int i = 0; i < initialSize; i++) {
            available.add(allocate());
        }
    }

    protected abstract T allocate();

    protected void onObtain(T item) {
    }

    protected void onRecycle(T item) {
    }

    public T obtain() {
        if (available.isEmpty()) {
            for (int i = 0; i < growth && available.size() < maximum; i++) {
                available.add(allocate());
            }
        }
        T item = available.isEmpty() ? allocate() : available.remove(available.size() - 1);
        onObtain(item);
        return item;
    }

    public void release(T item) {
        onRecycle(item);
        if (available.size() < maximum && !available.contains(item)) {
            available.add(item);
        }
    }
}
