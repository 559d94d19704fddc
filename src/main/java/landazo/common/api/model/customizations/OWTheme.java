/*
 * Contract for a mutable color palette: twenty-two named colors, each read through a getter and
 * replaced through a matching setter that takes a UIColor. Implementations hold the state; nothing
 * here fixes defaults or says whether a null color is accepted.
 */
package landaZo.common.api.model.customizations;

public interface OWTheme {

    /**
     * Both methods are empty and return nothing; they are static members named after the
     * navigation bar and status bar color properties, and calling them has no effect.
     */
    public final class DefaultImpls {
        public static void getNavigationBarColor$annotations() {
        }

        public static void getStatusBarColor$annotations() {
        }
    }

    UIColor getBrandColor();

    UIColor getLoaderColor();

    UIColor getNavigationBarColor();

    UIColor getPrimaryBackgroundColor();

    UIColor getPrimaryBorderColor();

    UIColor getPrimarySeparatorColor();

    UIColor getPrimaryTextColor();

    UIColor getSecondaryBackgroundColor();

    UIColor getSecondaryBorderColor();

    UIColor getSecondarySeparatorColor();

    UIColor getSecondaryTextColor();

    UIColor getSkeletonColor();

    UIColor getSkeletonShimmeringColor();

    UIColor getSocialReviewSummaryColor();

    UIColor getStatusBarColor();

    UIColor getTertiaryBackgroundColor();

    UIColor getTertiarySeparatorColor();

    UIColor getTertiaryTextColor();

    UIColor getVoteDownSelectedColor();

    UIColor getVoteDownUnselectedColor();

    UIColor getVoteUpSelectedColor();

    UIColor getVoteUpUnselectedColor();

    /**
     * Each setter pairs with the getter of the same name. The interface keeps no link between
     * them, so making a later get reflect an earlier set is left to the implementation.
     */
    void setBrandColor(UIColor color);

    void setLoaderColor(UIColor color);

    void setNavigationBarColor(UIColor color);

    void setPrimaryBackgroundColor(UIColor color);

    void setPrimaryBorderColor(UIColor color);

    void setPrimarySeparatorColor(UIColor color);

    void setPrimaryTextColor(UIColor color);

    void setSecondaryBackgroundColor(UIColor color);

    void setSecondaryBorderColor(UIColor color);

    void setSecondarySeparatorColor(UIColor color);

    void setSecondaryTextColor(UIColor color);

    void setSkeletonColor(UIColor color);

    void setSkeletonShimmeringColor(UIColor color);

    void setSocialReviewSummaryColor(UIColor color);

    void setStatusBarColor(UIColor color);

    void setTertiaryBackgroundColor(UIColor color);

    void setTertiarySeparatorColor(UIColor color);

    void setTertiaryTextColor(UIColor color);

    void setVoteDownSelectedColor(UIColor color);

    void setVoteDownUnselectedColor(UIColor color);

    void setVoteUpSelectedColor(UIColor color);

    void setVoteUpUnselectedColor(UIColor color);
}
