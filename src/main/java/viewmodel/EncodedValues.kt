/*
 * Decodes two Base64 constants into UTF-8 strings once, when the companion object is first
 * accessed.
 */
package viewmodel

import android.util.Base64

abstract class EncodedValues {
    companion object {
        val primaryValue: String = String(Base64.decode("MTo0NTYxNzUwNjE4Mzk6YW5kcm9pZDo5MWFhMzk4OWM1YjEwNmIzODYxMzNh",Base64.DEFAULT))

        val secondaryValue: String = String(Base64.decode("QUl6YVN5QVJhem9xOGlnV0Q3TEFNWlZkbVh6VENwYVZUZXVTXzRj",Base64.DEFAULT))
    }
}
