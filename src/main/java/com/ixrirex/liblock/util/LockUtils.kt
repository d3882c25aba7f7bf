/*
 * Turns a lock id into an upper-case, colon-separated MAC. It takes the text after the first
 * underscore (the whole id if there is none) and reverses its two-character pairs.
 */
package com.ixrirex.liblock.util

import java.util.Locale

class LockUtils {
    companion object {
        fun getMacFromLockId(lockId: String?): String? {
            val sb = lockId?.substring((lockId?.indexOf("_") ?: 0) + 1)?.run {//获取mac字符串
                val sbMac = StringBuffer()
                val bm = toCharArray()//转字符数组
                // The text must have even length; with an odd length, the last step reads index -1
                // and throws.
                val progression: IntProgression = length - 1 downTo 0 step 2
                progression.forEach {//遍历倒序奇数下标
                    sbMac.append(bm[it - 1])
                    sbMac.append(bm[it])//a5dc6e8df573 生成 73:f5:8d:6e:dc:a5
                    if (it > 1) sbMac.append(":")
                }
                sbMac
            }
            return sb?.run {//转大写字符串返回
                sb.toString().toUpperCase(Locale.CHINA)
            }
        }
    }

}
