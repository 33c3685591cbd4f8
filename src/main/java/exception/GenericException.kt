/*
 * API error with code 0 and the generic error message.
 */
package exception

import tv.subs.android.R

class GenericException(
        exception: Throwable
) : ApiException2(R.string.error_generic, 0, exception)
