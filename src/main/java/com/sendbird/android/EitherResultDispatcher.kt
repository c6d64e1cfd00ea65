/*
 * Delivers a finished Either to a handler received as Any?. Some codes pass both sides at once
 * through either.left and either.right. Paired codes (3/4, 5/6, 7/8, 12/13, 15/16) split success
 * from failure by casting to Either.Left or Either.Right, so the caller must pick the code that
 * matches the side it holds or the cast throws. Auth-layer users and raw push token types are
 * converted before delivery.
 */
package com.sendbird.android

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.result.DoNotDisturbResult
import com.sendbird.android.auth.result.FriendChangeLogsResult
import com.sendbird.android.auth.result.PushTokenResult
import com.sendbird.android.auth.result.SnoozePeriodResult
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.DoNotDisturbHandler
import com.sendbird.android.handler.FriendChangeLogsByTokenHandler
import com.sendbird.android.handler.GetAllowFriendDiscoveryHandler
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.PushSoundHandler
import com.sendbird.android.handler.PushTemplateHandler
import com.sendbird.android.handler.PushTokensHandler
import com.sendbird.android.handler.PushTriggerOptionHandler
import com.sendbird.android.handler.SnoozePeriodHandler
import com.sendbird.android.handler.UserHandler
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.push.toPushTokenType
import com.sendbird.android.user.toUser

// [code] selects which handler type receives the result held in [either].
class EitherResultDispatcher(val either: Either<*, *>, val code: Byte) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        return when (code.toInt()) {
            // Each AuthUser is turned into a User by toUser; a null list stays null rather than
            // becoming empty.
            0 -> {
                (value as UsersHandler).onResult(
                    (either.left as List<AuthUser>?)?.map { it.toUser() },
                    either.right as SendbirdException?,
                )
            }
            1 -> {
                (value as UserHandler).onResult(
                    (either.left as AuthUser?)?.toUser(),
                    either.right as SendbirdException?,
                )
            }
            // The Left side is cast to a nullable Boolean, so a missing value reaches onComplete
            // as null, not false.
            2 -> {
                (value as GetAllowFriendDiscoveryHandler).onComplete(
                    either.left as Boolean?,
                    either.right as SendbirdException?,
                )
            }
            // The six DoNotDisturbResult fields are unpacked in the handler's argument order, with
            // a null error.
            3 -> {
                val doNotDisturbOption = (either as Either.Left<DoNotDisturbResult>).value
                (value as DoNotDisturbHandler).onResult(
                    doNotDisturbOption.isDoNotDisturbOn,
                    doNotDisturbOption.startHour,
                    doNotDisturbOption.startMin,
                    doNotDisturbOption.endHour,
                    doNotDisturbOption.endMin,
                    doNotDisturbOption.timezone,
                    null,
                )
            }
            // On failure the handler gets "off", all times 0 and no timezone, the same values
            // DoNotDisturbErrorCallback sends.
            4 -> {
                value as DoNotDisturbHandler
                value.onResult(
                    false,
                    0,
                    0,
                    0,
                    0,
                    null,
                    (either as Either.Right<SendbirdException>).value,
                )
            }
            // The page of friend changes is flattened into converted users, deleted ids, the
            // hasMore flag and the next token.
            5 -> {
                val result = (either as Either.Left<FriendChangeLogsResult>).value
                (value as FriendChangeLogsByTokenHandler).onResult(
                    result.updatedUsers.map { it.toUser() },
                    result.deletedUserIds,
                    result.hasMore,
                    result.token,
                    null,
                )
            }
            // On failure every list and the token are null and hasMore is false, so no further
            // page is signalled.
            6 -> {
                (value as FriendChangeLogsByTokenHandler).onResult(
                    null,
                    null,
                    false,
                    null,
                    (either as Either.Right<SendbirdException>).value,
                )
            }
            // The raw token type is mapped by toPushTokenType before delivery, as
            // PushTokensResultDispatcher also does.
            7 -> {
                val result = (either as Either.Left<PushTokenResult>).value
                (value as PushTokensHandler).onResult(
                    result.pushTokens,
                    result.type.toPushTokenType(),
                    result.hasMore,
                    result.token,
                    null,
                )
            }
            8 -> {
                (value as PushTokensHandler).onResult(
                    null,
                    null,
                    false,
                    null,
                    (either as Either.Right<SendbirdException>).value,
                )
            }
            // Codes 9 and 10 forward the Left string unchanged to the sound and template handlers.
            9 -> {
                (value as PushSoundHandler).onResult(
                    either.left as String?,
                    either.right as SendbirdException?,
                )
            }
            10 -> {
                (value as PushTemplateHandler).onResult(
                    either.left as String?,
                    either.right as SendbirdException?,
                )
            }
            // PushTriggerOption.from is called on the raw Left string even when that string is
            // null.
            11 -> {
                (value as PushTriggerOptionHandler).onResult(
                    SendbirdChat.PushTriggerOption.from(either.left as String?),
                    either.right as SendbirdException?,
                )
            }
            // Snooze success sends the flag and both timestamps with no error; code 13 sends false
            // and 0L instead.
            12 -> {
                val result = (either as Either.Left<SnoozePeriodResult>).value
                (value as SnoozePeriodHandler).onResult(
                    result.isSnoozeOn,
                    result.startTs,
                    result.endTs,
                    null,
                )
            }
            13 -> {
                (value as SnoozePeriodHandler).onResult(
                    false,
                    0L,
                    0L,
                    (either as Either.Right<SendbirdException>).value,
                )
            }
            // The receiver is any one-argument function and is given the Right exception. Its
            // result is discarded and Unit is returned explicitly so the when yields Unit.
            14 -> {
                @Suppress("UNCHECKED_CAST")
                value as Function1<Any?, Any?>
                value.invoke((either as Either.Right<SendbirdException>).value)
                Unit
            }
            // Codes 15 and 17 deliver the same Left map. Code 16 and the else branch deliver the
            // Right exception, so any code above 17 takes the metadata failure path.
            15 -> {
                (value as MetaDataHandler).onResult((either as Either.Left<Map<String, String>>).value, null)
            }
            16 -> {
                (value as MetaDataHandler).onResult(null, (either as Either.Right<SendbirdException>).value)
            }
            17 -> {
                (value as MetaDataHandler).onResult(
                    (either as Either.Left<Map<String, String>>).value,
                    null,
                )
            }
            else -> {
                (value as MetaDataHandler).onResult(null, (either as Either.Right<SendbirdException>).value)
            }
        }
    }
}
