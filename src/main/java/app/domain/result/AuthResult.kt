/*
 * Outcome of an auth call: the data on success, the thrown exception otherwise.
 */
package app.domain.result

sealed class AuthResult<out T> {

    data class AuthSuccess<out T>(val data: T) : AuthResult<T>()

    data class AuthFailure<out T>(val exception: Throwable) : AuthResult<T>()
}
