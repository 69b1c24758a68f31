/*
 * Parses the camera step's JSON once, at construction; a malformed string makes JSONObject throw.
 */
package com.torvenor.kyc_ml.workflow.model

import java.io.Serializable
import org.json.JSONObject

/**
 * The journey's camera step, from its JSON ("cameraObject"): the screen and step it belongs to and, for
 * video, the longest recording in seconds.
 */
class TorvenorCameraStateObject(json: String) : Serializable {
    private val data = JSONObject(json)
    /**
     * optString gives an empty string for a missing key, which ifEmpty turns into null.
     */
    val screen: String? = data.optString("screen").ifEmpty { null }
    val step: String? = data.optString("step").ifEmpty { null }
    /**
     * A present key whose value cannot be read as an int makes getInt throw a JSONException.
     */
    val videoLength: Int? = if (data.has("videoLength")) data.getInt("videoLength") else null
}
