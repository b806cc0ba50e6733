package io.flutter.plugin.platform;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/**
 * Glide's byte array pool (an LruArrayPool), which header parsing borrows its buffers from;
 * {@link #d} lends an array of at least a size, {@link #h} takes it back.
 */
public final class c_2 implements ArrayPool {
    private final ArrayPool pool = new LruArrayPool();

    @Override
    @Deprecated
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array, arrayClass);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }

    public Object d(Class<?> type, int size) {
        return pool.get(size, type);
    }

    public void h(Object array) {
        pool.put(array);
    }
}
