/*
 * Builds navigation requests that leave the sign-up screen. Each nested class pairs a fixed action
 * ID with a Bundle of its arguments, so navigation code can act on it. Each class holds one
 * immutable argument and compares by that value, so two requests with equal arguments are equal
 * and hash alike. The Bundle is built fresh on every read of arguments.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.uployal.express.R
import java.io.Serializable
import ua.com.wl.dlp.core.navigation_models.User

class SignUpFragmentDirections {
    companion object

    class ActionSignUpFragmentToSignUpByLoyaltyCardFragment(
        val user: User,
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks at runtime which interface User implements. Parcelable is tried first, so
                // it wins if User implements both. Both branches store the value under the key
                // "user".
                if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    result.putParcelable(
                        "user",
                        user as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                    result.putSerializable(
                        "user",
                        user as Serializable
                    )
                } else {
                    // Thrown on every read of arguments when User implements neither interface, so
                    // the failure shows up when navigating, not when the object is created.
                    throw UnsupportedOperationException(
                        "${User::class.java.name} must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override val actionId: Int
            get() = R.id.action_signUpFragment_to_signUpByLoyaltyCardFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSignUpFragmentToSignUpByLoyaltyCardFragment) return false

            // Only the argument is compared, because the action ID is the same for every instance
            // of the class.
            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int {
            return user.hashCode()
        }

        override fun toString(): String {
            return "ActionSignUpFragmentToSignUpByLoyaltyCardFragment(user=$user)"
        }
    }

    class ActionSignUpFragmentToAuthCitySelectorFragment(
        val cityId: Long,
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a primitive long under "city_id". A value of zero or a negative value
                // is stored unchanged.
                result.putLong("city_id", this.cityId)
                return result
            }

        override val actionId: Int
            get() = R.id.action_signUpFragment_to_authCitySelectorFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSignUpFragmentToAuthCitySelectorFragment) return false

            if (cityId != other.cityId) return false

            return true
        }

        override fun hashCode(): Int {
            // Kept consistent with equals, which compares only cityId.
            return cityId.hashCode()
        }

        override fun toString(): String {
            return "ActionSignUpFragmentToAuthCitySelectorFragment(cityId=$cityId)"
        }
    }
}
