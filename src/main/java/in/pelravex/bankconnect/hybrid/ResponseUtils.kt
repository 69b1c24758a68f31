package `in`.pelravex.bankconnect.hybrid

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException

fun parseSuccess(msg: String?): BankConnectSuccess = Gson().fromJson(
    msg,
    BankConnectSuccess::class.java
)

fun handleHttpException(exception: HttpException): BankConnectSuccess? {
    // When response() is null, an empty message is passed as the fallback. Text that isn't a JSON
    // object, such as that message or nothing at all, gives null.
    val response = exception.response()
    return runCatching { parseSuccess(
        readErrorBody(response?.errorBody(), response?.message() ?: "")
    ) }.getOrNull()
}

fun statusMessage(code: Int): String = when (code) {
    -1 -> "Timeout"
    401 -> "Unauthorised"
    404 -> "Not Found"
    else -> "Something Went Wrong"
}

// Returns the error body text, or the given message when the body is missing, empty or unreadable.
fun readErrorBody(errorBody: ResponseBody?, message: String?): String? {
    var body: String? = null
    try {
        // string() reads and closes the body, so it can be read only once. OutOfMemoryError is
        // caught because the whole body is loaded into memory.
        body = errorBody?.string()
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
    }
    return if (body.isNullOrEmpty()) message else body
}
