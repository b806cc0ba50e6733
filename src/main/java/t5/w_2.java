package t5;

import com.bumptech.glide.load.engine.Resource;

/** Glide's Resource: a decoded value with its size, which is recycled once nobody holds it. */
public interface w_2<Z> extends Resource<Z> {
}
