/*
 * Unchecked exception that the builder's build() throws when a required setting is missing or a
 * value is rejected.
 */
package `in`.pelravex.bankconnect.hybrid

class BankConnectException(message: String) : RuntimeException(message)
