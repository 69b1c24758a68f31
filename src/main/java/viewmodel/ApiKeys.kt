/*
 * Both keys are read from EncodedValues once, when ApiKeys is first used.
 */
package viewmodel

/**
 * The SDK's Firebase app keys, as EncodedValues keeps them.
 */
object ApiKeys {
    val applicationId: String = EncodedValues.primaryValue

    val apiKey: String = EncodedValues.secondaryValue
}
