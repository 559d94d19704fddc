package jsonformat

import kotlinx.serialization.json.Json

/** The SDK's shared kotlinx JSON format. */
object SerializationFormats {
    val json: Json = Json
}
