/*
 * Chains several image transformations into one and runs them in the given order, feeding each one
 * the output of the one before. The cache key and equality both use that same ordered list.
 * Putting the same transformations in a different order gives a different key and a different
 * object.
 */
package image.options;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * @Description: Transformation for multiple transformation
 */
public class MultiTransformation implements Transformation {
   private final Collection<Transformation> transformations;

    public MultiTransformation(Transformation... transformations){
        // An empty chain is rejected at once, so transform always runs at least one step.
        if(transformations.length ==0){
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");

        }else{
            this.transformations = Arrays.asList(transformations);
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Iterator iterator = transformations.iterator();

        // Every step writes into the same digest, in list order.
        while(iterator.hasNext()){
            Transformation transformation = (Transformation)iterator.next();
            transformation.updateDiskCacheKey(messageDigest);
        }

    }

    @Override
    public Resource transform(Context context,
                              Resource resource,
                              int inWidth,
                              int inHeight) {
     Resource previous = resource;
     Iterator iterator = transformations.iterator();

     while (iterator.hasNext()){
         Transformation transformation = (Transformation)iterator.next();
         Resource result = transformation.transform(context,previous,inWidth,inHeight);
         // An intermediate result is recycled once the next step has produced something different.
         // The caller's input is never recycled here, and neither is the value about to be
         // returned. Trace: A turns r into r1, and r is kept. B turns r1 into r2, and r1 is
         // recycled. r2 is returned. When a step returns its input unchanged, nothing is recycled.
         if(previous !=null && !previous.equals(resource) && !previous.equals(result)){
             previous.recycle();
         }
         previous = result;
     }

     return previous;

    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof MultiTransformation){
            MultiTransformation other=(MultiTransformation)obj;
            return transformations.equals(other.transformations);

        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
