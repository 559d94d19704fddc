package landaZo.core.sample.ui;

import android.os.Parcelable;

import app.res.ConversationOptions;

/**
 * Parcelable, so implementations can be passed through a Bundle or Intent.
 */
public interface ConversationArgs extends Parcelable {
    
    String getPostId();
    
    ConversationOptions getConversationOptions();
}
