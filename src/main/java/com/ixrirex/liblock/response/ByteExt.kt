package com.ixrirex.liblock.response

/**
 * Reads a byte as unsigned, 0..255: 0xFF gives 255.
 */
fun Byte.toUnsignByte(): Short = (toInt() and 0xFF).toShort()
