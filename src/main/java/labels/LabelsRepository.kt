package labels

/**
 * The comment-status (verdict) look-up the comment creation presenter is built with. No caller uses
 * a member of it yet, so it holds none.
 */
class LabelsRepository
