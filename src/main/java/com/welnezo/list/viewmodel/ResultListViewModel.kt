/*
 * Keeps a result list's state in a BehaviorSubject and changes it only through mutations, which
 * are functions from the old state to the new one. start creates the subject and loads page 1.
 * Each loaded page becomes one mutation that appends its items, followed by the mutations every
 * PageDependent returns for that page. Commands go through process, which runs each matching
 * SideEffect directly and subscribes to each matching StateAction's mutations. Every member except
 * start reads subject with !!, so start must run first. All subscriptions share one
 * CompositeDisposable, which is cleared with the ViewModel.
 */
package com.welnezo.list.viewmodel

import androidx.lifecycle.ViewModel
import com.welnezo.core.business.search.Search
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.core.viewmodels.SideEffect
import com.welnezo.core.viewmodels.StateAction
import com.welnezo.list.adapter.data.ResultListItem
import com.welnezo.list.data.ExecutorState
import com.welnezo.list.network.ResultListRepository
import com.welnezo.list.viewmodel.command.ResultListCommand
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

private typealias Mutation = (ResultListState) -> ResultListState

/**
 * Holds the result list of a search: loads its pages, lets the [pageDependents] add their cards
 * to each, and runs the commands of the list through the actions [actions] builds.
 */
class ResultListViewModel(
    private val repository: ResultListRepository,
    private val pageDependents: Set<PageDependent>,
    actions: (CommandProcessor<ResultListCommand, ResultListState>) -> List<Any>,
    private val schedulingStrategy: SchedulingStrategy,
    private val throwableReporter: ThrowableReporter
) : ViewModel(), CommandProcessor<ResultListCommand, ResultListState> {

    private val actions = actions(this)
    private val disposables = CompositeDisposable()
    private var subject: BehaviorSubject<ResultListState>? = null
    /**
     * True while a page request is in flight. It stops loadNextPage from starting a second request
     * for the same page.
     */
    private var loading = false

    /**
     * Emits the current state at once to each new subscriber, because the subject is a
     * BehaviorSubject.
     */
    val state: Observable<ResultListState> get() = subject!!

    /** Starts the list of [search]; a list already started stays as it is. */
    fun start(search: Search, fromScreen: FromScreen) {
        // The subject doubles as the "started" flag, so a second start keeps the existing list and
        // ignores the new search.
        if (subject != null) return
        subject = BehaviorSubject.createDefault(ResultListState(search, fromScreen))
        loadPage(1)
    }

    /** Loads the next page, if there is one and none is loading. */
    fun loadNextPage() {
        // Returns unless the last result was a successful page. This also covers the time before
        // page 1 arrives, when the state is still Loading.
        val page = subject!!.value!!.executorState as? ExecutorState.Page.Success ?: return
        // Counts only ResultListItem entries, so cards added by page dependents don't count toward
        // totalResults. For example, 20 listings shown out of 45 results loads page pageNumber +
        // 1.
        val shown = subject!!.value!!.content.count { it is ResultListItem }
        if (!loading && shown < page.totalResults) loadPage(page.pageNumber + 1)
    }

    private fun loadPage(number: Int) {
        // Set before subscribing and reset in doFinally, so it clears on success, error and
        // disposal alike.
        loading = true
        // The search and source screen are captured once, when the load starts. The mutations
        // themselves are applied later, to whatever state is current then.
        val state = subject!!.value!!
        disposables.add(repository.page(state.search, number)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .flatMapObservable { result ->
                val items = result.listings.map { if (it.topspot) ResultListItem.Topspot(it) else ResultListItem.Vehicle(it) }
                val page = ExecutorState.Page.Success(items, number, result.totalResults)
                // The item mutation is emitted first, so the dependents' mutations see the page
                // already appended. The dependents' streams are merged, so their changes arrive in
                // emission order, not in set order.
                Observable.just<Mutation> { it.copy(content = it.content + items, executorState = page) }
                    .concatWith(Observable.merge(pageDependents.map { it.pageChanged(page, state.search, state.fromScreen) }))
            }
            .doFinally { loading = false }
            .subscribe(::mutate, throwableReporter::report))
    }

    private fun mutate(mutation: Mutation) {
        // Each mutation is applied to the latest value, so consecutive mutations build on one
        // another.
        subject!!.onNext(mutation(subject!!.value!!))
    }

    @Suppress("UNCHECKED_CAST")
    override fun process(command: ResultListCommand) {
        // Every action whose inputType matches the command gets it, so one command can trigger
        // several actions, or none.
        actions.forEach { action ->
            when {
                action is SideEffect<*, *, *> && action.inputType.isInstance(command) ->
                    (action as SideEffect<ResultListCommand, ResultListState, ResultListCommand>).act(command)
                action is StateAction<*, *, *> && action.inputType.isInstance(command) ->
                    disposables.add((action as StateAction<ResultListCommand, ResultListState, ResultListCommand>)
                        .invoke(command).subscribe(::mutate, throwableReporter::report))
            }
        }
    }

    override suspend fun <I : ResultListCommand> processStateful(selector: (ResultListState) -> I?, inputType: Class<I>) {
        // Derives a command from the current state. A null result from the selector processes
        // nothing.
        selector(subject!!.value!!)?.let(::process)
    }

    override fun onCleared() {
        // Disposes every subscription, including page loads still in flight and state actions
        // still running.
        disposables.clear()
    }
}
