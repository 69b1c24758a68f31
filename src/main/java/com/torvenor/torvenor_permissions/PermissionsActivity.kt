/*
 * Collects Android runtime permissions for a caller and returns the outcome as the activity
 * result. It reads the "permissions" string array from the launching intent, maps WebView capture
 * resources to CAMERA and RECORD_AUDIO, and then walks the list one permission at a time.
 * checkPermissionsState and onRequestPermissionsResult share permissionIndex and permissionsResult
 * and call each other until the index passes the end of the list. handlePermissionResults then
 * either cancels, or checks device location settings through Play services when a location
 * permission was granted, or succeeds. Every path ends in setResult with a "permissions" extra
 * followed by finish.
 */
package com.torvenor.torvenor_permissions

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

class PermissionsActivity : AppCompatActivity() {

    /**
     * Stays null when the intent has no "permissions" extra. The corrected list is then empty, the
     * map stays empty, and the activity finishes with RESULT_OK.
     */
    private var requestedPermissions: Array<String>? = null
    /**
     * Position in requestedPermissionsCorrected of the next permission to examine. It only ever
     * increases.
     */
    private var permissionIndex = 0
    private val PERMISSION_REQ_CODE = 101
    /**
     * Kept as a field, so each call of checkLocationSettings adds another LocationRequest to this
     * same builder.
     */
    private val locationSettingBuilder = LocationSettingsRequest.Builder()
    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. RESULT_OK means the user accepted the location-settings resolution dialog.
     */
    private val locationSettingLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { it ->
        if (it.resultCode == RESULT_OK) {
            // Each outcome works on a copy, so "LocationSettings" is never written into
            // permissionsResult itself.
            val finalResults = permissionsResult.toMutableMap()
            finalResults["LocationSettings"]  = true
            permissionsSuccess(finalResults)
        } else {
            val finalResults = permissionsResult.toMutableMap()
            finalResults["LocationSettings"]  = false
            permissionDenied(finalResults)
        }
    }
    /**
     * Runtime permission names in request order. Duplicates are kept, so a list holding both
     * VIDEO_CAPTURE and CAMERA yields CAMERA twice.
     */
    private val requestedPermissionsCorrected: ArrayList<String>  = ArrayList<String>()
    /**
     * Outcome per permission name. A duplicate name overwrites its earlier entry.
     */
    private val permissionsResult : HashMap<String,Boolean> = HashMap<String,Boolean>()

    private fun checkLocationSettings() {
        val client: SettingsClient = LocationServices.getSettingsClient(this)
        // Low-power priority with a 60,000 ms (one minute) interval; only the settings check uses
        // it, and no location updates are requested.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 1000L * 60).setWaitForAccurateLocation(false).build()
        locationSettingBuilder.addLocationRequest(locationRequest)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(locationSettingBuilder.build())
        task.addOnSuccessListener {
            val finalResults = permissionsResult.toMutableMap()
            finalResults["LocationSettings"]  = true
            permissionsSuccess(finalResults)
        }
        task.addOnFailureListener {
            // A failure that can't be resolved by the user ends like a refused setting.
            if (it is ResolvableApiException && it.status.resolution != null) {
                try {
                    // The resolution's PendingIntent is wrapped so the launcher registered above
                    // can show the system dialog and report back.
                    val intentSenderRequest : IntentSenderRequest? = it.status.resolution?.intentSender?.let {
                        IntentSenderRequest.Builder(it).build()
                    }
                    intentSenderRequest?.let { locationSettingLauncher.launch(it) }
                } catch (sendEx: IntentSender.SendIntentException) {
                    val finalResults = permissionsResult.toMutableMap()
                    finalResults["LocationSettings"]  = false
                    permissionDenied(finalResults)
                }
            } else {
                val finalResults = permissionsResult.toMutableMap()
                finalResults["LocationSettings"]  = false
                permissionDenied(finalResults)
            }
        }
    }
    /**
     * Recursive walk. For example, with [CAMERA, RECORD_AUDIO] and CAMERA already granted, the
     * index goes 0 to 1, CAMERA is stored as true, and the call recurses with 1. If RECORD_AUDIO
     * is not granted, a request is made and control returns to onRequestPermissionsResult.
     */
    private fun checkPermissionsState( permIndex: Int) : Unit {
        val lastIndex = requestedPermissionsCorrected.size-1
        if (lastIndex >= permIndex){
            if(ContextCompat.checkSelfPermission(this,requestedPermissionsCorrected[permIndex]) == PackageManager.PERMISSION_GRANTED){
                permissionIndex ++
                permissionsResult[requestedPermissionsCorrected[permIndex]] = true
                checkPermissionsState(permissionIndex)
            }else{
                // Only one permission is requested at a time, so each callback carries a single
                // result.
                ActivityCompat.requestPermissions(this, arrayOf(requestedPermissionsCorrected[permIndex]),PERMISSION_REQ_CODE)
            }
        }else{
            // Reached once the index passes the end. This includes an empty list, where lastIndex
            // is -1.
            handlePermissionResults()
        }
    }

