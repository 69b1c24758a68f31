package `in`.torvenor.sdk.gateway

import androidx.appcompat.app.AppCompatActivity

/**
 * The gateway's screen that Torvenor.startSession opens with the session's "config".
 */
class TorvenorActivity : AppCompatActivity()
