/*
 * Provides static checks of passwords, lock and key names, MAC strings and phone numbers against
 * fixed patterns, plus phone masking; each check returns false for null.
 */
package auth

import java.util.regex.Pattern

class LockNameFilter {
    companion object {
        /**
         * Rejects null input, anything shorter than 6 characters, any substring of
         * "0123456789_9876543210" such as "123456" or "987654", and exactly six repeats of one
         * digit such as "111111". Both "1111111" and "135790" pass.
         */
        fun isValidPassword(password : String?) : Boolean {
            if (password == null) {
                return false
            }
            if (password!!.length < 6) {
                return false
            }
            val p = Pattern.compile("^(\\d)\\1{5}${'$'}")
            //不能有连续存在的字符
            var cIndex = "0123456789_9876543210".indexOf(password)
            if (cIndex != -1) {
                return false
            }
            if (p.matcher(password).matches()) {
                return false
            }
            return true
        }

        fun isComplexPassword(password : String?) : Boolean {
            if (password == null) {
                return false
            }
            // Needs at least 8 characters and rejects strings made only of digits, only lowercase
            // or only uppercase letters, so "abcdefgh" fails and "abcd1234" passes.
            val p = Pattern.compile("^(?![0-9]+${'$'})(?![a-z]+${'$'})(?![A-Z]+${'$'})(?!([^(0-9a-zA-Z)])+${'$'}).{8,}$")
            return p.matcher(password).matches()
        }

        fun isBleKeyName(name : String?) : Boolean {
            if (name == null) {
                return false
            }
            val p = Pattern.compile("^BLEKEY_[0-9a-z]{12}$")
            return p.matcher(name).matches()
        }

        fun isMacAddress(mac : String?) : Boolean {
            if (mac == null) {
                return false
            }
            // Twelve digits or lowercase letters with no separators.
            val p = Pattern.compile("^[0-9a-z]{12}$")
            return p.matcher(mac).matches()
        }

        const val PHONE_PATTERN = "^[1][0-9]{10}$"

        fun isPhoneNumber(phone : String?) : Boolean {
            if (phone == null) {
                return false
            }
            val p = Pattern.compile(PHONE_PATTERN)
            return p.matcher(phone).matches()
        }

        fun isLockId(lockId : String?) : Boolean {
            if (lockId == null) {
                return false
            }
            // matches() needs the whole string, so anything after _R fails, unlike isValid's
            // lookingAt, which only checks the prefix.
            val p = Pattern.compile("^ICIN_[0-9a-z]{12}_R")
            return p.matcher(lockId).matches()
        }

        /**
         * Lock advert names start with the 17-character lock id, "ICIN_" and 12 digits or lowercase
         * letters, e.g. "ICIN_a5dc6e8df573_R".
         */
        fun isValid(name : String?) : Boolean {
            if (name == null) {
                return false
            }
            val p = Pattern.compile("^ICIN_[0-9a-z]{12}")
            return p.matcher(name).lookingAt()
        }

        fun maskPhone(phone: String?) : String? {
            if (phone == null) {
                return null
            }
            // Replaces every run of 3+4+4 digits, e.g. "13812345678" becomes "138****5678".
            return phone.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        }
    }
}
