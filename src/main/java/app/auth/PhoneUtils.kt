/*
 * A phone that isn't exactly eleven digits comes back unchanged.
 */
package app.auth

object PhoneUtils {

    /** 13812345678 becomes 138****5678: the 4 digits after the first 3 are hidden. */
    fun maskPhone(phone: String): String = phone.replace(Regex("^(\\d{3})\\d{4}(\\d{4})$"), "$1****$2")
}
