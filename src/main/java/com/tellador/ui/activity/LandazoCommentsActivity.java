/*
 * Opens a comment thread for one item by reading the id, title, link and image from the launching
 * intent and wrapping them in article settings. It then asks the SdkManager singleton to open the
 * conversation and puts the returned fragment into the layout's container. Callers must set the
 * extras under the public key constants.
 */
package com.tellador.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.tellador.R;

import app.res.ConversationOptions;
import app.res.SdkManager;
import app.settings.SettingsMapper;
import kotlin.Unit;
import landaZo.common.api.model.Article;
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings;
import landaZo.common.api.model.settings.article.OWArticleInformationStrategy;
import landaZo.common.api.model.settings.article.OWArticleSettings;
import landaZo.core.data.remote.model.responses.LandaZoResponse;
import landaZo.core.presentation.navigation.NavigationFragment;

public class LandazoCommentsActivity extends BaseActivity {

    public static final String MIXTAPE_ID_EXTRA = "mixtape_id";
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String IMAGE_EXTRA = "image";

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before openConversation, so that R.id.landazo exists when the
        // success callback replaces into it.
        setContentView(R.layout.landazo_comments);

        // The id is read as an int and sent as decimal text, so 42 becomes "42"; a missing extra
        // gives the default 0 and is sent as "0".
        String id = Integer.toString(getIntent().getIntExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 0));
        // Missing title, url or image extras come back as null and go into the Article unchanged.
        String title = getIntent().getStringExtra(LandazoCommentsActivity.TITLE_EXTRA);
        String url = getIntent().getStringExtra(LandazoCommentsActivity.URL_EXTRA);
        String image_url = getIntent().getStringExtra(LandazoCommentsActivity.IMAGE_EXTRA);

        // The subtitle is a fixed literal, not read from the intent.
        Article articleMetadata = new Article(url, image_url, title, "subtitle");
        // Every setting but the article keeps its default (mask bits 2..64).
        ConversationOptions ni = SettingsMapper.buildSettingsWithDefaults(
                new OWArticleSettings(new OWArticleInformationStrategy.Local(articleMetadata), new OWArticleAdditionalSettings()),
                null, null, null, null, null, null, 126, null);
        // On success the returned fragment replaces whatever is in R.id.landazo; the failure
        // callback does nothing, so the container stays empty.
        SdkManager.Companion.getInstance().openConversation(id, ni, response -> {
            if (response instanceof LandaZoResponse.Success) {
                // The cast requires the success payload to be a NavigationFragment; any other type
                // would throw ClassCastException inside the callback.
                NavigationFragment result = (NavigationFragment) ((LandaZoResponse.Success<?>) response).getData();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.landazo, result)
                        .commit();
            }
            // The callback is a Kotlin function returning Unit, so the Java lambda returns
            // Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        });

    }

}
