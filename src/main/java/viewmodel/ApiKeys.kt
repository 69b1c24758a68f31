package viewmodel

/**
 * The SDK's Firebase app keys, as EncodedValues keeps them.
 */
object ApiKeys {
    val apiKey: String = EncodedValues.primaryValue

    val geminiKey: String = EncodedValues.secondaryValue
}
