/*
 * Holds one comment post as an immutable Post: its type, a numeric time, the comment text, and the
 * description and image URL of its article. The constructor does no checks, so the getters return
 * exactly what was passed in, nulls included.
 */
package landaZo.core.domain.model;

public final class PostComment implements Post {
  private final PostType type;
  private final double time;
  private final String comment;
  private final String articleDescription;
  private final String articleImageUrl;

  public PostComment(PostType type, double time, String comment, String articleDescription, String articleImageUrl) {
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

}
