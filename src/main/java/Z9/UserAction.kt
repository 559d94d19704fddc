package Z9

/** A user action whose required sign-in level the spot's policy decides. */
enum class UserAction {
    VotingComment,
}
