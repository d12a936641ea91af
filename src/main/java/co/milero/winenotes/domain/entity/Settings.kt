/*
 * Holds a user id and one on/off flag for each note field, every flag defaulting to true; only uid
 * can change after construction.
 */
package co.milero.winenotes.domain.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Settings(
    var uid: String? = null,
    val noteBarrelAging: Boolean = true,
    val noteDetailedRate: Boolean = true,
    val noteColorType: Boolean = true,
    val noteOrigin: Boolean = true,
    val noteVintage: Boolean = true,
    val noteVarietal: Boolean = true,
    val noteAlcohol: Boolean = true,
    val noteNote: Boolean = true,
    val notePrice: Boolean = true
) : Serializable {
}
