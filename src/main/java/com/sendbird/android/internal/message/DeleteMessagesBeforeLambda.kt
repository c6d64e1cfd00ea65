/*
 * Deletes the rows of sendbird_message_table that match a where clause built by the caller, logs
 * how many rows were affected, and returns that count.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag

// mode 0 works on the plain database, any other mode on the SQLCipher database.
internal class DeleteMessagesBeforeLambda(
    private val dao: MessageDao,
    private val whereClause: String,
    private val mode: Byte,
) : Function0<Int> {
    /**
     * whereClause is passed through as is, with null arguments, so any values must already be
     * written into the clause. The dao must be the implementation that matches mode, or the cast
     * throws.
     */
    override fun invoke(): Int = when (mode.toInt()) {
        0 -> {
            val dao = dao as MessageDaoImpl
            val affectedRows = dao.delete("sendbird_message_table", whereClause, null)
            Logger.devt(PredefinedTag.DB, "deleteAllBefore(). affectedRows: $affectedRows")
            affectedRows
        }
        else -> {
            val dao = dao as SqlcipherMessageDaoImpl
            val affectedRows = dao.delete("sendbird_message_table", whereClause, null)
            Logger.devt(PredefinedTag.DB, "deleteAllBefore(). affectedRows: $affectedRows")
            affectedRows
        }
    }
}
