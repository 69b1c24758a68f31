/*
 * Immutable result holder that pairs a status with an untyped payload, an optional message and a
 * nullable numeric code; toString lists all four and prints null for any that are absent.
 */
package app.network;

import com.torvenor.digioupi.data.remote.Status;

public final class ApiResponse {
    public final Status status;
    public final Object data;
    public final String message;
    public final Integer code;

    public ApiResponse(Status status, Object data, String message, Integer code) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
    }

    @Override
    public final String toString() {
        return "ApiResponse(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ", code=" + this.code + ")";
    }
}
