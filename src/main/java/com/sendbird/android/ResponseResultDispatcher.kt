/*
 * Delivers one Response to one of many SDK result handler types through a single Function1. The
 * type byte is the only selector: each value fixes both the handler interface the argument is cast
 * to and whether the response is unwrapped as Response.Success, whose value must be a JsonObject,
 * or as Response.Failure, whose exception is passed on. Success branches build a model from the
 * JSON and pass a null error; failure branches put null, false or 0 where the result would go.
 */
package com.sendbird.android

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.toIntMap
import com.sendbird.android.channel.GlobalNotificationChannelSetting
import com.sendbird.android.channel.NotificationTemplate
import com.sendbird.android.handler.AllEmojiHandler
import com.sendbird.android.handler.ChannelInvitationPreferenceHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.CountHandler
import com.sendbird.android.handler.EmojiCategoryHandler
import com.sendbird.android.handler.EmojiHandler
import com.sendbird.android.handler.GlobalNotificationChannelSettingHandler
import com.sendbird.android.handler.GroupChannelGetUnreadItemCountHandler
import com.sendbird.android.handler.MessageTemplateHandler
import com.sendbird.android.handler.MessageTemplatesResultHandler
import com.sendbird.android.handler.MetaCounterHandler
import com.sendbird.android.handler.MetaDataHandler
import com.sendbird.android.handler.NotificationTemplateHandler
import com.sendbird.android.handler.NotificationTemplateListHandler
import com.sendbird.android.handler.PollHandler
import com.sendbird.android.handler.UIKitConfigurationHandler
import com.sendbird.android.handler.UnreadMessageCountHandler
import com.sendbird.android.message.Emoji
import com.sendbird.android.message.EmojiCategory
import com.sendbird.android.message.EmojiContainer
import com.sendbird.android.template.MessageTemplate

internal class ResponseResultDispatcher(private val response: Response<*>, private val type: Byte) :
    Function1<Any, Unit> {
    // type selects the handler kind and whether the response is read as a success or a failure
    override fun invoke(handler: Any) {
        // Nothing checks that type matches the handler or the response kind; a mismatch throws
        // ClassCastException at invoke time, for example type 0 with a Response.Failure.
        when (type.toInt()) {
            // Types 0 and 1 are the success and failure pair for one handler, like the pairs 3/4,
            // 5/6, 7/8, 10/11, 13/14 and 26/27.
            0 -> (handler as AllEmojiHandler).onResult(
                EmojiContainer((response as Response.Success).value as JsonObject),
                null
            )

            1 -> (handler as AllEmojiHandler).onResult(
                null,
                (response as Response.Failure).e
            )

            // Type 2 is failure-only and passes false with the exception; HtmlEntityReplacer type
            // 0 makes this handler's call with a null error.
            2 -> (handler as ChannelInvitationPreferenceHandler).onResult(
                false,
                (response as Response.Failure).e
            )

            3 -> (handler as EmojiHandler).onResult(
                Emoji((response as Response.Success).value as JsonObject),
                null
            )


            4 -> (handler as EmojiHandler).onResult(
                null,
                (response as Response.Failure).e
            )


            5 -> (handler as EmojiCategoryHandler).onResult(
                EmojiCategory((response as Response.Success).value as JsonObject),
                null
            )


            6 -> (handler as EmojiCategoryHandler).onResult(
                null,
                (response as Response.Failure).e
            )

            7 -> (handler as GlobalNotificationChannelSettingHandler).onResult(
                GlobalNotificationChannelSetting((response as Response.Success).value as JsonObject),
                null
            )

            8 -> (handler as GlobalNotificationChannelSettingHandler).onResult(
                null,
                (response as Response.Failure).e
            )
            // Types 9, 16, 17 and 19 all give a CountHandler a fixed count of 0 with the
            // exception, and never read a count from the response.
            9 -> (handler as CountHandler).onResult(0, (response as Response.Failure).e)

            // The template is built from the JSON serialized back to a string by toString, not
            // from the JsonObject itself.
            10 -> (handler as MessageTemplateHandler).onResult(
                MessageTemplate(((response as Response.Success).value as JsonObject).toString()),
                null
            )

            11 -> (handler as MessageTemplateHandler).onResult(null, (response as Response.Failure).e)

            // Type 12 only reports failures, with a null result beside the exception.
            12 -> (handler as MessageTemplatesResultHandler).onResult(
                null,
                (response as Response.Failure).e
            )

            13 -> (handler as NotificationTemplateHandler).onResult(
                NotificationTemplate((response as Response.Success).value as JsonObject),
                null
            )

            14 -> (handler as NotificationTemplateHandler).onResult(
                null,
                (response as Response.Failure).e
            )
            // On failure the list slot is null, the flag is false and the next slot is null,
            // followed by the exception.
            15 -> (handler as NotificationTemplateListHandler).onResult(
                null,
                false,
                null,
                (response as Response.Failure).e
            )
            16 -> (handler as CountHandler).onResult(0, (response as Response.Failure).e)
            17 -> (handler as CountHandler).onResult(0, (response as Response.Failure).e)
            // Both counts are reported as 0 whenever the request failed.
            18 -> (handler as UnreadMessageCountHandler).onResult(
                0,
                0,
                (response as Response.Failure).e
            )

            19 -> (handler as CountHandler).onResult(0, (response as Response.Failure).e)
            20 -> (handler as UIKitConfigurationHandler).onResult(
                null,
                (response as Response.Failure).e
            )
            21 -> (handler as GroupChannelGetUnreadItemCountHandler).onResult(
                null,
                (response as Response.Failure).e
            )
            // Types 22 and 23 make identical calls, and so do 24 and 25; each passes on only the
            // failure's exception.
            22 -> (handler as CompletionHandler).onResult((response as Response.Failure).e)
            23 -> (handler as CompletionHandler).onResult((response as Response.Failure).e)
            24 -> (handler as PollHandler).onResult(null, (response as Response.Failure).e)
            25 -> (handler as PollHandler).onResult(null, (response as Response.Failure).e)
            // The success JSON reaches MetaCounterHandler only after conversion by toIntMap.
            26 -> (handler as MetaCounterHandler).onResult(
                ((response as Response.Success).value as JsonObject).toIntMap(),
                null
            )

            27 -> (handler as MetaCounterHandler).onResult(null, (response as Response.Failure).e)
            // Type 28 is the only MetaDataHandler branch. Any type above 28, or any negative byte,
            // falls to the final branch, which repeats type 26's success call and so needs a
            // Response.Success.
            28 -> (handler as MetaDataHandler).onResult(null, (response as Response.Failure).e)
            else -> (handler as MetaCounterHandler).onResult(
                ((response as Response.Success).value as JsonObject).toIntMap(),
                null
            )
        }
    }
}
