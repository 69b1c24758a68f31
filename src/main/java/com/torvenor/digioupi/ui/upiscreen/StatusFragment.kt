/*
 * Shows the status layout; all its content comes from that layout resource.
 */
package com.torvenor.digioupi.ui.upiscreen

import androidx.fragment.app.Fragment
import com.torvenor.digioupi.R

class StatusFragment : Fragment(R.layout.torvenor_status_layout)
