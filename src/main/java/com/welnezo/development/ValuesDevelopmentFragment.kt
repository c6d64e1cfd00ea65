/*
 * Builds a developer screen that shows device, installation, visitor, search and push identifiers
 * and lets each be shared, copied or used to open other debug screens. onViewCreated binds the
 * views, fills their texts from injected services, starts two asynchronous lookups (saved search
 * IDs through Rx and the Firebase installation ID through a task listener), and then wires the
 * click listeners. Clicks go to shareText, copyToClipboard or the navigators. Rx subscriptions are
 * collected in disposables until onDestroy. Two editable fields let a tester open any typed URI
 * and overwrite the stored ad targeting mode.
 */
package com.welnezo.development

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.welnezo.core.R
import com.welnezo.core.experiment.UserIdService
import com.welnezo.core.extensions.inflate
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.network.infrastructure.AccessKeyGenerator
import com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings
import com.welnezo.core.persistency.preferences.PreferencesHelperForSearches
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.development.sharedprefs.SharedPrefsFragment
import com.welnezo.development.tracking.ToEventLoggerNavigator
import com.welnezo.push.PushTokenRepository
import com.welnezo.usermanagement.As24VisitorToken
import com.google.firebase.installations.FirebaseInstallations
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class ValuesDevelopmentFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var accessKeyGenerator: AccessKeyGenerator

    @Inject
    lateinit var preferencesHelperForAppSettings: PreferencesHelperForAppSettings

    @Inject
    lateinit var preferencesHelperForSearches: PreferencesHelperForSearches

    @Inject
    lateinit var visitorToken: As24VisitorToken

    /**
     * These lateinit views are assigned in bindViews; reading any of them before bindViews runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var textviewDeviceId: TextView
    private lateinit var appInstanceId: TextView
    private lateinit var visitorGuid: TextView
    private lateinit var lastSearchId: TextView
    private lateinit var savedSearchId: TextView
    private lateinit var deviceIdHeader: TextView
    private lateinit var lastSearchIdHeader: TextView
    private lateinit var appinstanceIdHeader: TextView
    private lateinit var visitorGuidHeader: TextView
    private lateinit var savedSearchIdHeader: TextView
    private lateinit var firebaseTokenTextView: TextView
    private lateinit var firebaseIdTextView: TextView
    private lateinit var sharedPrefsText: TextView
    private lateinit var eventLoggerText: TextView
    private lateinit var optimizelyUserId: TextView
    private lateinit var intentText: TextView

    /**
     * Stays empty until the installation-ID task succeeds. shareFirebaseId sends this field, not
     * the text of firebaseIdTextView.
     */
    private var firebaseInstallationId = ""

    @Inject
    internal lateinit var tokenRepository: PushTokenRepository

    @Inject
    lateinit var lastSearchInformation: LastSearchInformation

    @Inject
    lateinit var savedSearchInformation: SavedSearchInformation

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var toEventLoggerNavigator: ToEventLoggerNavigator

    @Inject
    internal lateinit var userIdService: UserIdService

    @Inject
    lateinit var schedulingStrategy: SchedulingStrategy

    @Inject
    internal lateinit var eventDispatcher: EventDispatcher

    /**
     * Created once per fragment instance. It holds the initial saved-search subscription and one
     * more for every saved-search header click, and onDestroy clears them all.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun toolbarBuilder(): FragmentToolbar =
        FragmentToolbar.decorateToolbar(R.id.toolbar) {
            withTitle(R.id.toolbar_title, toolbarTitle)
            withTopLeftBackArrowIcon()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion means this fragment expects a parent container; the inflate
        // extension is called on that container.
        return container!!.inflate(R.layout.fragment_development_values)
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first, because every lateinit view used by the steps below is assigned here.
        bindViews(view)

        textviewDeviceId.text = accessKeyGenerator.getMobileHubDeviceId()
        appInstanceId.text = preferencesHelperForAppSettings.getInstallationKey()
        visitorGuid.text = visitorToken.get()
        optimizelyUserId.text = userIdService.getUserId()
        lastSearchId.text = lastSearchInformation.id
        // A missing push token is shown as an empty string rather than null.
        firebaseTokenTextView.text = tokenRepository.getToken() ?: ""

        disposables += observeSavedSearchId {
            savedSearchId.text = it
        }
        // The listener runs when the task completes, so the installation-ID view keeps its layout
        // text until then. On failure it shows a fixed message, which shareFirebaseId later checks
        // for.
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    firebaseInstallationId = it.result
                    firebaseIdTextView.text = it.result
                } else {
                    firebaseIdTextView.text = "Unable to get Installation ID"
                }
            }
        bindAppInstanceIdHeader()
        bindSharedPrefsText()
        bindEventLoggerText()
        bindVisitorGuidHeader()
        bindOptimizelyUserIdHeader()
        bindLastSearchIdHeader()
        bindSavedSearchIdHeader()
        bindIntentButton()
        bindFirebaseTokenText()
        bindFirebaseIdText()
        bindAdTargetingMode()

    }

    override fun onDestroy() {
        // clear disposes the current subscriptions but leaves the composite usable, unlike
        // dispose.
        disposables.clear()
        super.onDestroy()
    }

    private fun bindViews(view: View) {
        textviewDeviceId = view.findViewById(R.id.fragment_debug_device_id)
        appInstanceId = view.findViewById(R.id.fragment_debug_appinstance_id)
        visitorGuid = view.findViewById(R.id.fragment_visitor_guid_id)
        visitorGuidHeader = view.findViewById(R.id.fragment_debug_visitor_guid_header)
        lastSearchIdHeader = view.findViewById(R.id.fragment_debug_last_search_header)
        deviceIdHeader = view.findViewById(R.id.fragment_debug_device_id_header)
        appinstanceIdHeader = view.findViewById(R.id.fragment_debug_appinstance_id_header)
        sharedPrefsText = view.findViewById(R.id.fragment_debug_sharedprefs)
        lastSearchId = view.findViewById(R.id.fragment_debug_last_search)
        savedSearchIdHeader = view.findViewById(R.id.fragment_debug_saved_search_header)
        savedSearchId = view.findViewById(R.id.fragment_debug_saved_search)
        firebaseTokenTextView = view.findViewById(R.id.fragment_dev_firebase_id_text)
        firebaseIdTextView = view.findViewById(R.id.fragment_firebase_id_text)
        intentText = view.findViewById(R.id.intentText)
        optimizelyUserId = view.findViewById(R.id.optimizelyUserId)
        eventLoggerText = view.findViewById(R.id.fragment_debug_event_logger)
    }

    private fun bindAppInstanceIdHeader() {
        appinstanceIdHeader.setOnClickListener {
            shareInstallationKey(it)
        }
    }

    private fun shareInstallationKey(view: View) {
        val inKeyToSend = preferencesHelperForAppSettings.getInstallationKey()
        shareText(inKeyToSend)
    }

    private fun bindOptimizelyUserIdHeader() {
        // Uses the fragment's view and a safe call on the header, so if the header is missing from
        // the layout no listener is set and nothing fails.
        view?.run {
            val optimizelyUserIdHeader = findViewById<View>(R.id.optimizelyUserIdHeader)
            optimizelyUserIdHeader?.setOnClickListener {
                copyOptimizelyUserId(it)
            }
        }
    }

    private fun copyOptimizelyUserId(view: View) {
        copyToClipboard("OptimizelyUserId", userIdService.getUserId())
    }


    private fun bindSavedSearchIdHeader() {
        savedSearchIdHeader.setOnClickListener {
            onSavedSearchHeaderClick(it)
        }
    }

    /**
     * Each click starts a new subscription to the saved-search IDs and shares whatever it
     * delivers; the subscription is kept in disposables rather than ended after the share.
     */
    private fun onSavedSearchHeaderClick(view: View) {
        disposables += observeSavedSearchId {
            shareText(it)
        }
    }

    /**
     * getIds runs on the executor scheduler and results come back on the notifier scheduler. Each
     * delivered list is reduced to its first ID; an empty list yields the "No saved search found"
     * text, so action always receives a non-null string.
     */
    private fun observeSavedSearchId(action: (String) -> Unit): Disposable =
        savedSearchInformation.getIds()
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .subscribe { action(it.firstOrNull() ?: "No saved search found") }

    private fun bindSharedPrefsText() {
        sharedPrefsText.setOnClickListener {
            openSharedPrefs(it)
        }
    }

    private fun openSharedPrefs(view: View) {
        navigator.switchFragment(SharedPrefsFragment())
    }

    private fun bindEventLoggerText() {
        eventLoggerText.setOnClickListener {
            openEventLogger(it)
        }
    }

    private fun openEventLogger(view: View) {
        toEventLoggerNavigator.toEventLogger()
    }


    private fun bindVisitorGuidHeader() {
        visitorGuidHeader.setOnClickListener {
            copyVisitorGuid(it)
        }
    }


    private fun copyVisitorGuid(view: View) {
        copyToClipboard("visitorGuid", visitorToken.get())
    }

    private fun bindLastSearchIdHeader() {
        lastSearchIdHeader.setOnClickListener {
            shareLastSearchId(it)
        }
    }

    private fun shareLastSearchId(view: View) {
        shareText(lastSearchInformation.id)
    }

    private fun bindFirebaseIdText() {
        firebaseIdTextView.setOnClickListener {
            shareFirebaseId(it)
        }
    }

    private fun shareFirebaseId(view: View) {
        // Compares the displayed text with the failure message set in onViewCreated. Any other
        // text, including the layout's initial text before the task completes, leads to sharing
        // firebaseInstallationId.
        if (firebaseIdTextView.text != "Unable to get Installation ID") {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, firebaseInstallationId)
            }
            val shareIntent = Intent.createChooser(sendIntent, "Careful...")
            startActivity(shareIntent)
        } else {
            // Shown when the installation-ID lookup reported failure.
            Toast.makeText(context, "Try Restarting app", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindFirebaseTokenText() {
        firebaseTokenTextView.setOnClickListener {
            shareFirebaseToken(it)
        }
    }

    private fun shareFirebaseToken(view: View) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Reads the token again at click time instead of using the text shown in
            // onViewCreated, so a token stored since then is shared; null becomes an empty string.
            val token = tokenRepository.getToken() ?: ""
            putExtra(Intent.EXTRA_TEXT, token)
        }
        val shareIntent = Intent.createChooser(sendIntent, "Careful...")
        startActivity(shareIntent)
    }

    private fun bindIntentButton() {
        // requireView throws if called without a view, so this binding must run from onViewCreated
        // or later.
        val intentButton = requireView().findViewById<View>(R.id.intentButton)
        intentButton.setOnClickListener {
            onIntentButtonClick(it)
        }
    }

    private fun onIntentButtonClick(view: View) {
        try {
            // Uri.parse does not check the text, so any typed string becomes an ACTION_VIEW
            // intent. For example, a web address opens a handler for that scheme. Only
            // ActivityNotFoundException is caught, which covers the case where no app handles the
            // URI.
            val uri = Uri.parse(intentText.text.toString())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "ActivityNotFoundException", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindAdTargetingMode() {
        val adTargetingMode = requireView().findViewById<EditText>(R.id.adTargetingModeText)
        val adTargetingModeButton = requireView().findViewById<View>(R.id.adTargetingModeButton)
        // Pre-fills the field with the stored mode so the tester edits the current value.
        val userInfo = preferencesHelperForAppSettings.getAdTargetingMode()
        adTargetingMode.setText(userInfo)

        adTargetingModeButton.setOnClickListener {
            saveAdTargetingMode(adTargetingMode, it)
        }
    }

    private fun saveAdTargetingMode(adTargetingMode: EditText, view: View) {
        // Stores the raw field text without checks, and the success toast is shown in every case.
        preferencesHelperForAppSettings.setAdTargetingMode(adTargetingMode.text.toString())
        Toast.makeText(context, "Set Successfully!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Every share goes through a chooser titled "Careful...", so the user picks the target app
     * each time.
     */
    private fun shareText(inKeyToSend: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, inKeyToSend)
        }
        val shareIntent = Intent.createChooser(sendIntent, "Careful...")
        startActivity(shareIntent)
    }

    private fun copyToClipboard(label: String, text: String) {
        // The clipboard service is looked up from requireContext, which throws if the fragment is
        // detached.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)

        // The label passed in names both the clip and the long toast. For example, copyVisitorGuid
        // shows "visitorGuid added to the clipboard".
        Toast.makeText(context, "$label added to the clipboard", Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Puts the "Values" title into the arguments under the base class's title key. Use this
         * factory rather than the bare constructor so that key is set.
         */
        fun newInstance(): ValuesDevelopmentFragment {
            val fragment = ValuesDevelopmentFragment()
            val bundle = Bundle()
            bundle.putString(AbstractAs24Fragment.BUNDLE_ACTION_BAR_TITLE, "Values")
            fragment.arguments = bundle
            return fragment
        }
    }
}
