/*
 * Implements one function object whose behaviour is picked by the kind byte given at construction,
 * using the receiver and argument captured then and the value passed on each call. Effect kinds
 * (0, 1, 2, 9) register a listener or set up a popup and return a matching disposable. Kind 3
 * draws into a scope under another context. Kinds 4 to 7 set up or tear down text input and frame
 * callbacks. The remaining kinds filter, map, parse a height, or forward results to Sendbird
 * handlers and channel caches. The caller must pair each kind with matching value, receiver and
 * argument types, or the casts throw ClassCastException.
 */
package androidx.compose.ui.adaptive

import android.content.Context
import android.content.IntentFilter
import android.hardware.input.InputManager
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.s0
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.core.content.ContextCompat

import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.services.ui.message.InAppMessageSettings
import com.optimizely.ab.android.user_profile.c
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.client.SocketEventDedupData
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.collection.BaseMessageCollection
import com.sendbird.android.collection.CollectionEventSource
import com.sendbird.android.collection.EventDetail
import com.sendbird.android.collection.GroupChannelCacheUpsertResults
import com.sendbird.android.collection.GroupChannelContext
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.AuthenticationHandler
import com.sendbird.android.handler.GroupChannelCallbackHandler
import com.sendbird.android.handler.GroupChannelCollectionHandler
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.handler.OpenChannelCallbackHandler
import com.sendbird.android.handler.PollVoteEventHandler
import com.sendbird.android.internal.caching.ChannelCacheManager
import com.sendbird.android.internal.caching.ChannelDataSourceImpl
import com.sendbird.android.internal.caching.e
import com.sendbird.android.internal.caching.sync.CreateMessageChunkSync
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalFeedChannelHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.poll.PollVoteEvent
import com.sendbird.android.user.Member
import com.sendbird.android.user.User

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray

