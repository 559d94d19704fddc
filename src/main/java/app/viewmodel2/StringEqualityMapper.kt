/*
 * Reports to the callback whether a received string equals the expected one; a null value gives
 * false.
 */
package app.viewmodel2

internal class StringEqualityMapper(
    private val callback: (Boolean) -> Unit,
    private val expected: String
) {

    suspend fun invokeCoroutine(value: String?) {
        callback.invoke(value == expected)
    }
}
