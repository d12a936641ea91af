package app.domain.exception

/**
 * The Google account is already linked to another user.
 */
class AuthException : Exception()
