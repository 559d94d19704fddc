/*
 * Lists the objects this component can fill in and how the component is assembled. Each inject
 * method takes an object that already exists and returns nothing, so any work it does lands on the
 * passed instance. The nested Builder collects module instances through its setters, and build
 * returns the finished component.
 */
package app.di;

import landaZo.core.analytics.AnalyticsUploadWorker;
import app.account.DeleteAccountFragment;
import app.seltetor.SelteTorFragment;
import app.seltetor.WebViewFragment;
import app.commentcreation.CommentCreationFragment;
import app.commentthread.CommentThreadFragment;
import app.di.network.ServicesModule;
import app.notifications.NotificationFeedFragment;
import app.lorrazo.LorraZoFragment;
import app.reportreasons.ReportReasonsFragment;
import app.res.SdkManager;
import conversation.ConversationFragment;
import reportpopup.ReportPopupFragment;
import landaZo.core.presentation.flow.login.LoginActivity;
import landaZo.core.presentation.flow.notifications.NotificationAvatar;
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity;
import landaZo.core.presentation.flow.zoom.ZoomFragment;
import landaZo.core.presentation.navigation.NavigationActivity;
import landaZo.core.view.filtertabs.FilterTabsView;
import landaZo.core.view.socialreviews.SocialReviewsSummaryView;
import storage.StorageModule;

public interface AppComponent {

    void injectLoginActivity(LoginActivity loginActivity);

    void injectCommentCreationFragment(CommentCreationFragment commentCreationFragment);

    void injectFilterTabsView(FilterTabsView filterTabsView);

    void injectCommentThreadFragment(CommentThreadFragment commentThreadFragment);

    void injectConversationFragment(ConversationFragment conversationFragment);

    void injectSocialReviewsSummaryView(SocialReviewsSummaryView socialReviewsSummaryView);

    void injectLorraZoFragment(LorraZoFragment lorraZoFragment);

    /**
     * Each setter returns the Builder, so modules can be supplied in a chain that ends in build.
     */
    interface Builder {

        Builder setDataModule(ServicesModule data);

        /**
         * This takes app.di.repository.RepositoryModule, a different type from the
         * RepositoryModule in app.di that ConfigProvider and StoreProvider use.
         */
        Builder setConfigModule(app.di.repository.RepositoryModule configModule);

        /**
         * Two network module types are accepted: app.di.network.NetworkModule here, and
         * app.di.NetworkModule through setNetworkModule, which is the one ConnectivityProvider
         * consumes.
         */
        Builder setNetworkClientModule(app.di.network.NetworkModule networkClientModule);

        Builder setStorageModule(StorageModule storageModule);

        Builder setSdkModule(SdkModule sdkModule);

        Builder setApiModule(AppModule apiModule);

        AppComponent build();

        Builder setNetworkModule(NetworkModule networkModule);

    }

    void injectAnalyticsWorker(AnalyticsUploadWorker analyticsWorker);

    void injectNavigationActivity(NavigationActivity navigationActivity);

    void injectReportReasonsFragment(ReportReasonsFragment reportReasonsFragment);

    void injectSdkManager(SdkManager sdkManager);

    void injectDeleteAccountFragment(DeleteAccountFragment deleteAccountFragment);

    void injectFullScreenImageActivity(FullScreenImageActivity fullScreenImageActivity);

    /**
     * Takes the same CommentCreationFragment type as injectCommentCreationFragment, so one class
     * has two inject entry points.
     */
    void injectCommentReplyFragment(CommentCreationFragment commentReplyFragment);

    void injectZoomFragment(ZoomFragment zoomFragment);

    void injectNotificationAvatar(NotificationAvatar notificationAvatar);

    void injectWebViewFragment(WebViewFragment webViewFragment);

    void injectSelteTorFragment(SelteTorFragment selteTorFragment);

    void injectNotificationFeedFragment(NotificationFeedFragment notificationFeedFragment);

    void injectReportPopupFragment(ReportPopupFragment reportPopupFragment);
}
