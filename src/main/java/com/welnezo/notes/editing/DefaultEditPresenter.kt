/*
 * Drives a note-editing screen: on bind it titles the view, loads the listing's note from the
 * repository and hooks the view's close action. Closing saves the edited text through the
 * repository, skips the request when the text is unchanged, and navigates back on success. Both
 * requests run on the strategy's executor, report on its notifier, and are held in one disposable
 * container until unbind. bind must run before any close, since parameters is lateinit.
 */
package com.welnezo.notes.editing

import com.welnezo.core.navigation.Navigator
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.notes.repository.ListingNotesRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class DefaultEditPresenter(
    private val repository: ListingNotesRepository,
    private val schedulingStrategy: SchedulingStrategy,
    private val translations: ListingNotesEditTranslations,
    private val navigator: Navigator,
) : EditPresenter {

    /**
     * Set in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var parameters: EditParameters
    /**
     * Text last loaded, or null when no note exists; edits are compared against it to skip
     * unchanged saves.
     */
    private var originalText: String? = null
    private var view: EditView? = null
    /**
     * True after an update error, making the next close ask for confirmation instead of saving;
     * reset on a successful update.
     */
    private var updateFailed = false
    private val disposables = CompositeDisposable()

    override fun bind(view: EditView, parameters: EditParameters) {
        this.parameters = parameters
        this.view = view

        if (parameters.subtitle == null) {
            view.singleLineTitle(translations.title)
        } else {
            view.multiLineTitle(translations.title, parameters.subtitle)
        }

        view.doOnClose = this::saveOrConfirm

        loadNote()
    }

    private fun loadNote() {
        // A Maybe-style result: success fills the editor, completion without a value shows a hint,
        // and an error offers a retry that reruns this load.
        disposables += repository.getNote(parameters.listingId)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .doOnSubscribe { view?.setLoading(true) }
            .doFinally { view?.setLoading(false) }
            .subscribeBy(
                onError = {
                    view?.showError(
                        title = translations.getError,
                        button = translations.retry,
                    ) {
                        loadNote()
                    }
                },
                onComplete = {
                    view?.showHint(translations.hint)
                },
                onSuccess = { note ->
                    view?.contentText = note.text
                    originalText = note.text
                },
            )
    }

    override fun unbind() {
        // clear, unlike dispose, leaves the container usable, so the presenter can be bound again.
        disposables.clear()
        view = null
    }

    private fun saveOrConfirm() {
        when (updateFailed) {
            true -> view?.confirmClose(
                title = translations.confirmCloseTitle,
                closeButton = translations.confirmClosePositive,
                dismissButton = translations.confirmCloseNegative,
            ) { dontInterceptAndClose() }
            false -> saveAndClose()
        }
    }

    private fun saveAndClose() {
        // The text is trimmed and blank becomes null, so clearing the editor saves null; e.g. "
        // hi " against an original "hi" closes without a request.
        val noteToSave = view?.contentText?.trim()?.takeIf { it.isNotBlank() }
        when (noteToSave == originalText) {
            true -> dontInterceptAndClose()
            false -> {
                view?.setLoading(true)
                disposables += repository.updateNote(
                    parameters.listingId,
                    noteToSave,
                    parameters.sourcePage,
                )
                    .subscribeOn(schedulingStrategy.executor)
                    .observeOn(schedulingStrategy.notifier)
                    .doFinally { view?.setLoading(false) }
                    .subscribeBy(
                        onError = {
                            updateFailed = true
                            view?.showError(
                                title = translations.updateError,
                                button = translations.retry,
                            ) { saveAndClose() }
                        },
                        onComplete = {
                            updateFailed = false
                            dontInterceptAndClose()
                        },
                    )
            }
        }
    }

    /**
     * Every exit ends here: unchanged text, a successful update, or a confirmed close after a
     * failure.
     */
    private fun dontInterceptAndClose() {
        view?.interceptClose = false
        when (parameters.redirected) {
            // Redirected opens pop two back-stack entries instead of one.
            true -> navigator.popExplicitNumberOfFragmentsFromBackStack(2)
            else -> navigator.goBack()
        }
    }
}
