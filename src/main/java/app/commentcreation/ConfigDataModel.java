/*
 * Immutable value holding two input display settings: whether to hide the online dot, and the
 * maximum comment text length. Equality is based on both fields.
 */
package app.commentcreation;

public final class ConfigDataModel {
    private final boolean disableOnlineDotIndicator;
    /**
     * Stored as given, with no check for zero or negative values.
     */
    private final int maxCommentTextLength;

    public ConfigDataModel(boolean disableOnlineDotIndicator, int maxCommentTextLength) {
        this.disableOnlineDotIndicator = disableOnlineDotIndicator;
        this.maxCommentTextLength = maxCommentTextLength;
    }

    public final boolean getDisableOnlineDotIndicator() {
        return this.disableOnlineDotIndicator;
    }

    public final int getMaxCommentTextLength() {
        return this.maxCommentTextLength;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigDataModel)) {
            return false;
        }
        ConfigDataModel configDataModel = (ConfigDataModel) obj;
        return this.disableOnlineDotIndicator == configDataModel.disableOnlineDotIndicator && this.maxCommentTextLength == configDataModel.maxCommentTextLength;
    }

    public int hashCode() {
        // For example, (true, 500) gives 1231 * 31 + 500 = 38661, because Boolean.hashCode(true)
        // is 1231; the length is added unchanged.
        return (Boolean.hashCode(this.disableOnlineDotIndicator) * 31) + this.maxCommentTextLength;
    }

    public String toString() {
        return "ConfigDataModel(disableOnlineDotIndicator=" + this.disableOnlineDotIndicator + ", maxCommentTextLength=" + this.maxCommentTextLength + ")";
    }
}
