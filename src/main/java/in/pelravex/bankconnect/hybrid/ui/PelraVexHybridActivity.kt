package `in`.pelravex.bankconnect.hybrid.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The SDK's screen that runs the bank-connect journey for the saved settings and returns its
 * result under pelravex_result.
 */
class PelraVexHybridActivity : AppCompatActivity()
