package com.tellador.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.h_2;

import com.tellador.R;

import ne.b_2;

/**
 * Shows comments for one mixtape, using the extras read from the launching intent under the keys
 * below.
 */
public class LandazoCommentsActivity extends BaseActivity {

    public static final String MIXTAPE_ID_EXTRA = "mixtape_id";
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String IMAGE_EXTRA = "image";

    @Override
    public p0.a_2 getDefaultViewModelCreationExtras() {
        return h_2.a(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.landazo_comments);

        // A missing id extra defaults to 0, which gives the id "0".
        String id = Integer.toString(getIntent().getIntExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 0));
        String title = getIntent().getStringExtra(LandazoCommentsActivity.TITLE_EXTRA);
        String url = getIntent().getStringExtra(LandazoCommentsActivity.URL_EXTRA);
        String image_url = getIntent().getStringExtra(LandazoCommentsActivity.IMAGE_EXTRA);

        ne.a_2 articleMetadata = new ne.a_2(url, image_url,"title","subtitle");
        ne.b_2 ni = new b_2.a_2()
                .e(articleMetadata)
                .d();
        // On success the returned fragment replaces whatever is in R.id.landazo; the failure
        // callback does nothing, so the container stays empty.
        ug.a_2.d(id, ni, new he.c_2<Fragment>() {
            @Override
            public void onSuccess(Fragment result) {
                L().m()
                        .p(R.id.landazo, result)
                        .h();
            }

            @Override
            public void a(he.d_2 result) {
            }
        });

    }

}
