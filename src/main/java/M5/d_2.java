/*
 * Wraps an ObjectKey so that its value serves as a Glide cache signature. The disk key, equality
 * and hash all come from that ObjectKey, so signatures over equal values match the same cache
 * entries.
 */
package M5;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

/** A request signature: Glide's {@link ObjectKey} of the value given. */
public final class d_2 implements Key {
    private final ObjectKey key;

    public d_2(Object value) {
        this.key = new ObjectKey(value);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && key.equals(((d_2) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
