package landaZo.core.data.remote.model.requests

/** A part of a comment as sent to the server, tagged with its kind ("text", "image", ...). */
interface ContentType {
    fun getType(): String?
}