    // Maps WebView resource names to the matching Android runtime permissions
    private fun getPermissionManifest() {
        requestedPermissions?.forEach { permission ->
            if(permission.contains("android.webkit.resource.VIDEO_CAPTURE")){
                requestedPermissionsCorrected.add("android.permission.CAMERA")
            }else if(permission.contains("android.webkit.resource.AUDIO_CAPTURE")){
                requestedPermissionsCorrected.add("android.permission.RECORD_AUDIO")
            }else{
                requestedPermissionsCorrected.add(permission)
            }
        }
    }

    private fun handlePermissionResults() {
        // True if either location permission was requested, whether granted or not. It only
        // matters on the all-granted branch.
        var locationPermission = permissionsResult.containsKey("android.permission.ACCESS_COARSE_LOCATION") || permissionsResult.containsKey("android.permission.ACCESS_FINE_LOCATION")
        // Names of every permission recorded as denied.
        var permissionsArray = permissionsResult.filter { !it.value }.map { it.key }.toList()
        if (permissionsArray.isNotEmpty()){
            // A denied location permission's message takes precedence over camera and
            // microphone. Other denied permissions show no toast but still cancel.
            var permissionDialogMessage = if (permissionsArray.contains("android.permission.ACCESS_COARSE_LOCATION") || permissionsArray.contains("android.permission.ACCESS_FINE_LOCATION")) "Please allow coarse and fine location permission" else if (permissionsArray.contains("android.permission.CAMERA")) "Please allow camera permission" else if(permissionsArray.contains("android.permission.RECORD_AUDIO")) "Please allow microphone permission" else ""
            // The message is empty when none of the denied permissions is location, camera or
            // microphone.
            if (permissionDialogMessage.isNotEmpty()){
                Toast.makeText(this, permissionDialogMessage, Toast.LENGTH_SHORT).show()
            }
            permissionDenied(permissionsResult.toMutableMap())
        }else{
            if(locationPermission){
                checkLocationSettings()
            }else{
                permissionsSuccess(permissionsResult.toMutableMap())
            }
        }
    }

    private fun permissionDenied(permissionRequired: MutableMap<String,Boolean>) {
        val intent = Intent()
        // The map travels as its toString text, such as "{android.permission.CAMERA=true,
        // LocationSettings=true}"; entry order follows the HashMap.
        intent.putExtra("permissions", permissionRequired.toString())
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun permissionsSuccess(permissionRequired: MutableMap<String,Boolean>) {
        val intent = Intent()
        intent.putExtra("permissions", permissionRequired.toString())
        setResult(RESULT_OK, intent)
        finish()
    }



    /**
     * Shows a custom-layout dialog. Both buttons dismiss it and then pass the user's choice to
     * onRationaleResponse.
     */
    private fun showPermissionRationaleDialog(
        permission: String,
        onRationaleResponse: (Boolean) -> Unit
    ) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.rationale_layout, null)
        dialogView.findViewById<TextView>(R.id.permissionRationale).text = "This app needs $permission permission to perform some features. Allow?"
        val allowButton = dialogView.findViewById<Button>(R.id.buttonAllow)
        val denyButton = dialogView.findViewById<Button>(R.id.buttonDeny)
        // Null until create below. The click listeners read it only when clicked, which is after
        // it has been assigned.
        var alertDialog: AlertDialog? = null
        allowButton.setOnClickListener {
            alertDialog?.dismiss()
            onRationaleResponse(true)
        }
        denyButton.setOnClickListener {
            alertDialog?.dismiss()
            onRationaleResponse(false)
        }

        val dialogBuilder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle("Permissions request")

        alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "permissions" key mirrors the key used for the returned extra.
        requestedPermissions =  intent?.extras?.getStringArray("permissions")
        getPermissionManifest()
        // Starts the walk at index 0.
        checkPermissionsState(permissionIndex)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission names are expected to be Android runtime names, because the WebView names
        // were already mapped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQ_CODE){
            // Because requests are made one at a time, the arrays normally hold one entry.
            // Advancing permissionIndex in either branch is what moves the walk forward.
            permissions.forEachIndexed{ index,value ->
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, value)) {
                    // Allow re-requests the same permission without advancing the index, so its
                    // result comes back to this method. Deny records false and moves to the next
                    // permission.
                    showPermissionRationaleDialog(value) { allow ->
                        if (allow) {
                            ActivityCompat.requestPermissions(this, arrayOf(value), PERMISSION_REQ_CODE)
                        } else {
                            permissionsResult[value] = false
                            permissionIndex++
                            checkPermissionsState(permissionIndex)
                        }
                    }
                }else {
                    // grantResults is parallel to permissions, so the same index gives this
                    // permission's outcome.
                    permissionsResult[value] = grantResults[index] == PackageManager.PERMISSION_GRANTED
                    permissionIndex++
                    checkPermissionsState(permissionIndex)
                }
            }
        }
    }

}
