package image.options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * @Description: A keyed option with an optional default value; options are equal when their keys are.
 */
public final class Option<T> {

    // Public API

    public static <T> Option<T> of(String key, T value, KeyUpdater<T> updater) {
        return new Option<T>(key,value, updater);
    }


    /**
     * @see #update(Object, MessageDigest)
     */
    public interface KeyUpdater<T> {
        /**
         * Update the message digest with any data that would affect the value of the optional argument for
         * image key.
         *
         */
        void update(byte[] keyBytes, T value, MessageDigest digest);
    }

    /**
     * Creates an option with no default value and an updater that does nothing.
     */
    public static <T> Option<T>ofKey(String key){
        // The default value is null.
        return ofKeyValue(key,null);
    }


    /**
     * Creates an option with the given default value and an updater that does nothing.
     * @see #of(String,Object,KeyUpdater)
     */
    public static <T> Option<T>ofKeyValue(String key, T value){
        return new Option<>(key,value,getEmptyUpdater());
    }

    // Internal

    private static final KeyUpdater<Object> EMPTY_UPDATER =new KeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes,
                           Object value,
                           MessageDigest digest){

        }
    };

    // Safe to cast to type T because EMPTY_UPDATER ignores the passed in value.
    private static <T> KeyUpdater<T> getEmptyUpdater(){
      return (KeyUpdater<T>) EMPTY_UPDATER;
    }

    private final String key;
    private final T value;
    private final KeyUpdater<T> updater;
    /**
     * Filled lazily. Racing threads may each encode it, producing equal contents.
     */
    private volatile byte[] keyBytes;

    private Option(String key, T value, KeyUpdater<T> updater){
        // A null or empty key and a null updater are rejected.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public T getValue(){
        return value;
    }

    @Override
    public boolean equals(Object other) {
       if(other instanceof  Option){
           Option<?> other2 = (Option<?>)other;
           return key.equals(other2.key);
       }else{
           return false;
       }

    }
    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\''+'}';
    }

    private byte[] getKeyBytes(){
        if(keyBytes ==null){
            // The digest input depends on Key.CHARSET, so changing it changes every cache key.
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    public void update(T value, MessageDigest digest){
        // The updater decides what enters the digest. The empty updater adds nothing, so such
        // options never alter the disk cache key.
        updater.update(getKeyBytes(),value,digest);

    }

}
