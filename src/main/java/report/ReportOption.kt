package report

/** A reason a comment can be reported for: its title and description strings and server value. */
interface ReportOption {
    fun descriptionMapper(): Int
    fun titleMapper(): Int
    fun value(): String
}