// One callback type whose behaviour is selected by [kind]; [receiver] and [argument] are the captured values.
internal class TypedCallback(
    private val receiver: Any?,
    private val argument: Any?,
    private val kind: Byte
) : (Any?) -> Any? {
    /**
     * Returns a disposable for effect kinds, a Boolean for predicate and merge kinds, the
     * looked-up or mapped value for kinds 4, 11 and 24, and Unit for all others.
     */
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 28 falls through to the final branch.
        when (kind.toInt()) {
            0 -> {
                val scope = value as DisposableEffectScope
                val inputManager = receiver as InputManager
                val listener = MediaQueryInputDeviceListener(argument as UiMediaScopeImpl, inputManager)
                // The listener is given a handler on the main looper, so input device callbacks
                // arrive on the main thread.
                inputManager.registerInputDeviceListener(listener, Handler(Looper.getMainLooper()))
                // Calls update once right after registering, so the media scope reflects devices
                // that are already connected, not only later changes.
                listener.update()
                // The disposable keeps both the manager and the listener so the same listener can
                // be unregistered when the effect leaves.
                return InputDeviceDisposable(inputManager, listener)
            }
            1 -> {
                val scope = value as DisposableEffectScope
                val mediaScope = argument as UiMediaScopeImpl
                val view = receiver as View
                val listener = AdaptiveLayoutListener(mediaScope, view, 0.toByte())
                // The listener is attached to the view's tree observer, and the returned
                // disposable keeps the view and listener so that exact listener can be removed
                // later.
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener)
                return ViewLayoutListenerDisposable(view, listener)
            }
            2 -> {
                val scope = value as DisposableEffectScope
                val filter = IntentFilter("android.intent.action.DOCK_EVENT")
                val mediaScope = argument as UiMediaScopeImpl
                val dockReceiver = DockStateReceiver(mediaScope)
                val context = receiver as Context
                // For a sticky broadcast such as the dock event, registerReceiver returns the
                // current sticky intent, or null if there is none, so the docked flag is set at
                // once instead of waiting for the next broadcast.
                val stickyIntent = ContextCompat.registerReceiver(context, dockReceiver, filter, 2)
                mediaScope.docked = isDocked(stickyIntent)
                return DockReceiverDisposable(context, dockReceiver)
            }
            3 -> {
                // Runs the block against the target scope while the target's draw context
                // temporarily points at the incoming scope's density, direction, canvas, size and
                // layer.
                val scope = value as DrawScope
                val target = receiver as DrawScope
                val density = scope.drawContext.density
                val layoutDirection = scope.drawContext.layoutDirection
                val canvas = scope.drawContext.canvas
                val size = scope.drawContext.size
                val graphicsLayer = scope.drawContext.graphicsLayer
                val block = argument as (DrawScope) -> Unit
                // The target's own context values are captured before anything is overwritten, so
                // the finally block can put them back exactly.
                val savedDensity = target.drawContext.density
                val savedLayoutDirection = target.drawContext.layoutDirection
                val savedCanvas = target.drawContext.canvas
                val savedSize = target.drawContext.size
                val savedGraphicsLayer = target.drawContext.graphicsLayer
                val drawContext = target.drawContext
                drawContext.density = density
                drawContext.layoutDirection = layoutDirection
                drawContext.canvas = canvas
                drawContext.size = size
                drawContext.graphicsLayer = graphicsLayer
                // The save is paired with the restore in finally, so clip or transform changes
                // made by the block do not leak into later drawing on the shared canvas.
                canvas.save()
                try {
                    block.invoke(target)
                } finally {
                    canvas.restore()
                    val drawContext1 = target.drawContext
                    drawContext1.density = savedDensity
                    drawContext1.layoutDirection = savedLayoutDirection
                    drawContext1.canvas = savedCanvas
                    drawContext1.size = savedSize
                    drawContext1.graphicsLayer = savedGraphicsLayer
                }
                return Unit
            }
            4 -> {
                val scope = value as CoroutineScope
                val request = receiver as PlatformTextInputMethodRequest
                // Wraps the session with kind 13 and hands it, together with the request, to s0.
                // The resulting object is returned to the caller.
                val sessionSuspend = a_2(argument as AndroidPlatformTextInputSession, 13.toByte())
                return s0(request, sessionSuspend)
            }
            5 -> {
                // This completion handler runs whether input ended normally or with a throwable.
                val throwable = value as Throwable?
                val session = receiver as s0
                // Setting the flag and disposing and clearing the wrapper list happen under the
                // session's lock object, so other code holding that lock sees either the old list
                // or an empty one.
                synchronized(session.c) {
                    session.e = true
                    var i = 0
                    val wrappers = session.d
                    val wrappers_size = wrappers.size
                    if (wrappers_size > 0) {
                        do {
                            // A slot may be null, or its referent may be gone; the safe calls skip
                            // both, and only live delegates are disposed.
                            wrappers[i]?.get()?.disposeDelegate()
                            i++
                        } while (i < wrappers_size)
                    }
                    session.d.clear()
                }
                (argument as AndroidPlatformTextInputSession).b.stopInput()
                return Unit
            }
            6 -> {
                val throwable2 = value as Throwable?
                val dispatcher = receiver as AndroidUiDispatcher
                // Unregisters the frame callback whenever the job completes, including on
                // cancellation.
                dispatcher.removeFrameCallback(argument as Choreographer.FrameCallback)
                return Unit
            }
            7 -> {
                val throwable3 = value as Throwable?
                val clock = receiver as AndroidUiFrameClock
                clock.choreographer.removeFrameCallback(argument as Choreographer.FrameCallback)
                return Unit
            }
            8 -> {
                val modifier = value as Modifier
                val node = receiver as LayoutNode
                // The incoming modifier comes first and the captured one is appended. With value A
                // and argument B, the node gets A.then(B).
                node.modifier = modifier.then(argument as Modifier)
                return Unit
            }
            9 -> {
                val scope = value as DisposableEffectScope
                val popupLayout = receiver as PopupLayout
                popupLayout.positionProvider = argument as PopupPositionProvider
                popupLayout.updatePosition()
                return PopupDisposable()
            }
            10 -> {
                // A predicate that also collects. Every matching value is appended, so a value
                // that matches twice is added twice.
                val matched = (receiver as (Any?) -> Boolean).invoke(value)
                if (matched) {
                    (argument as ArrayList<Any?>).add(value)
                }
                return matched
            }
            11 -> {
                // Reads the element at the given index and maps it with the captured function.
                // JSONArray.get throws JSONException for an index out of range.
                val index = (value as Number).toInt()
                return (receiver as (Any) -> Any?).invoke((argument as JSONArray).get(index))
            }
            12 -> {
                val message = value as String?
                val settings = receiver as InAppMessageSettings
                var handled = false
                // Heights are applied only in fit-to-content mode. Otherwise the message is
                // ignored and nothing is logged.
                if (settings.getFitToContent()) {
                    if (message != null) {
                        // Only whole numbers parse: "48" sets the state to 48.dp, while "4.5", ""
                        // or null leave it unchanged.
                        val minHeight = message.toIntOrNull()
                        if (minHeight != null) {
                            val constructorImpl = Dp(minHeight.toFloat())
                            (argument as MutableState<Dp>).value = constructorImpl
                            handled = true
                        }
                    }
                    // The warning is logged only when fit-to-content is on and no usable height
                    // was found.
                    if (!handled) {
                        Log.warning("Services", "MessageFrame", "Invalid height value received: $message")
                    }
                }
                return Unit
            }
            13 -> {
                val handler = value as AuthenticationHandler
                handler.onAuthenticated(receiver as User?, argument as SendbirdException?)
                return Unit
            }
            14 -> {
                val data = value as SocketEventDedupData
                // Both checks must hold. The id is compared with equals, and the command types
                // must also match.
                return data.uniqueId == receiver && data.commandType == (argument as ReceiveSBCommand).commandType
            }
            15 -> {
                val listener = value as WebSocketClientEventListener
                listener.onOpened(receiver as String, argument as DnsLookUpResult)
                return Unit
            }
            16 -> {
                val handler2 = value as PollVoteEventHandler
                handler2.onResult(receiver as PollVoteEvent?, argument as SendbirdException?)
                return Unit
            }
            17 -> {
                val handler3 = value as GroupChannelCallbackHandler
                handler3.onResult(receiver as GroupChannel?, argument as SendbirdException?)
                return Unit
            }
            18 -> {
                val handler4 = value as OpenChannelCallbackHandler
                handler4.onResult(receiver as OpenChannel?, argument as SendbirdException?)
                return Unit
            }
            19 -> {
                val collection = value as BaseMessageCollection
                (receiver as BaseMessageCollection).i(CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED, listOf(argument as BaseMessage), true)
                return Unit
            }
            20 -> {
                val collection2 = value as BaseMessageCollection
                (receiver as BaseMessageCollection).notifyChannelDeleted(CollectionEventSource.CHANNEL_CHANGELOG, EventDetail.ChannelChangelogs, (argument as GroupChannel).url)
                return Unit
            }
            21 -> {
                val collection3 = value as BaseMessageCollection
                (receiver as BaseMessageCollection).notifyDataSetChangedExceptLocalSource((argument as c).b as CollectionEventSource)
                return Unit
            }
            22 -> {
                val results = value as GroupChannelCacheUpsertResults
                (receiver as Ref.ObjectRef<Any?>).element = results
                (argument as CountDownLatch).countDown()
                return Unit
            }
            23 -> {
                val handler5 = value as GroupChannelCollectionHandler
                handler5.onChannelsDeleted(receiver as GroupChannelContext, argument as List<String>)
                return Unit
            }
            24 -> {
                val channel = value as GroupChannel
                val userId = receiver as String
                var memberWrapper = channel.getMember(userId)
                // Prefers the channel's member entry and falls back to the cache manager's
                // in-memory user lookup only when the channel has no member with that id.
                return memberWrapper ?: (argument as ChannelCacheManager).getUserFromMemCache(userId)
            }
            25 -> {
                val channel2 = value as GroupChannel
                (receiver as ChannelDataSourceImpl).g.broadcast(e(argument as BaseChannel, 1.toByte()))
                channel2.resetMessageChunk()
                return Unit
            }
            26 -> {
                val channel3 = value as GroupChannel
                val chunkSync = argument as CreateMessageChunkSync
                var tag = PredefinedTag.MESSAGE_SYNC
                var currentChunk = channel3.messageChunk.toString()
                var newChunk = receiver as MessageChunk
                Logger.devt(tag, "tryMergeWithCurrentChunk. currentChunk: " + currentChunk + ", newChunk: " + newChunk)
                // updateMessageChunk reports whether the new chunk was merged. That Boolean
                // becomes this callback's result.
                var merged = channel3.updateMessageChunk(newChunk)
                if (merged) {
                    Logger.devt(tag, "merged with existing chunk. " + channel3.messageChunk)
                    // Only a successful merge persists, and it upserts the channel held by the
                    // sync object, not the incoming value.
                    chunkSync.channelManager.upsertChannel(chunkSync.channel)
                }
                return merged
            }
            27 -> {
                val channel4 = value as GroupChannel
                // When unread-mention counting is disabled, the count is forced to zero and the
                // captured channel is upserted. When it is enabled, nothing changes.
                if (!channel4.isMyUnreadMentionCountEnabled()) {
                    channel4.unreadMentionCount = 0
                    (receiver as ChannelManager).upsertChannel(argument as BaseChannel)
                }
                return Unit
            }
            28 -> {
                val handler6 = value as GroupChannelHandler
                handler6.onUserLeft(receiver as GroupChannel, argument as Member)
                return Unit
            }
            else -> {
                // Default branch for every other kind. It forwards the feed channel and the list
                // of updated statuses to the handler.
                val handler7 = value as InternalFeedChannelHandler
                handler7.onNotificationMessageStatusUpdated(receiver as FeedChannel, argument as List<*>)
                return Unit
            }
        }
    }
}
