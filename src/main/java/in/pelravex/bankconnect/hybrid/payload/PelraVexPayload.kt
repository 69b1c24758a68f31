/*
 * Holds entity, link and session ids, a message and an error type that Gson can read from JSON;
 * message is filled from either the message key or the reason key. As a Parcelable, it writes the
 * five strings to a Parcel in a fixed order, and the creator reads them back in that same order.
 */
package `in`.pelravex.bankconnect.hybrid.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PelraVexPayload(
    @Expose
    @SerializedName(value = "entityId")
    val entityId: String? = null,

    @Expose
    @SerializedName(value = "linkId")
    val linkId: String? = null,

    @Expose
    @SerializedName(
        value = "message",
        alternate = ["reason"]
    )
    val message: String? = null,

    @Expose
    @SerializedName(value = "error_type")
    val errorType: String? = null,

    @Expose
    @SerializedName(value = "sessionId")
    val sessionId: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order; a new field must be written here and read in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.entityId)
        parcel.writeString(this.linkId)
        parcel.writeString(this.message)
        parcel.writeString(this.errorType)
        parcel.writeString(this.sessionId)
    }

    class PelraVexPayloadCreator : Parcelable.Creator<PelraVexPayload> {
        /**
         * Reads the five strings in write order and passes them to the constructor by position; a
         * null that was written reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = PelraVexPayload(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PelraVexPayload>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PelraVexPayload> = PelraVexPayloadCreator()
    }
}
