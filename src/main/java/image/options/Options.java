/*
 * Holds option values keyed by Option. Options with equal key strings count as the same entry.
 * Every stored pair is fed into the disk cache key. A lookup with nothing stored falls back to the
 * option's own default value.
 */
package image.options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * A set of {@link Option}s and their values.
 */
public final class Options  implements Key{
    private final ArrayMap<Option<?>,Object> values =new CachedHashCodeArrayMap();

    /**
     * Casts the stored Object to the option's type without a check, which relies on put having
     * stored a T for that option.
     */
    private static <T> void updateKey(Option<T> option, Object o, MessageDigest messageDigest){
        option.update((T) o,messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for(int i =0;i<values.size();i++){
            updateKey((Option)values.keyAt(i),values.valueAt(i),messageDigest);
        }

    }

   public <T> T get(Option<T> option){
      // Tests containsKey rather than checking for a null result, so a null stored on purpose is
      // returned instead of the default.
      return (T)(values.containsKey(option) ? values.get(option) : option.getValue());

   }

   public void putAll(Options options){
        // An entry from the other set overwrites any entry here whose option has an equal key.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);

   }

  public Options remove(Option<?> option){
        values.remove(option);
        return this;

  }

    @Override
    public boolean equals(Object other) {
        if(other instanceof Options){
            Options other2 = (Options)other;
            return values.equals(other2.values);
        }else{
            return false;
        }
    }

    /**
     * Returns this so calls can be chained. A second put for an equal option replaces the earlier
     * value.
     */
    public <T> Options put(Option<T> option, T value){
        values.put(option,value);
        return this;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values+ '}';
    }
}
