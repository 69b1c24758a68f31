/*
 * Shared Robolectric helpers: idle advances the main looper's clock, and waitFor polls the looper
 * while real background threads work. LenderApi is a JUnit rule that starts local servers before
 * each test, points the app at them through system properties and stops them afterwards. loggedIn
 * seeds a customer both in the server and in the app's preferences, as an OTP login would.
 */
package com.melmeria

import android.os.Looper
import com.melmeria.di.MyPreference
import java.nio.file.Files
import java.time.Duration
import gateway.GatewayServer
import lender.LenderApiServer
import pelravex.BankConnectServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper for the given time of the app's clock. */
fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Runs the main looper until the condition holds, while the app's network calls run on their threads. */
fun waitFor(condition: () -> Boolean) {
    // Up to 400 rounds of 25 ms, about ten seconds of wall time; the looper runs first in each
    // round so callbacks posted from network threads land before the check.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met in time")
}

/** The lender API, gateway and bank-connect replacements on free local ports, with the app pointed at them. */
class LenderApi : ExternalResource() {
    lateinit var server: LenderApiServer
    lateinit var gateway: GatewayServer
    lateinit var bankConnect: BankConnectServer

    override fun before() {
        server = LenderApiServer(Files.createTempDirectory("uploads"))
        // Port 0 lets the system pick a free port; start returns the URL the app reads from
        // lender.api.url.
        System.setProperty("lender.api.url", server.start(0))
        // The gateway is built on the lender server, so it starts after it, and both the sandbox
        // and production URLs point at it so either mode reaches it.
        gateway = GatewayServer(server)
        val gatewayUrl = gateway.start()
        System.setProperty("torvenor.gateway.url.sandbox", gatewayUrl)
        System.setProperty("torvenor.gateway.url.production", gatewayUrl)
        bankConnect = BankConnectServer()
        System.setProperty("pelravex.api.url", bankConnect.start())
    }

    override fun after() {
        server.stop()
        gateway.stop()
        bankConnect.stop()
    }

    /** A customer who logged in through OTP: the replacement knows them, the app stored what OTP login stores. */
    fun loggedIn(status: String? = null): LenderApiServer.Customer {
        val customer = LenderApiServer.Customer().apply {
            customerID = "CUST7"; email = "asha@example.com"; mobile = "9876543210"; name = "Asha Rao"
        }
        // Only when a status is given does the customer get a lead with that status and a loan
        // amount.
        if (status != null) customer.apply { leadID = "LEAD8"; leadStatus = status; loanRequeried = "25,000" }
        // Keyed by customer ID, so a second call replaces the earlier customer.
        server.customers[customer.customerID] = customer
        // The same ID and contact details go to the app's preferences, so the app's calls name a
        // customer the server knows.
        MyPreference(RuntimeEnvironment.getApplication()).apply {
            customerId = customer.customerID; email = customer.email; userMobile = customer.mobile; username = customer.name
        }
        return customer
    }
}
