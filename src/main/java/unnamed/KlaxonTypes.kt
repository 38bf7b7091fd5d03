package unnamed

// The JSON library's types under the names that the copies of its parts use.

/** A JSON object. */
typealias DataMap = com.beust.klaxon.JsonObject

/** A JSON object. */
typealias ValueSource = com.beust.klaxon.JsonObject

/** A JSON object. */
typealias NodeMap = com.beust.klaxon.JsonObject

/** A JSON array. */
typealias NodeWrapper<T> = com.beust.klaxon.JsonArray<T>

/** A JSON value with the type of the property it is read into. */
typealias JsonReader = com.beust.klaxon.JsonValue

/** The annotation that names, hides or places a property in JSON. */
typealias PropertyAnnotation = com.beust.klaxon.Json

/** The JSON binder, which holds the property renamer. */
typealias NameHolder = com.beust.klaxon.Klaxon
