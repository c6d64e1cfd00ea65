/*
 * Runs one of two authentication flows as a Callable, chosen by the kind byte that each secondary
 * constructor sets. Kind 0 checks that SendbirdChat is initialized, then delegates to
 * SendbirdChatMain.authenticate; otherwise it reports the not-initialized error through
 * AuthNotInitializedCallback. Kind 1 resets the stored API host and points the request queue's
 * client at a host. Depending on who is signed in, it then connects, reuses the current session,
 * replaces a feed session, or fails. The untyped fields name, target, context and callback hold
 * different types for each kind and are cast back in call().
 */
package com.sendbird.android

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.toApiHostUrl
import com.sendbird.android.auth.network.RequestQueueImpl
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.AuthenticationHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdChatMain
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.auth.log.Logger as AuthLogger

import java.util.concurrent.Callable

/**
 * The untyped fields let both flows share one class. Each constructor fixes the runtime types they
 * must hold, and a mismatch makes the casts in call() throw ClassCastException.
 */
internal class AuthenticateTask(
    private val kind: Byte,
    private val name: String?,
    private val userId: String,
    private val token: String,
    private val target: Any,
    private val context: Any?,
    private val callback: Any?
) : Callable<Unit> {

    /**
     * Chat flow with kind 0: name carries appId, target the handler, context the SendbirdChatMain
     * and callback the AuthTokenType.
     */
    constructor(
        handler: AuthenticationHandler,
        main: SendbirdChatMain,
        appId: String,
        userId: String,
        initParams: AuthTokenType,
        authToken: String,
    ) : this(
        userId = userId,
        token = authToken,
        name = appId,
        target = handler,
        context = main,
        callback = initParams,
        kind = 0
    )

    /**
     * Request-queue flow with kind 1: context carries the previously cached user and callback the
     * result lambda. The value passed as appId becomes the base URL unchanged when non-null.
     */
    constructor(
        requestQueue: RequestQueueImpl,
        appId: String?,
        prevAuthUser: AuthUser?,
        userId: String,
        authToken: String,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) : this(
        kind = 1,
        name = appId,
        userId = userId,
        token = authToken,
        target = requestQueue,
        context = prevAuthUser,
        callback = handler
    )

    override fun call() {
        // Any kind other than 0 takes the request-queue branch.
        when (kind.toInt()) {
            0 -> {
                val handler: AuthenticationHandler = target as AuthenticationHandler
                val main: SendbirdChatMain = context as SendbirdChatMain
                val initParams: AuthTokenType = callback as AuthTokenType
                // name is non-null here because the kind-0 constructor only accepts a non-null
                // appId.
                val appId: String = name!!

                // When SendbirdChat is not initialized, no authentication request is made and the
                // handler only receives the error through runOnThreadOption.
                if (!SendbirdChat.isInitialized()) {
                    Logger.w("SendbirdChat initialize is not finished yet..(SendbirdChat.init() called=${SendbirdChat.initCalled}, db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}.)")
                    runOnThreadOption(handler, AuthNotInitializedCallback)
                } else {
                    main.authenticate(
                        appId,
                        userId,
                        initParams,
                        token,
                        AuthenticationResultHandler(handler)
                    )
                }
            }
            else -> {
                val requestQueue: RequestQueueImpl = target as RequestQueueImpl
                val prevAuthUser: AuthUser? = context as AuthUser?
                val handler: ((AuthUser?, SendbirdException?) -> Unit)? =
                    callback as ((AuthUser?, SendbirdException?) -> Unit)?
                val authContext: SendbirdAuthContext = requestQueue.context

                AuthLogger.dev("++ current user=${authContext.currentUser}")
                // The persisted API host key is cleared before the base URL is set explicitly
                // below.
                AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
                requestQueue.apiClient.setBaseUrl(
                    name ?: toApiHostUrl(authContext.appId)
                )

                val currentUser = authContext.currentUser
                // No user is signed in, so connect fresh. With local cache on, cached data is
                // cleared first when the cached user differs, including when there was none, since
                // a null userId never equals userId.
                if (currentUser == null) {
                    if (authContext.useLocalCache && prevAuthUser?.userId != userId) {
                        AuthLogger.dev("Had different user cache saved. clearing data")
                        requestQueue.clearAllData()
                    }
                    requestQueue.connect(userId, token, handler)
                } else if (currentUser.userId == userId) {
                    if (requestQueue.sessionManager.useWebSocket) {
                        AuthLogger.dev("++ already authenticated with chat, so skip feed authentication")
                        handler?.invoke(currentUser, null)
                    } else {
                        requestQueue.connect(
                            userId,
                            token,
                            handler
                        )
                    }
                } else {
                    // A different user is signed in. Only a feed session may be replaced, by
                    // disconnecting with NORMAL and reconnecting; otherwise error 800220 is thrown
                    // and caught below.
                    try {
                        AuthLogger.dev("++ isFeedSession=${requestQueue.sessionManager.isFeedSession()}")
                        if (requestQueue.sessionManager.isFeedSession()) {
                            requestQueue.disconnect(LogoutReason.NORMAL)
                            requestQueue.connect(
                                userId,
                                token,
                                handler
                            )
                        } else {
                            throw SendbirdException(
                                "already logged in as a different user. Call disconnect() first.",
                                800220
                            )
                        }
                    } catch (e: Exception) {
                        AuthLogger.dev(
                            if (e is SendbirdException) e.toString()
                            else "unexpected exception while authenticate: $e"
                        )
                        // Other exceptions are wrapped, so the handler always gets a
                        // SendbirdException together with the user who is still signed in.
                        val ce =
                            if (e is SendbirdException) e else SendbirdException(e)
                        handler?.invoke(currentUser, ce)
                    }
                }
            }
        }
    }
}
