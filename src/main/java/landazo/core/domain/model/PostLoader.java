/*
 * Holds the same five immutable fields as a Post as PostComment, but as its own type. Its
 * Companion offers a factory for a blank instance.
 */
package landaZo.core.domain.model;

public final class PostLoader implements Post {
  public static final Companion Companion = new Companion();
  private final PostType type;
  private final double time;
  private final String comment;
  private final String articleDescription;
  private final String articleImageUrl;

  public PostLoader(PostType type, double time, String comment, String articleDescription, String articleImageUrl) {
    this.type = type;
    this.time = time;
    this.comment = comment;
    this.articleDescription = articleDescription;
    this.articleImageUrl = articleImageUrl;
  }

  public String getComment() {
    return this.comment;
  }

  public String getArticleDescription() {
    return this.articleDescription;
  }

  public String getArticleImageUrl() {
    return this.articleImageUrl;
  }

  public PostType getType() {
    return this.type;
  }

  public double getTime() {
    return this.time;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Builds a placeholder with PostType.UNKNOWN, time 0.0 and empty strings rather than nulls, so
     * callers can read every getter without null checks.
     */
    public final PostLoader newInstance() {
      return new PostLoader(PostType.UNKNOWN, 0.0D, "", "", "");
    }

  }
}
