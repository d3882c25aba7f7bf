package com.ixrirex.liblock.response

import java.nio.ByteBuffer

/**
 * @description: 查询rf卡
 */
class QueryCardResponse : CommonExtendResponse() {

    var cardCount: Byte = 0
    var cards: MutableList<CardInfo>? = null

    class CardInfo {
        var cardIndex: Byte = 0
        var startTime = 0
        var endTime = 0
    }

    override fun fromBytes(payload: ByteArray): AbsResponse {
        val reader = ByteBuffer.wrap(payload)
        cmdID = reader.short
        status = reader.get()
        subCmdId = reader.get()
        length = (reader.get().toInt() and 0xFF).toShort()
        cardCount = reader.get()
        // With a count of zero, cards stays null rather than an empty list, and the count is
        // compared as a signed byte.
        if (cardCount > 0) {
            cards = ArrayList()
            for (i in 0 until cardCount) {
                val cardInfo: CardInfo = CardInfo()
                cardInfo.cardIndex = reader.get()
                cardInfo.startTime = reader.int
                cardInfo.endTime = reader.int
                cards?.add(cardInfo)
            }
        }
        return this
    }
}
