/*
 * Checks that Options hands out an option's default until a value is stored, keeps a stored null
 * as that option's value, and builds its disk cache key from the stored keys and values only. The
 * last part shows two sets with the same digest that still compare unequal until putAll copies one
 * into the other.
 */
package option;

import static org.junit.Assert.*;

import java.security.MessageDigest;

import org.junit.Test;

public class OptionsTest {
    static final Option.CacheKeyUpdater<String> UPDATER = (k, v, md) -> {
        md.update(k);
        md.update(v.getBytes(Key.CHARSET));
    };

    static byte[] digest(Key k) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        k.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void defaultsStoredValuesAndCacheKeyDigest() throws Exception {
        Option<Integer> w = Option.of("w", 5);
        Option<String> m = new Option<>("m", "dm", UPDATER), n = new Option<>("n", "dn", UPDATER);
        Options o = new Options(), p = new Options();
        assertEquals(5, (int) o.get(w));
        assertEquals("dn", o.get(n));
        o.values.put(n, "x"); o.values.put(w, null); o.values.put(m, "y");
        p.values.put(m, "y"); p.values.put(w, 9); p.values.put(new Option<>("n", "other", UPDATER), "x");
        assertNull(o.get(w));
        assertEquals("x", o.get(n));
        // The expected bytes trace the digest: m's key and value come before n's although n was
        // stored first, and w, built by Option.of without an updater, adds nothing.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("mynx".getBytes(Key.CHARSET)), digest(o));
        // p holds w=9 and a different n option whose default is "other", yet digests the same,
        // because only stored keys and values reach the digest.
        assertArrayEquals(digest(o), digest(p));
        assertNotEquals(o, p);
        p.putAll(o);
        assertEquals(o, p);
        assertEquals(o.hashCode(), p.hashCode());
        assertThrows(IllegalArgumentException.class, () -> Option.of("", 1));
    }
}
