/*
 * Drives the inactive-favourite home widget. `bind` subscribes to the item source's state stream
 * on the notifier scheduler. Each `Item` state sets the translated title, a subtitle with the
 * favourite's title and price in bold, and a more label, then renders the card with navigation and
 * dismiss callbacks. Dismiss goes through `itemSource`, so `bind` must run before any card action,
 * and `unbind` drops the view and the subscription.
 */
package com.welnezo.favourites.widget.inactivefavourite

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.translations.As24Translations
import com.welnezo.favourites.models.FavouriteItem
import com.welnezo.favourites.widget.inactivefavourite.tracking.InactiveFavouriteWidgetTracker
import com.welnezo.widgets.tracker.WidgetTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class InactiveFavouriteWidgetPresenter @Inject constructor(
    translations: As24Translations,
    private val navigator: InactiveFavouriteWidgetContract.Navigator,
    private val tracker: WidgetTracker,
    private val schedulingStrategy: SchedulingStrategy,
    private val favouriteWidgetTracker: InactiveFavouriteWidgetTracker
    ) : InactiveFavouriteWidgetContract.Presenter {

    private var view: InactiveFavouriteWidgetContract.View? = null
    private lateinit var itemSource: InactiveFavouriteWidgetContract.ItemSource
    private val disposables = CompositeDisposable()

    private fun getTitleLabel(): String = titleLabel.value
    private val titleLabel = translations.lazily(ConstantsTranslationKeys.HOME_WIDGET_INACTIVE_FAVOURITE_TITLE_LABEL)

    private fun getSubtitleLabel(): String = subtitleLabel.value
    private val subtitleLabel = translations.lazily(ConstantsTranslationKeys.SHORTER_HOME_WIDGET_INACTIVE_FAVOURITE_SUBTITLE_LABEL)

    private fun getMoreLabel(): String = moreLabel.value
    private val moreLabel = translations.lazily(ConstantsTranslationKeys.RECOMMENDATIONS_WIDGET_MORE_LABEL)

    override fun bind(view: InactiveFavouriteWidgetContract.View, itemSource: InactiveFavouriteWidgetContract.ItemSource) {
        // Clearing first drops the subscription from any earlier bind, so a re-bound presenter
        // renders into only the newest view.
        disposables.clear()
        this.itemSource = itemSource

        disposables += itemSource.stream
            .observeOn(schedulingStrategy.notifier)
            .subscribeBy {
                renderState(it, view)
            }
    }

    private fun renderState(state: InactiveFavouritesWidgetSourceState, view: InactiveFavouriteWidgetContract.View) {
        (state as? Item)?.let { item ->
            view.setTexts(getTitleLabel(), buildSubtitle(item.item), getMoreLabel())
            this.view = view
            // The view supplies the guid, while the service type comes from the rendered item.
            view.render(item.item, { guid -> navigator.goToRecommendations(guid, item.item.serviceType) }, ::dismissCard)
            // Runs on every `Item` emission, so each refresh that re-emits an item counts as
            // another display.
            tracker.widgetDisplayed("inactive-favourite")
        }
    }

    private fun buildSubtitle(favouriteItem: FavouriteItem): SpannedString {
        // The label is split around the delimiter. For the label "Your %s, was removed", title
        // "Golf" and price "9000", the result reads "Your Golf, 9000 was removed".
        val subtitle = getSubtitleLabel().substringBefore(SUBTITLE_DELIMITER)
        val vehicleText = getSubtitleLabel().substringAfter(SUBTITLE_DELIMITER)
        val highlightText = "${favouriteItem.title}, ${favouriteItem.price}"

        return SpannedString(SpannableStringBuilder().apply {
            append(subtitle)
            // Recording the length before appending marks where the bold span starts, so only the
            // title and price are bold.
            val start = length
            append(highlightText)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(vehicleText)
        })
    }

    override fun unbind() {
        this.view = null
        disposables.clear()
    }

    private fun dismissCard() {
        favouriteWidgetTracker.trackDismissButton()
        // Needs `itemSource` set by `bind`, because reading an unset lateinit property throws.
        itemSource.dismiss()
    }

    private companion object {
        const val SUBTITLE_DELIMITER = "%s,"
    }
}
